// Stand-in for the Picasso controller SDK: one title or button item of a Picasso navigation bar.
package com.dianping.picassocontroller.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dianping.picassocontroller.module.NavigatorModule;

public class NavigationItemView extends TextView {

    public NavigationItemView(Context context) {
        super(context);
    }

    public NavigationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextPaint getTextPaint() {
        return getPaint();
    }

    public void a(NavigatorModule.NavItemArgument item) {
        setText(item.title);
        if (!TextUtils.isEmpty(item.titleColor)) {
            setTextColor(Color.parseColor(item.titleColor));
        }
        if (item.titleSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.titleSize);
        }
        setTypeface(null, item.boldFont ? Typeface.BOLD : Typeface.NORMAL);
    }
}
