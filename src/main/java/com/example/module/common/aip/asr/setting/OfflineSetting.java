/*
 * Binds the common setting screen to the offline command word preferences XML and title.
 */
package com.example.module.common.aip.asr.setting;

import com.example.module.common.R;

/**
 * 离线命令词识别设置
 */
public class OfflineSetting extends CommonSetting {


    public OfflineSetting() {
        super();
        setting = R.xml.setting_offline;
        title = "离线命令词设置";
    }

}
