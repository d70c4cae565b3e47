/*
 * Read-only model of the update file: top-level alert and message text, plus a nested Results
 * block that describes the offered release.
 */
package com.example.module.main.version;

/**
 * 更新文件 androidupdate_new.ini 的内容
 */
public class UpdataBean {
    private String alert;
    private String msg;
    private Results results;

    public String getAlert() {
        return alert;
    }

    public String getMsg() {
        return msg;
    }

    public Results getResults() {
        return results;
    }

    public static class Results {
        private String version;
        private String downUrl;
        private String releaseNotes;
        /**
         * Kept as a String rather than a boolean, so callers compare its text instead of testing
         * it directly.
         */
        private String isOnlineUpdate;

        public String getVersion() {
            return version;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public String getIsOnlineUpdate() {
            return isOnlineUpdate;
        }
    }
}
