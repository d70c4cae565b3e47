/*
 * Immutable message holding one int position, set in the constructor and only read afterwards.
 */
package com.example.module.common.event;

/**
 * 切换主页的标签页
 */
public class EventChangeFragmnet {
    private final int position;

    public EventChangeFragmnet(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
