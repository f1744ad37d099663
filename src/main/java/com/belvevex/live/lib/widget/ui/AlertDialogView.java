/*
 * Builds its whole layout in code, in the constructor. Text and button views are added only for
 * non-empty strings. The builder gathers the strings and one listener, then passes that listener
 * as both the positive and the negative listener, and the which value tells the buttons apart.
 */
package com.belvevex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live pages' dialog: a top strip, the title and message, and a bottom row with the positive
 * and negative buttons (a button without text is left out). A button's listener is told, then the
 * dialog closes.
 */
public class AlertDialogView extends Dialog {

    private final View topView;
    private final LinearLayout bottomView;

    public AlertDialogView(Context context, String title, String message, String positive, String negative,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        topView = new View(context);
        // The strip is 16 pixels high, since LayoutParams sizes are in pixels. It can be reached
        // through getTopView.
        content.addView(topView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16));
        // Title and message are added in that order. Either one may be empty or null, which leaves
        // out its view.
        addText(content, title);
        addText(content, message);
        bottomView = new LinearLayout(context);
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        // The negative button is added first, so it sits to the left of the positive one in the
        // horizontal row.
        addButton(negative, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(positive, positiveListener, DialogInterface.BUTTON_POSITIVE);
        // The button row is added after the texts, so the buttons sit below them.
        content.addView(bottomView);
        setContentView(content);
    }

    private void addText(LinearLayout content, String text) {
        if (!TextUtils.isEmpty(text)) {
            TextView view = new TextView(getContext());
            view.setText(text);
            content.addView(view);
        }
    }

    private void addButton(String text, final DialogInterface.OnClickListener listener, final int which) {
        // A null or empty text adds no button, so that button's listener can never be called.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets this dialog and which is BUTTON_NEGATIVE or
                    // BUTTON_POSITIVE. dismiss runs afterwards, even when the listener is null.
                    listener.onClick(AlertDialogView.this, which);
                }
                dismiss();
            }
        });
        bottomView.addView(button);
    }

    /**
     * The strip and the button row are exposed so callers can style them after the dialog is
     * built.
     */
    public View getTopView() {
        return topView;
    }

    public View getBottomView() {
        return bottomView;
    }

    /** Told which button was pressed: ok the positive one, cancel the negative one. */
    public interface AlertDialogViewListener {
        void ok();

        void cancel();
    }

    /** Builds the dialog by parts; one listener hears both buttons. */
    public static class AlertDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String positive;
        private String negative;
        private DialogInterface.OnClickListener listener;
        /**
         * Unless setCancelable(false) is called, the dialog can be cancelled as a plain Dialog
         * can.
         */
        private boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(String positive) {
            this.positive = positive;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(String negative) {
            this.negative = negative;
            return this;
        }

        /**
         * This method and setListener write the same field, so whichever is called last wins.
         */
        public AlertDialogBuilder setOnButtonClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The positive button tells the listener ok, the negative one cancel. */
        public AlertDialogBuilder setListener(final AlertDialogViewListener viewListener) {
            this.listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any which other than BUTTON_POSITIVE counts as cancel. Only the two buttons
                    // call this listener, so that means the negative button.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewListener.ok();
                    } else {
                        viewListener.cancel();
                    }
                }
            };
            return this;
        }

        public AlertDialogView create() {
            // The same listener goes in for both buttons, and which tells them apart.
            AlertDialogView dialog = new AlertDialogView(context, title, message, positive, negative, listener, listener);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public AlertDialogView show() {
            AlertDialogView dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
