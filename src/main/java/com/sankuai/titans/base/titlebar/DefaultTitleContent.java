/*
 * Wraps a single centred TextView that holds the title and measures its text. Params passed to
 * setTitleContentParams are ignored.
 */
package com.sankuai.titans.base.titlebar;

import android.content.Context;
import android.text.Layout;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.titans.base.R;
import com.sankuai.titans.protocol.webcompat.elements.ITitleContent;

import org.json.JSONObject;

/**
 * The plain title: one centred text view with the id tv_titans_title_content.
 */
public class DefaultTitleContent extends FrameLayout implements ITitleContent {
    private final TextView titleView;

    public DefaultTitleContent(Context context) {
        super(context);
        this.titleView = new TextView(context);
        this.titleView.setId(R.id.tv_titans_title_content);
        this.titleView.setGravity(Gravity.CENTER);
        // WRAP_CONTENT with centre gravity keeps the text view in the middle of the frame.
        addView(this.titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public String getTitleText() {
        return this.titleView.getText().toString();
    }

    @Override
    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    @Override
    public void setTitleContentParams(JSONObject params) {
    }

    /**
     * Measures the text as one unbroken line with the view's paint, so the width does not depend
     * on the view's current size. An empty title gives 0.
     */
    @Override
    public int getCalculatedWidth() {
        return (int) Layout.getDesiredWidth(this.titleView.getText(), this.titleView.getPaint());
    }
}
