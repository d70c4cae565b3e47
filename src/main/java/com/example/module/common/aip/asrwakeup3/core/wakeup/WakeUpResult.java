package com.example.module.common.aip.asrwakeup3.core.wakeup;

/**
 * 唤醒结果
 */
public class WakeUpResult {
}
