/*
 * Binds the common setting screen to the semantic understanding preferences XML and title.
 */
package com.example.module.common.aip.asr.setting;

import com.example.module.common.R;

/**
 * 语义理解设置
 */
public class NluSetting extends CommonSetting {



    public NluSetting() {
        super();
        setting = R.xml.setting_nlu;
        title = "语义理解设置";
    }

}
