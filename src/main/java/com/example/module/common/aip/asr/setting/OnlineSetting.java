/*
 * Binds the common setting screen to the online recognition preferences XML and title.
 */
package com.example.module.common.aip.asr.setting;

import com.example.module.common.R;

/**
 * 在线识别设置
 */
public class OnlineSetting extends CommonSetting {


    public OnlineSetting() {
        super();
        setting = R.xml.setting_online;
        title = "在线识别设置";
    }


}
