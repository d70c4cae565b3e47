/*
 * Holds only a Type enum with a single value, YEAR_MONTH_DAY.
 */
package com.example.module.common.pickerview;

/**
 * 时间选择器：选择的精度
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }
}
