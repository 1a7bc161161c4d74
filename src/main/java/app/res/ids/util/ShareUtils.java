/*
 * Shares a web page as plain text through the system share sheet, with the title as subject and
 * the description plus link as body.
 */
package app.res.ids.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * 分享工具类
 */
public final class ShareUtils {

    /**
     * 分享网页: 经系统分享面板发出标题、描述与链接
     *
     * @param appKey 分享平台的 key (系统分享面板不需要)
     * @param thumb  缩略图 (纯文字分享不带图)
     */
    public static void shareWeb(Activity activity, String appKey, String url, String title,
                                String desc, Bitmap thumb) {
        // A null activity makes the call return without sharing anything.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // A null or empty description sends only the link; otherwise desc "Nice view" and url "u"
        // become "Nice view", a line break, then "u".
        intent.putExtra(Intent.EXTRA_TEXT, desc == null || desc.isEmpty() ? url : desc + "\n" + url);
        // The chooser shows its picker with the page title as heading.
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
