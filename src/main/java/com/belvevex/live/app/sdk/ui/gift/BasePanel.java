/*
 * An abstract RelativeLayout base for panels that requires subclasses to implement reset, refresh
 * and loadData; its constructors only pass through to RelativeLayout.
 */
package com.belvevex.live.app.sdk.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BasePanel extends RelativeLayout {
    public BasePanel(Context context) {
        super(context);
    }

    public BasePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void reset();

    public abstract void refresh();

    /**
     * 加载数据
     */
    public abstract void loadData();
}
