/*
 * Holds a server reply as a type code, a message and a raw JSON payload that the caller
 * interprets.
 */
package com.example.module_video.bean;

import com.google.gson.JsonElement;

public class SimpleResult {
    private int Type;
    private String Message;
    private JsonElement Data;

    public int getType() {
        return Type;
    }

    public String getMessage() {
        return Message;
    }

    public JsonElement getData() {
        return Data;
    }
}
