package com.example.module_video.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 电子书pdf: the book lists route here with the file as "pdfurl"; the pdf view reads it as "Url".
 */
@Route(path = "/video/BookPdfActivity")
public class BookPdfActivity extends PlayBookPdfActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("Url", getIntent().getStringExtra("pdfurl"));
        super.onCreate(savedInstanceState);
    }
}
