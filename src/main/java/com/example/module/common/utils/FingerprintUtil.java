/*
 * Runs fingerprint authentication and reports each outcome to one listener. callFingerPrint checks
 * for hardware, then a secure lock screen, then enrolled fingerprints, and stops at the first
 * failure with that failure's own callback. Only when all three pass does it start a scan. The
 * CancellationSignal it creates is kept in a field so that cancel can stop that scan.
 */
package com.example.module.common.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * 指纹识别
 */
public class FingerprintUtil {
    private final Context context;
    private final FingerprintManagerCompat manager;
    /**
     * The signal of the running scan; null before the first scan and after cancel.
     */
    private CancellationSignal cancellationSignal;

    public FingerprintUtil(Context context) {
        this.context = context;
        manager = FingerprintManagerCompat.from(context);
    }

    /**
     * Exactly one of onSupportFailed, onInsecurity or onEnrollFailed fires; if none fires,
     * onAuthenticationStart fires first and the scan's results follow.
     */
    public void callFingerPrint(final OnCallBackListenr listener) {
        if (!manager.isHardwareDetected()) {
            listener.onSupportFailed();
            return;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager is handled the same way as an unsecured lock screen.
        if (keyguard == null || !keyguard.isKeyguardSecure()) {
            listener.onInsecurity();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            listener.onEnrollFailed();
            return;
        }
        listener.onAuthenticationStart();
        cancellationSignal = new CancellationSignal();
        // No CryptoObject is passed, so a success only proves a match and unlocks no cipher.
        manager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                listener.onAuthenticationError(errMsgId, errString);
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                listener.onAuthenticationHelp(helpMsgId, helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onAuthenticationFailed();
            }
        }, null);
    }

    /**
     * Calling this before any scan, or twice in a row, does nothing, because the field is cleared
     * after cancelling.
     */
    public void cancel() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface OnCallBackListenr {
        void onSupportFailed();

        void onInsecurity();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);

        void onAuthenticationFailed();

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);
    }
}
