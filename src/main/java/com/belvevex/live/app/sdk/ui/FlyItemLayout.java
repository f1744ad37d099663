/*
 * Builds one row of the fly screen from an inflated layout with avatar, name, message and level
 * views. The setters fill these views, and scheduleRemoval takes the row off its parent 200 ms
 * later. The view is registered with the event bus only while it is attached to a window.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;

// 飞屏每一行的布局
public class FlyItemLayout extends FrameLayout {
    private final LevelLayout levelView;
    private SimpleDraweeView headView;
    private TextView nameView;
    TextView msgView;
    View suffixContainer;

    /**
     * Static nested task that, when it runs, detaches the row from the ViewGroup that holds it.
     */
    private static class RemoveTask implements Runnable {
        private final FlyItemLayout layout;

        private RemoveTask(FlyItemLayout layout) {
            this.layout = layout;
        }

        @Override
        public void run() {
            ((ViewGroup) (layout.getParent())).removeView(layout);
        }
    }

    public FlyItemLayout(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_item_fly_screen, this);
        headView = (SimpleDraweeView) view.findViewById(R.id.sdv_fly_screen_head);
        nameView = (TextView) view.findViewById(R.id.tv_fly_screen_name);
        msgView = (TextView) view.findViewById
                (R.id.tv_fly_screen_msg);
        levelView = (LevelLayout) view.findViewById(R.id.view_level);
        suffixContainer = view.findViewById(R.id.suffix_contain);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * A null or empty value leaves the current avatar in place; the name and message setters below
     * treat their text the same way.
     */
    public void setHeadUriString(String headUri) {
        if (TextUtils.isEmpty(headUri)) {
            return;
        }
        headView.setImageURI(Uri.parse(headUri));
    }

    public void setLevel(int level) {
        levelView.setLevel(level);
    }

    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        msgView.setText(msg);
    }

    public void setName(String nameString) {
        if (TextUtils.isEmpty(nameString)) {
            return;
        }
        nameView.setText(nameString);
    }

    public void scheduleRemoval() {
        // Posted on this view, so it runs on the UI thread after 200 ms.
        postDelayed(new RemoveTask(this), 200);
    }
}
