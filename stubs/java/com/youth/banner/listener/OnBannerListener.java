package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's click listener; position is that of the clicked image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
