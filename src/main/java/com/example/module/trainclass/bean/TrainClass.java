/*
 * Read-only category pairing a numeric TypeId with its display name.
 */
package com.example.module.trainclass.bean;

/**
 * 培训班分类
 */
public class TrainClass {
    private int TypeId;
    private String TypeName;

    public int getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }
}
