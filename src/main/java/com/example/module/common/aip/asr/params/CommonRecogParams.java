/*
 * Holds three lists of recognition parameter keys, grouped by whether the key's value is a string,
 * an int or a boolean.
 */
package com.example.module.common.aip.asr.params;

import java.util.ArrayList;
import java.util.List;

/**
 * 识别参数的键，按值的类型分为三组
 */
public class CommonRecogParams {
    protected List<String> stringParams = new ArrayList<>();
    protected List<String> intParams = new ArrayList<>();
    protected List<String> boolParams = new ArrayList<>();
}
