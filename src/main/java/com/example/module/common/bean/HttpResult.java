/*
 * Holds only the Type and Message fields of a response wrapper, with getters.
 */
package com.example.module.common.bean;

/**
 * 接口返回的外层结构：{"Type":1,"Message":"...","Data":...}
 */
public class HttpResult {
    private int Type;
    private String Message;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }
}
