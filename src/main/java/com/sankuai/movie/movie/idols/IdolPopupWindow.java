/*
 * Builds a full-width tip bar in code from a horizontal row holding an icon and a vertical
 * title/tip pair. setContent fills the three views, and show pins the bar to the top of the
 * activity's window. The views and the activity are public fields that callers can reach directly.
 */
package com.sankuai.movie.movie.idols;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bar shown over the top of a page: an icon, a title and a line of text. A tap on it goes to
 * the click listener given at creation.
 */
public class IdolPopupWindow extends PopupWindow {
    public Activity activity;
    public ImageView iconView;
    public TextView titleView;
    public TextView tipView;

    public IdolPopupWindow(Activity activity, View.OnClickListener onClickListener) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        this.iconView = new ImageView(activity);
        content.addView(this.iconView);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(activity);
        this.tipView = new TextView(activity);
        texts.addView(this.titleView);
        texts.addView(this.tipView);
        content.addView(texts);
        // The listener sits on the whole content row, so a tap anywhere on the bar fires it.
        content.setOnClickListener(onClickListener);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The bar fills the window's width, and its height wraps the icon and the two text lines.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets the popup be told of touches outside its own bounds.
        setOutsideTouchable(true);
    }

    public final void setContent(int iconRes, String title, String tip) {
        this.iconView.setImageResource(iconRes);
        this.titleView.setText(title);
        this.tipView.setText(tip);
    }

    public final void show() {
        // Skips a finishing activity, which has no window to attach to, and a bar already showing,
        // so a second call does nothing.
        if (this.activity.isFinishing() || isShowing()) {
            return;
        }
        // Anchored on the decor view at Gravity.TOP with zero offsets, so the bar sits on the
        // window's top edge.
        showAtLocation(this.activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }
}
