/*
 * Stand-in for YCWebView's FileReaderView (com.ycbjie.webviewlib), which wraps Tencent's
 * TbsReaderView and is not served here. It loads the file it is given and shows its name and
 * page count: a PDF's /Type /Page objects, or the Pages (Slides) figure that an Office Open XML
 * file (docx, pptx) keeps in docProps/app.xml.
 */
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileReaderView extends TextView {

    public FileReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void show(String path) {
        File file = new File(path);
        int pages = pages(file);
        setText(pages > 0 ? file.getName() + "\n共" + pages + "页" : "文件无法打开");
    }

    public void stop() {
        setText("");
    }

    private static int pages(File file) {
        try {
            if (file.getName().toLowerCase().endsWith(".pdf")) {
                Matcher matcher = Pattern.compile("/Type\\s*/Page\\b").matcher(
                        new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1));
                int pages = 0;
                while (matcher.find()) {
                    pages++;
                }
                return pages;
            }
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry app = zip.getEntry("docProps/app.xml");
                if (app == null) {
                    return 0;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = zip.getInputStream(app)) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                Matcher matcher = Pattern.compile("<(Pages|Slides)>(\\d+)<").matcher(out.toString("UTF-8"));
                return matcher.find() ? Integer.parseInt(matcher.group(2)) : 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
