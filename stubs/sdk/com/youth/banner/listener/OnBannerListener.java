// Stand-in for the Banner library 1.4 (not served at that API): a tap on a page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void onBannerClick(int position);
}
