/*
 * Screen shown once a live broadcast has finished, showing the room's portrait and nickname along
 * with the audience count and income. Both numbers start at 0 and are filled in when a
 * LastLiveEvent arrives on the event bus. The view listens for that event only while it is
 * attached to a window. The go-home button posts an ExitRoomEvent for whatever handles leaving the
 * room.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.core.room.AppConfigHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.response.LastLiveEvent;
import com.belvevex.live.core.room.stats.AnalyticsHelper;
import com.belvevex.live.module.room.event.common.ExitRoomEvent;
import com.belvevex.live.common.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomLiveFinishedView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView portraitView;
    private TextView nameView;
    private TextView audienceNumView;
    private TextView incomeView;
    private RoomInfo userInfo;

    public RoomLiveFinishedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qiju_li_room_status_live_finished, this, true);
        portraitView = (SimpleDraweeView) findViewById(R.id.img_user_portrait);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        audienceNumView = (TextView) findViewById(R.id.tv_audience_num);
        incomeView = (TextView) findViewById(R.id.single_income);
        // Zero placeholders keep the numbers from being blank before the event arrives.
        showIncome(0L);
        setAudienceNum(0);
        findViewById(R.id.btn_go_home).setOnClickListener(this);
    }

    public void setUserInfo(RoomInfo user) {
        userInfo = user;
        // An empty URL keeps the placeholder image, and an empty nickname falls back to a default
        // name; each call also sends an analytics report with the live id and room id.
        if (!TextUtils.isEmpty(userInfo.portraitUrl)) {
            portraitView.setImageURI(Uri.parse(userInfo.portraitUrl));
        }
        if (TextUtils.isEmpty(userInfo.nickname)) {
            nameView.setText(R.string.qiju_li_room_default_name);
        } else {
            nameView.setText(userInfo.nickname);
        }
        new AnalyticsHelper().report(userInfo.liveId, userInfo.id);
    }

    public void showIncome(long singleIncome) {
        if (incomeView != null) {
            // The figure shown is the raw income multiplied by the app config's incomeRate, not
            // the raw value.
            incomeView.setText(String.valueOf(singleIncome * AppConfigHolder.getInstance().config.incomeRate));
        }
    }

    public void setAudienceNum(int audienceNum) {
        if (audienceNumView != null) {
            audienceNumView.setText(String.valueOf(audienceNum));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLastLive(LastLiveEvent lastLive) {
        // The audience count arrives as text and is parsed to an int; a failed result resets the
        // audience to 0 but leaves any income already shown.
        if (lastLive.isSuccess()) {
            setAudienceNum(Integer.parseInt(lastLive.audienceNum));
            showIncome(lastLive.income);
        } else {
            setAudienceNum(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_go_home) {
            EventBusHelper.getInstance().post(new ExitRoomEvent());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach tie event delivery to the view's time on
        // screen, so a detached view receives no LastLiveEvent.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }
}
