package com.example.module_video.bean;

/**
 * What the server keeps of an uploaded course progress.
 */
public class UpLoadCallInfo {
}
