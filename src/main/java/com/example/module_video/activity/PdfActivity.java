/*
 * Shows a local PDF file with horizontal paging and a page counter, and releases the viewer when
 * the screen is destroyed.
 */
package com.example.module_video.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.module.common.base.BaseActivity;
import com.example.module_video.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;

/**
 * 查看已下载的pdf文档 (FILE_PATH)
 */
public class PdfActivity extends BaseActivity {
    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_pdf);
        File file = new File(getIntent().getStringExtra("FILE_PATH"));
        final TextView currentPageTv = (TextView) findViewById(R.id.currentPageTv);
        ((TextView) findViewById(R.id.pdf_titleTv)).setText(file.getName().replaceFirst("\\.pdf$", ""));
        // The loading bar is hidden before loading starts, and nothing here shows it again.
        findViewById(R.id.pdfviewPb).setVisibility(View.GONE);
        findViewById(R.id.pdfBackRat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdfView = (PDFView) findViewById(R.id.pdfView);
        pdfView.fromUri(Uri.fromFile(file))
                .swipeHorizontal(true)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // The counter keeps its layout visibility until the first page change and
                        // then becomes visible.
                        currentPageTv.setVisibility(View.VISIBLE);
                        // page is zero-based, so the first of 10 pages reads "1/10".
                        currentPageTv.setText((page + 1) + "/" + pageCount);
                    }
                })
                .load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the viewer's rendering resources. pdfView is assigned in onCreate, so it is set
        // by the time this runs.
        pdfView.recycle();
    }
}
