/*
 * Builds a non-cancelable dialog in code rather than from a layout. It is a white, padded vertical
 * column holding a title, a message, a hidden row of tips and a two-button row, all on a
 * transparent window. The Builder only stores settings in fields; show() applies them all at once.
 * show() makes the dialog on first use and reuses it after that, so a setting not set again keeps
 * the value stored for the previous show(). Passing a new context to setMode drops the cached
 * dialog, so the next show() builds one for that context.
 */
package com.meituan.android.yoda.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.yoda.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The face verify pages' dialog: a title, an optional message, a row of tip pictures (by their
 * URLs) and two buttons. One {@link Builder} is kept per page and set up again for each dialog it
 * shows; a dialog already showing is dismissed by the caller before the builder is reconfigured.
 */
public class CommonDialog extends Dialog {

    /** How the dialog is laid out: CONFIRM has a negative and a positive button side by side. */
    public enum MODE {
        /**
         * The only value, and the Builder's default.
         */
        CONFIRM
    }

    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout tipsView;
    public final TextView negativeButton;
    public final TextView positiveButton;

    public CommonDialog(Context context) {
        super(context);
        // With setCancelable(false), the back key and outside touches don't close the dialog; it
        // closes only when dismiss is called.
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // dp2px returns a float and the cast truncates it. For example, 16 dp at density 1.33 is
        // 21.28, which becomes 21 px.
        int padding = (int) Utils.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsView = new LinearLayout(context);
        tipsView.setOrientation(LinearLayout.HORIZONTAL);
        tipsView.setGravity(Gravity.CENTER);
        // Stays hidden until show() receives at least one tip URL.
        tipsView.setVisibility(View.GONE);
        root.addView(tipsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = new TextView(context);
        negativeButton.setTextColor(Color.DKGRAY);
        // Width 0 with weight 1 on both buttons splits the row in half. If show() hides one
        // button, the other fills the row, since a GONE child takes no share of the weight.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, (int) Utils.dp2px(44), 1));
        positiveButton = new TextView(context);
        positiveButton.setTextColor(Color.BLACK);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, (int) Utils.dp2px(44), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Guarded because getWindow() may return null. The transparent window background leaves
        // only the white root visible, without the theme's default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Collects what the next dialog shows; {@link #show()} makes the dialog (once) and shows it
     * with the values set since.
     */
    public static class Builder {
        public Context mContext;
        public MODE mMode = MODE.CONFIRM;
        /**
         * The dialog made by the first show() and reused by later ones. It becomes null again when
         * setMode switches the context.
         */
        public CommonDialog mDialog;
        public String mTitle;
        /**
         * Stays 0 until setTile is called; show() skips setting a size while this is not positive.
         */
        public float mTitleSize;
        public int mMessageVisibility = View.VISIBLE;
        public String mPositiveText;
        public int mPositiveGravity = Gravity.CENTER;
        public View.OnClickListener mPositiveListener;
        public String mNegativeText;
        public int mNegativeGravity = Gravity.CENTER;
        public View.OnClickListener mNegativeListener;
        /**
         * A copy of the list given to setTipsIcons, so later changes to the caller's list don't
         * reach the dialog.
         */
        public List<String> mTipsIcons;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMode(Context context, MODE mode) {
            // A dialog belongs to the context it was made with, so a different non-null context
            // drops the cached one. A null context keeps the current dialog. The dropped dialog is
            // not dismissed here.
            if (context != null && context != mContext) {
                mContext = context;
                mDialog = null;
            }
            mMode = mode;
            return this;
        }

        /** The title and its text size (sp). */
        public Builder setTile(String title, float textSize) {
            mTitle = title;
            mTitleSize = textSize;
            return this;
        }

        public Builder setMessageVisibility(int visibility) {
            mMessageVisibility = visibility;
            return this;
        }

        public Builder setPositiveButton(String text, int gravity, View.OnClickListener listener) {
            mPositiveText = text;
            mPositiveGravity = gravity;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, int gravity, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeGravity = gravity;
            mNegativeListener = listener;
            return this;
        }

        /** The tip pictures' URLs; null or empty shows none. */
        public Builder setTipsIcons(List<String> icons) {
            mTipsIcons = icons == null ? null : new ArrayList<>(icons);
            return this;
        }

        public CommonDialog getDialog() {
            return mDialog;
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        public void dismiss() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }

        public CommonDialog show() {
            if (mDialog == null) {
                mDialog = new CommonDialog(mContext);
            }
            mDialog.titleView.setText(mTitle);
            // Because the TextView is reused, a size of 0 or less keeps whatever size an earlier
            // show() set, not necessarily the default.
            if (mTitleSize > 0) {
                mDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
            }
            mDialog.messageView.setVisibility(mMessageVisibility);
            bindButton(mDialog.positiveButton, mPositiveText, mPositiveGravity, mPositiveListener);
            bindButton(mDialog.negativeButton, mNegativeText, mNegativeGravity, mNegativeListener);
            // Cleared first because the dialog is reused; without this, each show() would append
            // another row of pictures.
            mDialog.tipsView.removeAllViews();
            if (mTipsIcons != null && !mTipsIcons.isEmpty()) {
                int size = (int) Utils.dp2px(48);
                // Each URL gets a 48 dp square, and a null or empty URL gets an empty square that
                // holds its place. For example, three URLs at density 2 give three 96 px squares,
                // 288 px in all.
                for (String icon : mTipsIcons) {
                    ImageView imageView = new ImageView(mContext);
                    mDialog.tipsView.addView(imageView, new LinearLayout.LayoutParams(size, size));
                    if (!TextUtils.isEmpty(icon)) {
                        // Picasso fetches the picture in the background and sets it when it
                        // arrives, so the dialog can appear before its pictures do.
                        Picasso.with(mContext).load(icon).into(imageView);
                    }
                }
                mDialog.tipsView.setVisibility(View.VISIBLE);
            } else {
                mDialog.tipsView.setVisibility(View.GONE);
            }
            // Calling show() on a dialog that is already showing only rebinds its views;
            // Dialog.show does not add a second window.
            mDialog.show();
            return mDialog;
        }

        private static void bindButton(TextView button, String text, int gravity, View.OnClickListener listener) {
            button.setText(text);
            button.setGravity(gravity);
            button.setOnClickListener(listener);
            // A button is hidden only when it has neither text nor a listener. Text without a
            // listener gives a button that does nothing when clicked. A listener with null text
            // gives an empty button that still responds to clicks.
            button.setVisibility(text == null && listener == null ? View.GONE : View.VISIBLE);
        }
    }
}
