// Stand-in for the maker's privacy-checked clipboard SDK (com.meituan.android.clipboard): writes through the system clipboard and reports when done.
package com.meituan.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHelper {

    public interface ClipboardCallback {
        void onFinish();
    }

    private ClipboardHelper() {
    }

    public static void setText(Context context, String label, String content, String token, ClipboardCallback callback) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, content));
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
