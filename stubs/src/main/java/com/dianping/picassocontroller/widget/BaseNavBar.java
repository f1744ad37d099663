// Stand-in for the Picasso controller SDK: the plain navigation bar of a Picasso page (a title in the middle, item buttons at its sides).
package com.dianping.picassocontroller.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dianping.picassocontroller.module.NavigatorModule;

public class BaseNavBar extends FrameLayout implements NavBar {
    private final NavigationItemView titleView;
    private final LinearLayout leftItems;
    private final LinearLayout rightItems;

    public BaseNavBar(Context context) {
        this(context, null);
    }

    public BaseNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        titleView = new NavigationItemView(context);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        leftItems = new LinearLayout(context);
        addView(leftItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        rightItems = new LinearLayout(context);
        addView(rightItems, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    public boolean isHidden() {
        return getVisibility() != View.VISIBLE;
    }

    @Override
    public void setHidden(boolean hidden) {
        setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(NavigatorModule.NavItemArgument title, View.OnClickListener listener) {
        titleView.a(title);
        titleView.setOnClickListener(listener);
    }

    @Override
    public void setRightItems(NavigatorModule.NavItemArgument[] items, View.OnClickListener listener) {
        fill(rightItems, items, listener);
    }

    @Override
    public void setLeftItems(NavigatorModule.NavItemArgument[] items, View.OnClickListener listener) {
        fill(leftItems, items, listener);
    }

    @Override
    public void setShadowColor(int color) {
    }

    private void fill(LinearLayout group, NavigatorModule.NavItemArgument[] items, View.OnClickListener listener) {
        group.removeAllViews();
        if (items == null) {
            return;
        }
        for (NavigatorModule.NavItemArgument item : items) {
            NavigationItemView view = new NavigationItemView(getContext());
            view.a(item);
            view.setOnClickListener(listener);
            group.addView(view);
        }
    }
}
