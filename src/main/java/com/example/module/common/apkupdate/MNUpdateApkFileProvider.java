package com.example.module.common.apkupdate;

import android.support.v4.content.FileProvider;

/**
 * 安装包的 FileProvider（authority 为 包名.fileprovider）
 */
public class MNUpdateApkFileProvider extends FileProvider {
}
