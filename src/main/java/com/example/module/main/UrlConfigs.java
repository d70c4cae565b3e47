package com.example.module.main;

/**
 * Holds endpoint URLs. REGISTER has the same value as Constants.GetRegister, and UPDATEURL names
 * an ini file on the update host.
 */
public class UrlConfigs {

    public static final String REGISTER = "http://portal.example/api/mobile/Register?";
    public static final String GetGroupList = "http://portal.example/api/mobile/GetGroupList?";

    public static final String UPDATEURL="http://update.example:8080/update/app/androidupdate_new.ini";


}
