package com.example.module_video.bean;

/**
 * 课程的章节: the common node with the address of its video file.
 */
public class NodeBean extends com.example.module.common.bean.NodeBean {
    private String Mp4;

    public String getMp4() {
        return Mp4;
    }
}
