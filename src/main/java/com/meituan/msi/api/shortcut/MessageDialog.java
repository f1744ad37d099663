/*
 * Shows a modal dialog that cannot be cancelled. It has an optional title, an optional message and
 * up to two text buttons, all taken from one inflated layout. Each setter hides its view when
 * given empty text and shows it otherwise, so any part left empty takes no space. DialogBuilder
 * collects the strings and one listener. Its build method then constructs the dialog and applies
 * the title, the message, both buttons and the bottom row's visibility, in that order.
 */
package com.meituan.msi.api.shortcut;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.msi.need.R;

public final class MessageDialog extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView leftView;
    public TextView rightView;
    /**
     * Row that holds both buttons. The button setters don't change its visibility; only
     * updateBottomContainer does.
     */
    public LinearLayout bottomContainer;

    public MessageDialog(Context context, final boolean useCustomStyle) {
        super(context, R.style.msiShortCutDialog);
        // The back key and touches outside cannot close it, so it goes away only through dismiss,
        // typically from a button listener.
        setCancelable(false);
        initView(context);
    }

    private void initView(Context context) {
        // The tree is inflated with no parent and then handed to setContentView. The view fields
        // below are valid only after this runs, which is why the constructor calls it before any
        // setter.
        View view = View.inflate(context, R.layout.msi_message_dialog, null);
        this.titleView = view.findViewById(R.id.message_dialog_title);
        this.messageView = view.findViewById(R.id.message_dialog_message);
        this.leftView = view.findViewById(R.id.message_dialog_left_view);
        this.rightView = view.findViewById(R.id.message_dialog_right_view);
        this.bottomContainer = view.findViewById(R.id.message_dialog_bottom_container);
        setContentView(view);
    }

    @Override
    public final void show() {
        // Exceptions from showing, such as when the host activity's window is no longer valid, are
        // swallowed. The caller keeps running and the dialog simply does not appear.
        try {
            super.show();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public final void dismiss() {
        // Dismiss is wrapped the same way, so dismissing from a stale window or dismissing twice
        // does not crash the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    public final void setTitle(String title) {
        // Empty covers both null and "", so either value hides the title entirely instead of
        // showing a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

    }

    public final void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }

    }

    public final void setLeftButton(String text, final OnDialogClickListener listener) {
        // A null or empty label hides the left button, so a dialog with only a right action shows
        // a single button.
        if (TextUtils.isEmpty(text)) {
            leftView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(text);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    public final void setRightButton(String text, final OnDialogClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            rightView.setVisibility(View.GONE);
        } else {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(text);
            // The listener receives this dialog so it can dismiss it. A null listener leaves the
            // button visible, but clicking it does nothing.
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onClick(MessageDialog.this);
                    }
                }
            });
        }
    }

    public final void updateBottomContainer(String leftText, String rightText) {
        // Example: a null leftText and a rightText of "OK" give VISIBLE. Null or empty values for
        // both give GONE, so the row and its spacing disappear.
        bottomContainer.setVisibility((TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText)) ? View.GONE : View.VISIBLE);
    }

    public interface OnDialogClickListener {
        void onClick(MessageDialog dialog);
    }

    /**
     * Fluent builder in which every setter returns this so calls can chain, and nothing is checked
     * until build. leftText has no chained setter and is set only by assigning the public field.
     */
    public static final class DialogBuilder {
        public String title;
        public String message;
        public String leftText;
        public String rightText;
        public OnDialogClickListener leftListener;
        public Context context;

        public final DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final DialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public final DialogBuilder setLeftListener(OnDialogClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public final DialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * context must be set first because the dialog is constructed from it. The same
         * leftListener is wired to both buttons, and a null leftText hides the left button.
         */
        public final MessageDialog build() {
            MessageDialog dialog = new MessageDialog(context, false);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setLeftButton(leftText, leftListener);
            dialog.setRightButton(rightText, leftListener);
            dialog.updateBottomContainer(leftText, rightText);
            return dialog;
        }

    }

}
