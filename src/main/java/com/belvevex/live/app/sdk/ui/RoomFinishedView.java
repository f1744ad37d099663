/*
 * Screen shown when a room has finished. bind fills in the anchor's avatar and name, fires a
 * user-info query and a room-view record, and shows a follow button unless the viewer is the
 * anchor. While attached it handles event-bus results for following, follow status and last-live
 * audience, updating the button and audience text. Its buttons either request a follow or post
 * exit and room-changed events.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.module.home.event.RoomChangedEvent;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.module.room.event.common.ExitRoomEvent;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.base.user.model.FollowEvent;
import com.belvevex.live.module.room.model.FollowStatusEvent;
import com.belvevex.live.core.room.response.LastLiveEvent;
import com.belvevex.live.module.room.request.AnalyticsHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFinishedView extends FrameLayout implements View.OnClickListener  {
    private Button followButton;
    private TextView nameView;
    private TextView audienceView;
    private SimpleDraweeView avatar;
    /**
     * Set by bind; onEventIsFollow and the follow click dereference it, so bind must run before
     * either.
     */
    private RoomInfo anchor;

    public RoomFinishedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_room_status_finished, this, true);
        avatar = (SimpleDraweeView) findViewById(R.id.img_user_portrait);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        audienceView = (TextView) findViewById(R.id.tv_audience_num);
        followButton = (Button) findViewById(R.id.btn_follow_anchor);
        // Stays hidden until bind decides whether the viewer may follow.
        followButton.setVisibility(INVISIBLE);
        followButton.setOnClickListener(this);
        findViewById(R.id.btn_go_home).setOnClickListener(this);
    }

    public void bind(RoomInfo anchor, boolean isAnchor) {
        this.anchor = anchor;
        Logger.debug("roomfinish", "uid2:" + this.anchor.uid);
        AnalyticsHelper controller = new AnalyticsHelper();
        // Fires a user-info query for the anchor uid; nothing comes back to this method.
        controller.queryUserInfo(this.anchor.uid);

        if (isAnchor) {
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setText(R.string.qiju_li_room_follow_anchor);
        }
        avatar.setImageURI(Uri.parse(this.anchor.avatarUrl));
        // A null or empty nickname falls back to the default name string.
        if (TextUtils.isEmpty(this.anchor.nickname)) {
            nameView.setText(R.string.qiju_li_room_default_name);
        } else {
            nameView.setText(this.anchor.nickname);
        }

        AnalyticsHelper helper = new AnalyticsHelper();
        helper.recordRoomView(this.anchor.uid, this.anchor.roomId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so events are only handled while the
        // view is in a window.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent status) {
        if (status.isSuccess()) {
            // On success the text reflects the new followed state, and the button's visibility is
            // left unchanged.
            followButton.setText(status.followed ? R.string.qiju_li_room_userhome_has_attentioned : R.string.qiju_li_room_follow_anchor);
        } else {
            // Code 200300 posts a LoginRequiredEvent and skips the failure toast; any other
            // failure shows the toast.
            if (status.getCode() == 200300) {
                LoginRequiredEvent event = new LoginRequiredEvent();
                EventBusHelper.getInstance().post(event);
                return;
            }
            ToastUtils.show(this.getContext(), R.string.qiju_li_room_follow_fail);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastLive(LastLiveEvent status) {
        // audienceNum must be a numeric string. parseInt throws on null or other text before
        // success is checked.
        int audience = Integer.parseInt(status.audienceNum);
        // The parsed number is shown whatever the success flag; for example "0120" displays as
        // 120.
        if (status.isSuccess()) {
            audienceView.setText(""+audience);
        } else  {
            audienceView.setText(""+audience);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsFollow(FollowStatusEvent status) {
        // Status for another uid is ignored. If already following, the button is hidden; otherwise
        // it is shown with the follow text.
        if (status.isSuccess() && status.uid == anchor.uid) {
            if (status.following) {
                followButton.setVisibility(INVISIBLE);
                followButton.setText(R.string.qiju_li_room_userhome_has_attentioned);
            } else {
                followButton.setVisibility(VISIBLE);
                followButton.setText(R.string.qiju_li_room_follow_anchor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_follow_anchor) {
            Logger.debug("roomfinish", "uid:" + anchor.uid);
            new AnalyticsHelper();
            // Static call with the anchor's uid; the button text changes only in onEventFollow.
            AnalyticsHelper.followAnchor(anchor.uid);
            return;
        }
        if (id == R.id.btn_go_home) {
            // Posts ExitRoomEvent and then RoomChangedEvent, in that order, to bus subscribers.
            ExitRoomEvent event = new ExitRoomEvent();
            EventBusHelper.getInstance().post(event);
            RoomChangedEvent event2 = new RoomChangedEvent();
            EventBusHelper.getInstance().post(event2);
        }
    }
}
