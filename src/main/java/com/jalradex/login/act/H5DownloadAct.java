/*
 * Hands any download that starts inside the inherited web page to whichever app the system chooses
 * for viewing that link, instead of handling the file in the page.
 */
package com.jalradex.login.act;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.DownloadListener;

/**
 * 网页（横幅推广）：页面里的下载交给系统打开
 */
public class H5DownloadAct extends H5Act {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The listener is set after super.initView so that webView is already prepared, and a
        // device with no matching app leaves the page unchanged.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // 没有可下载的应用
                }
            }
        });
    }
}
