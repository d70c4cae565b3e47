/*
 * Extends the common recognition parameters with keys for online recognition, grouped by value
 * type.
 */
package com.example.module.common.aip.asr.params;

import java.util.Arrays;

/**
 * 在线识别参数
 */
public class OnlineRecogParams extends CommonRecogParams {
    private final static String TAG = "OnlineRecogParams";

    public OnlineRecogParams() {
        super();
        // Runs after super() so the base key lists already exist, and adds to them rather than
        // replacing them.
        stringParams.addAll(Arrays.asList( "_language", "_model"));
        intParams.addAll(Arrays.asList("prop"));
        boolParams.addAll(Arrays.asList("disable-punctuation"));
    }

}
