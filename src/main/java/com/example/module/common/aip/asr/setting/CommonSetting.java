/*
 * Holds a settings screen's xml resource id and its title, for subclasses to fill in.
 */
package com.example.module.common.aip.asr.setting;

/**
 * 识别设置页：设置项的 xml 资源和标题
 */
public class CommonSetting {
    protected int setting;
    protected String title;
}
