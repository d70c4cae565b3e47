/*
 * Caches one object per file with Java serialization: saveObject overwrites the file at path, and
 * restoreObject reads it back. Both methods catch every failure, so callers never see an
 * exception.
 */
package com.example.module.common.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象的文件缓存
 */
public class BaseUtils {

    /**
     * The object and everything it references must be Serializable; otherwise the write fails and
     * the failure is only logged.
     */
    public static void saveObject(String path, Object object) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
        } catch (Exception e) {
            Log.w("BaseUtils", "save " + path + ": " + e);
        }
    }

    /**
     * Returns null on any failure, including a missing file or a class that has changed since it
     * was saved; callers must cast the result.
     */
    public static Object restoreObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
