// Stand-in for the maker's web container SDK (com.dianping.titans.widget): the title bar over a web page, with a back button, a title view and a right button.
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public abstract class BaseTitleBar extends LinearLayout {

    /** The view that shows the page's title. */
    public interface ITitleContent {
        String getTitleText();

        void setTitleText(String title);

        void setTitleContentParams(JSONObject params);

        int getCalculatedWidth();
    }

    /** Hears the title bar's events, sent as JSON. */
    public interface OnTitleBarEventListener {
        void onEvent(JSONObject event);
    }

    /** A title bar button: text, an icon given by its URL, and a click listener. */
    public static class TitleBarButton extends TextView {
        public TitleBarButton(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        /** iconUrl may name a drawable as android.resource://package/id. */
        public void setContent(String text, String iconUrl, boolean isFloatBtn, OnClickListener listener) {
            setText(text);
            Uri icon = TextUtils.isEmpty(iconUrl) ? null : Uri.parse(iconUrl);
            if (icon != null && "android.resource".equals(icon.getScheme()) && TextUtils.isDigitsOnly(icon.getLastPathSegment())) {
                setCompoundDrawablesWithIntrinsicBounds(Integer.parseInt(icon.getLastPathSegment()), 0, 0, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            setOnClickListener(listener);
            setVisibility(VISIBLE);
        }
    }

    public OnTitleBarEventListener onTitleBarEventListener;
    public ITitleContent titleContent;
    public TitleBarButton buttonRR;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleContent = createTitleContentView();
        if (titleContent instanceof View) {
            addView((View) titleContent, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        buttonRR = new TitleBarButton(context);
        buttonRR.setVisibility(GONE);
        addView(buttonRR, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public abstract ITitleContent createTitleContentView();

    public void setTitleText(String title) {
        if (titleContent != null) {
            titleContent.setTitleText(title);
        }
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnTitleBarEventListener(OnTitleBarEventListener listener) {
        onTitleBarEventListener = listener;
    }

    public void setRRButton(Bitmap bitmap, OnClickListener listener) {
        buttonRR.setText(null);
        buttonRR.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
        showRRButton(listener);
    }

    public void setRRButton(String textColor, String backgroundColor, boolean isFloatBtn, OnClickListener listener) {
        if (!TextUtils.isEmpty(textColor)) {
            buttonRR.setTextColor(Color.parseColor(textColor));
        }
        if (!TextUtils.isEmpty(backgroundColor)) {
            buttonRR.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        showRRButton(listener);
    }

    public void setRRButton(String text, int type, boolean isFloatBtn, OnClickListener listener) {
        buttonRR.setContent(text, null, isFloatBtn, listener);
    }

    private void showRRButton(OnClickListener listener) {
        buttonRR.setOnClickListener(listener);
        buttonRR.setVisibility(VISIBLE);
    }
}
