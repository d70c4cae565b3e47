/*
 * Carries a progress update as a Serializable pair: a double progress value, 0.0 until set, and
 * the node list as a single String rather than a List.
 */
package com.example.module_video.bean;

import java.io.Serializable;

public class UpdateProBean implements Serializable {
    private double CurrentProgress;
    private String NodeList;

    public double getCurrentProgress() {
        return CurrentProgress;
    }

    public void setCurrentProgress(double currentProgress) {
        CurrentProgress = currentProgress;
    }

    public String getNodeList() {
        return NodeList;
    }

    public void setNodeList(String nodeList) {
        NodeList = nodeList;
    }


}
