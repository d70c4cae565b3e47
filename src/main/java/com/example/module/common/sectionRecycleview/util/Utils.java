/*
 * Treats a null collection the same as an empty one.
 */
package com.example.module.common.sectionRecycleview.util;

import java.util.Collection;

public class Utils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
