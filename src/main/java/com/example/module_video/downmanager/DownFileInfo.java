/*
 * Describes one download task: a course name, an optional node, a source url and a state that both
 * the worker thread and the UI thread touch.
 */
package com.example.module_video.downmanager;

import com.example.module_video.Constants;
import com.example.module_video.bean.NodeBean;

import java.io.File;

/**
 * 一个下载任务: the whole course file (node null) or one node's file. States: 1 下载中, 2 暂停,
 * 4 下载完成.
 */
public class DownFileInfo {
    private final String courseName;
    private final NodeBean node;
    private final String url;
    /**
     * volatile so that a pause set on one thread is seen by the download loop on its worker
     * thread.
     */
    private volatile int state;

    public DownFileInfo(String courseName, NodeBean node, String url) {
        this.courseName = courseName;
        this.node = node;
        this.url = url;
    }

    /**
     * Course "Java" with node id "12" gives "Java12"; with no node it gives "JavaJava". The same
     * key identifies the task's database row.
     */
    public String getKey() {
        return courseName + (node == null ? courseName : node.getNodeId());
    }

    /**
     * The file sits in the course's folder, named after the url's last path segment:
     * ".../a/v1.mp4" in course "Java" becomes downrootPath/Java/v1.mp4.
     */
    public File getFile() {
        return new File(Constants.downrootPath + "/" + courseName, url.substring(url.lastIndexOf('/') + 1));
    }

    public String getCourseName() {
        return courseName;
    }

    public NodeBean getNode() {
        return node;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
