/*
 * Provides a web container title bar that can suppress its right-hand button and that uses a
 * single-line, centered, ellipsized TextView as its title. Every setRRButton overload passes
 * through canShowButton, so the disabled and nativeShare flags decide whether the base class ever
 * receives the button. Taps on the title text are forwarded to the title bar's event listener as a
 * {"status":"action"} event.
 */
package com.drarevel.android.mysshow.knb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dianping.titans.widget.BaseTitleBar;
import com.drarevel.android.mysshow.ShowConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeShareTitleBar extends BaseTitleBar {

    /**
     * Both flags are public and read on each setRRButton call. Setting either one to true blocks
     * button changes from then on.
     */
    public boolean disabled = false;
    public boolean nativeShare = false;

    public NativeShareTitleBar(final Context context) {
        super(context);
    }


    public final void setShowNativeShare(boolean nativeShare) {
        this.nativeShare = nativeShare;
    }

    /**
     * Returns true only when the bar is not disabled, native share is off, the button is not
     * floating and a listener is given. For example, disabled=false, nativeShare=false,
     * isFloatBtn=true gives false.
     */
    private boolean canShowButton(OnClickListener listener, boolean isFloatBtn) {
        return !disabled && !(nativeShare || isFloatBtn || listener == null);
    }

    @Override
    public final ITitleContent createTitleContentView() {
        TitleTextView textView = new TitleTextView(getContext());
        // The text style comes from ShowConfig's title bar style resource.
        textView.setTextAppearance(getContext(), ShowConfig.getInstance().getTitleBarStyle());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public final void setRRButton(Bitmap bitmap, OnClickListener listener) {
        // The bitmap overload has no floating variant, so it passes false for isFloatBtn.
        if (canShowButton(listener, false)) {
            super.setRRButton(bitmap, listener);
        }
    }

    @Override
    public final void setRRButton(String textColor, String backgroundColor,
                               boolean isFloatBtn, OnClickListener listener) {
        if (canShowButton(listener, isFloatBtn)) {
            super.setRRButton(textColor, backgroundColor, isFloatBtn, listener);
        }
    }

    @Override
    public final void setRRButton(String text, int type,
                               boolean isFloatBtn, OnClickListener listener) {
        if (canShowButton(listener, isFloatBtn)) {
            super.setRRButton(text, type, isFloatBtn, listener);
        }
    }

    /**
     * Registers itself as its own click listener, so a tap anywhere on the title raises the title
     * bar event.
     */
    final class TitleTextView extends TextView implements OnClickListener, ITitleContent {
        public TitleTextView(Context context) {
            super(context);
            setOnClickListener(this);
        }

        @Override
        public final String getTitleText() {
            return getText().toString();
        }

        @Override
        public final void setTitleText(String title) {
            // A null or empty title is ignored and the previous text stays. Other titles are
            // parsed as HTML before display.
            if (!TextUtils.isEmpty(title)) {
                setText(Html.fromHtml(title));
            }
        }

        @Override
        public final void setTitleContentParams(final JSONObject params) {
            //No OP
        }

        @Override
        public final int getCalculatedWidth() {
            // Measures the current text as one unwrapped line using this view's paint, truncated
            // to an int.
            return (int) Layout.getDesiredWidth(getTitleText().toString(), getPaint());
        }

        @Override
        public final void onClick(View v) {
            // The outer bar's listener is read at click time. While it is null, taps do nothing.
            final OnTitleBarEventListener listener = NativeShareTitleBar.this.onTitleBarEventListener;
            if (listener != null) {
                JSONObject args = new JSONObject();
                try {
                    args.put("status", "action");
                } catch (final JSONException ignored) {
                }
                listener.onEvent(args);
            }
        }
    }
}
