package com.sankuai.titans.base.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.titans.protocol.webcompat.elements.ITitleBarButton;

/**
 * A title bar button: text or an icon drawn as a compound drawable.
 */
public class ComplexButton extends TextView implements ITitleBarButton {
    public ComplexButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public View getView() {
        return this;
    }
}
