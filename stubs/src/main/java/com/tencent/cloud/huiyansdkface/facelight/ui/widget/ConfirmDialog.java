// Stand-in for the Tencent Cloud face verification SDK's confirm dialog (served by no registry): a title, a message and two buttons that call its listener.
package com.tencent.cloud.huiyansdkface.facelight.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm();
    }

    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    private OnButtonClickListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setId(android.R.id.title);
        content = new TextView(context);
        content.setId(android.R.id.message);
        cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        root.addView(title);
        root.addView(content);
        root.addView(cancel);
        root.addView(confirm);
        setContentView(root);
    }

    public ConfirmDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancel.setText(text);
        return this;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
