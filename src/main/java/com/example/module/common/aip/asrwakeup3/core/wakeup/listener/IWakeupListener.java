package com.example.module.common.aip.asrwakeup3.core.wakeup.listener;

import com.example.module.common.aip.asrwakeup3.core.wakeup.WakeUpResult;

/**
 * Interfața de ascultare a evenimentelor de trezire, trebuie implementată
 */
public interface IWakeupListener {

    /**
     * Având un rezultat audio vocale
     *
     * @param data Date audio
     */
    void onASrAudio(byte[] data, int offset, int length);

    /**
     * Când activarea reușește
     */

    void onSuccess(String word, WakeUpResult result);

    /**
     * Când activarea eșuează
     *
     * @param errorCode eroare cod
     * @param errorMessge Descrierea erorii
     * @param result Unele resurse pot fi absent
     */
    void onError(int errorCode, String errorMessge, WakeUpResult result);

    /**
     * Activarea se oprește
     */
    void onStop();

}
