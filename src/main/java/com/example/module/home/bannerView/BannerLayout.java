/*
 * Holds only the callback that reports the position of a tapped banner item.
 */
package com.example.module.home.bannerView;

/**
 * 轮播
 */
public class BannerLayout {

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }
}
