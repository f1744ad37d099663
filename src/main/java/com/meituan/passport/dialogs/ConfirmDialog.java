/*
 * Builds an AppCompat alert from the settings a ConfirmDialogBuilder collects: build hands the
 * builder to a new fragment, and onCreateDialog reads it to fill in the title, message and
 * buttons. Button clicks are wired only once the dialog shows, replacing the alert's own handlers.
 * Whether a click closes the dialog is therefore decided by the builder's dismissOnClick, not by
 * the alert.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The passport's two-button dialog: a title, a message (plain, from a string resource, or HTML),
 * and a positive and a negative button, each with its listener. The builder keeps what the
 * caller sets; the dialog closes on either button unless told not to.
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * Set only by build. A ConfirmDialog made any other way has no builder, and onCreateDialog
     * then falls back to a fresh builder's defaults.
     */
    private ConfirmDialogBuilder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ConfirmDialogBuilder b = builder != null ? builder : ConfirmDialogBuilder.create();
        CharSequence message = b.message;
        // A message set directly wins over contentRes. The resource is read only when no message
        // is set and its id is not 0, and it is parsed as HTML only when contentHtml is true.
        if (message == null && b.contentRes != 0) {
            String content = getString(b.contentRes);
            message = b.contentHtml ? Html.fromHtml(content) : content;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(requireContext());
        // The title needs both a value and showTitle, which starts true, so setShowTitle(false)
        // hides a title that was set.
        if (b.title != null && b.showTitle) {
            alert.setTitle(b.title);
        }
        if (message != null) {
            alert.setMessage(message);
        }
        // Null listeners here, because the real click handling is attached in onShow. A button
        // whose text is null is not added.
        if (b.positiveText != null) {
            alert.setPositiveButton(b.positiveText, null);
        }
        if (b.negativeText != null) {
            alert.setNegativeButton(b.negativeText, null);
        }
        final AlertDialog dialog = alert.create();
        // A touch outside does not close the dialog unless setCanceledOnTouchOutside(true) was
        // called.
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        // The alert's buttons and message view are reached only once it shows, so the listeners
        // and the message alignment are applied here rather than before create.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), b.positiveListener, b);
                bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), b.negativeListener, b);
                bind(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), b.neutralListener, b);
                TextView messageView = dialog.findViewById(android.R.id.message);
                // An alignment of 0, the builder's default, leaves the message as it was laid out.
                if (messageView != null && b.textAlignment != 0) {
                    messageView.setTextAlignment(b.textAlignment);
                }
            }
        });
        return dialog;
    }

    /**
     * Replaces the alert's own button handler, which would otherwise close the dialog on every
     * click. A null button is skipped.
     */
    private void bind(Button button, final View.OnClickListener listener, final ConfirmDialogBuilder b) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is asked to close before the listener runs. With dismissOnClick false
                // it stays open, and the listener alone decides what happens next.
                if (b.dismissOnClick) {
                    dismissAllowingStateLoss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Collects the dialog's settings, and each setter returns the builder so calls chain. build
     * passes this same object, not a copy, to the fragment, so setter calls made before the dialog
     * is created still take effect.
     */
    public static final class ConfirmDialogBuilder {
        private CharSequence title;
        private CharSequence message;
        private int contentRes;
        private boolean contentHtml;
        private String positiveText;
        private String negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        /**
         * Starts true, so either bound button closes the dialog unless setDismissOnClick(false) is
         * called.
         */
        private boolean dismissOnClick = true;
        private boolean highlightPositive;
        private int buttonStyle;
        private int layoutRes;
        private int textAlignment;
        private boolean compactMode;
        private String operatorType;
        private String loginPageType;
        private int type;
        private boolean canceledOnTouchOutside;
        private View.OnClickListener neutralListener;
        private boolean showTitle = true;
        private boolean customLayoutEnabled;

        /**
         * Private, so builders come only from create.
         */
        private ConfirmDialogBuilder() {
        }

        public static ConfirmDialogBuilder create() {
            return new ConfirmDialogBuilder();
        }

        public ConfirmDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Takes precedence over setContentRes when both are set.
         */
        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setContentRes(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        /**
         * Applies only to the text from setContentRes, not to text from setMessage.
         */
        public ConfirmDialogBuilder setContentHtml(boolean html) {
            this.contentHtml = html;
            return this;
        }

        public ConfirmDialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public ConfirmDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public ConfirmDialogBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setDismissOnClick(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        /** Draws the positive button as the main one. */
        public ConfirmDialogBuilder setHighlightPositive(boolean highlight) {
            this.highlightPositive = highlight;
            return this;
        }

        public ConfirmDialogBuilder setButtonStyle(int style) {
            this.buttonStyle = style;
            return this;
        }

        public ConfirmDialogBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ConfirmDialogBuilder setTextAlignment(int alignment) {
            this.textAlignment = alignment;
            return this;
        }

        public ConfirmDialogBuilder setCompactMode(boolean compact) {
            this.compactMode = compact;
            return this;
        }

        /** The operator whose terms the dialog asks to agree to. */
        public ConfirmDialogBuilder setOperatorType(String operatorType) {
            this.operatorType = operatorType;
            return this;
        }

        /** The sign-in page the dialog's clicks are reported under. */
        public ConfirmDialogBuilder setLoginPageType(String loginPageType) {
            this.loginPageType = loginPageType;
            return this;
        }

        /** The kind of dialog (the recommended sign-in's, ...), kept with its layout. */
        public ConfirmDialogBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public ConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public ConfirmDialogBuilder setNeutralListener(View.OnClickListener listener) {
            this.neutralListener = listener;
            return this;
        }

        public ConfirmDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /** Whether the layout set by setLayoutRes is the dialog's own. */
        public ConfirmDialogBuilder setCustomLayoutEnabled(boolean enabled) {
            this.customLayoutEnabled = enabled;
            return this;
        }

        /**
         * Each call makes a new fragment that shares this builder.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
