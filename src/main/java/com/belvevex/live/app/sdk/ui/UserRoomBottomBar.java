/*
 * A room's bottom bar that inflates its layout into itself and forwards clicks on the keyboard,
 * gift, chat and multi-mic views to one OnBottomBarClickListener. It also shows or hides a
 * multi-mic state indicator.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.belvevex.live.R;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.lib.widget.ui.NumberDotView;

public class UserRoomBottomBar extends RelativeLayout implements View.OnClickListener {
    private OnBottomBarClickListener listener;
    private NumberDotView unreadDot;
    private View chatButton;
    private View multimicStateView;

    public UserRoomBottomBar(Context context) {
        super(context);
        initViews();
    }

    public UserRoomBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserRoomBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true makes the layout's views children of this bar, which
        // the findViewById lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_room_user_botttom_bar, this, true);
        findViewById(R.id.rl_keyboard).setOnClickListener(this);
        findViewById(R.id.iv_gift).setOnClickListener(this);
        findViewById(R.id.iv_multimic).setOnClickListener(this);
        chatButton = findViewById(R.id.iv_chat);
        chatButton.setOnClickListener(this);
        unreadDot = (NumberDotView) findViewById(R.id.v_unread);
        multimicStateView = findViewById(R.id.v_multimic_state);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setOnBottomBarClickListener has been called.
        if (listener == null) return;

        int id = v.getId();
        if (id == R.id.rl_keyboard) {
            this.listener.openKeyboard();
        }
        if ((id == R.id.iv_gift)) {
            this.listener.openGift();
            // A gift click also records an analytics click event after the callback.
            Analytics.trackEvent("c_movie_euw33dkw", "b_movie_xx7ogtpo_mc", null, "click");
        }
        if (id == R.id.iv_chat) {
            this.listener.openChat();
        }
        if (id == R.id.iv_multimic) {
            this.listener.openMultimic();
        }
    }

    public void setMsgBtnVisible(int visiblity) {
    }

    public void setMessageUnreadNumber(int unreadNumber) {
    }


    /**
     * INVISIBLE rather than GONE, so the indicator keeps its space and the rest of the bar does
     * not shift.
     */
    public void setMultimicStateVisible(boolean on) {
        if (on)
            multimicStateView.setVisibility(VISIBLE);
        else
            multimicStateView.setVisibility(INVISIBLE);
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }
}
