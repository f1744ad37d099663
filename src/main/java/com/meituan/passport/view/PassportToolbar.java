/*
 * Adds to the support toolbar a navigation back icon that can be tinted and one text menu, which
 * is created on first use. Every menu setter goes through menu(), so they share one TextView and
 * the text, listener and colour can be set in any order.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.meituan.passport.R;

/** The sign-in screens' toolbar: a back image on the left and a text menu (help) on the right. */
public class PassportToolbar extends Toolbar {
    private TextView menuText;

    public PassportToolbar(Context context) {
        this(context, null);
    }

    public PassportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackImage(int drawableRes, View.OnClickListener listener) {
        setNavigationIcon(ContextCompat.getDrawable(getContext(), drawableRes));
        setNavigationOnClickListener(listener);
    }

    public void setBackImageColor(int color) {
        Drawable icon = getNavigationIcon();
        if (icon != null) {
            // mutate gives this icon its own drawable state, so the tint does not carry over to
            // other drawables loaded from the same resource.
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    private TextView menu() {
        if (menuText == null) {
            menuText = new TextView(getContext());
            menuText.setId(R.id.menu);
            // END gravity puts the menu at the trailing edge, on the right in a left-to-right
            // layout, and centres it vertically.
            Toolbar.LayoutParams params = new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            addView(menuText, params);
        }
        return menuText;
    }

    public void setMenuText(int textRes, View.OnClickListener listener) {
        TextView menu = menu();
        menu.setText(textRes);
        menu.setOnClickListener(listener);
        menu.setVisibility(VISIBLE);
    }

    /**
     * Called before setMenuText, this already creates and adds the menu view, which stays empty
     * until its text is set.
     */
    public void setMenuTextColor(int color) {
        menu().setTextColor(color);
    }
}
