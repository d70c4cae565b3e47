/*
 * A Serializable type with no fields, so instances can be placed in Intent extras.
 */
package com.example.module_video.bean;

import java.io.Serializable;

public class OnlineUrlBean implements Serializable {
}
