// Stand-in for the maker's UI kit's message toast: shows its text as a plain Android toast.
package com.sankuai.meituan.android.ui.widget;

import android.content.Context;
import android.widget.Toast;

public class MessageToast {
    private final Toast toast;

    public MessageToast(Context context, CharSequence text, int duration) {
        toast = Toast.makeText(context, text, duration);
    }

    public void show() {
        toast.show();
    }
}
