/*
 * Reads and clears the system primary clip; reading looks only at the first item, converted to
 * text.
 */
package app.res.ids.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具类
 */
public final class ClipboardUtil {

    /**
     * 剪贴板中的文字, 没有时为 ""
     */
    public static CharSequence getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns URI or intent items into text, and a null result becomes "".
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text;
    }

    /**
     * 清空剪贴板: 换为一段空文字
     *
     * @param label 剪贴内容的标签
     */
    public static void clearClipboard(Context context, String label) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard now holds an empty plain-text clip with the given label rather than
        // nothing.
        manager.setPrimaryClip(ClipData.newPlainText(label, ""));
    }
}
