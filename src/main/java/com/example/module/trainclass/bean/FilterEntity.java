/*
 * One filter option pairing a drawable resource id and a display name with the value used for
 * matching; all three are fixed at construction.
 */
package com.example.module.trainclass.bean;

public class FilterEntity {
    private int iconRes;
    private String name;
    private String value;

    public FilterEntity(int iconRes, String name, String value) {
        this.iconRes = iconRes;
        this.name = name;
        this.value = value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
