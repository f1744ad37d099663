package com.dianping.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.paycommon.lib.utils.picasso.PicassoObserver;

import org.json.JSONObject;

/**
 * The view a Picasso script is rendered into. The script renderer is not part of the app: this
 * view only holds the sizing flags that its host sets, the children added to it, the block it
 * shows with the view event that the block names, and the observer its clicks go to.
 */
public class PicassoView extends FrameLayout {
    private boolean allowResize;
    private boolean autoAdjust;
    private PicassoObserver observer;
    private PicassoInput input;

    public PicassoView(Context context) {
        super(context);
    }

    public PicassoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowResize(boolean allowResize) {
        this.allowResize = allowResize;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void setObserver(PicassoObserver observer) {
        this.observer = observer;
    }

    public void setPicassoInput(PicassoInput input) {
        this.input = input;
    }

    /**
     * The view event of the block shown ("gaUserInfo" of its data), or null.
     */
    public JSONObject getGaUserInfo() {
        if (input == null || input.jsonData == null) {
            return null;
        }
        try {
            return new JSONObject(input.jsonData).optJSONObject("gaUserInfo");
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
