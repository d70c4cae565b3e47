/*
 * Stand-in for YCWebView's X5WebUtils (com.ycbjie.webviewlib), which no registry here serves:
 * it would load Tencent's X5 kernel, which FileReaderView's stand-in does not need.
 */
package com.ycbjie.webviewlib;

import android.app.Application;

public class X5WebUtils {

    public static void init(Application application) {
    }
}
