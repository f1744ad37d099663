/*
 * Shows a user's name and head picture. While attached to a window it listens on the event bus for
 * ApplyInfo events. A valid event whose userId equals roomUserId replaces the head picture on the
 * main thread. The setters ignore null or empty input and keep what is already shown.
 */
package com.belvevex.live.app.sdk.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.model.ApplyInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoatAnimUserInfoView extends FrameLayout {

    private TextView nameView;
    private SimpleDraweeView headView;

    private long roomUserId;


    protected BoatAnimUserInfoView() {
        super(null);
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
     * Events that fail isValid or belong to another user are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(ApplyInfo event) {
        if (event.isValid()) {
            if (event.userId == roomUserId) {
                headView.setImageURI(Uri.parse(event.headUrl));
            }
        }
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) return;
        nameView.setText(name);
    }

    public void setHeadUriString(String uri) {
        if (TextUtils.isEmpty(uri)) return;
    headView.setImageURI(Uri.parse(uri));
    }
}
