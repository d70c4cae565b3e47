/*
 * Points the common setting screen at the full recognition preferences XML and its title.
 */
package com.example.module.common.aip.asr.setting;

import com.example.module.common.R;

/**
 * 全部识别设置
 */
public class AllSetting extends CommonSetting {

    public AllSetting() {
        super();
        setting = R.xml.setting_all;
        title = "全部识别设置";
    }

}
