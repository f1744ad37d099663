/*
 * Shows a card with the user's name, a link to the personal page, and a manage row. The setters
 * are meant to be called before show. On start, the manage row shows only when managing is enabled
 * and the card is not the viewer's own. If no user info was given, the dialog subscribes to the
 * event bus and requests it. A successful ApplyInfo reply for the same user id then fills in the
 * name. Both rows close the card and post an event carrying the user id, and the manage event also
 * carries the nickname when it is known.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.ui.im.AnalyticsHelper;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.logic.RoomLogicManager;
import com.belvevex.live.core.room.logic.event.OpenPersonalMainPageEvent;
import com.belvevex.live.core.room.logic.event.UserManageEvent;
import com.belvevex.live.core.room.model.ApplyInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A room user's card: the user's name (asked of the live server unless given), a link to the user's
 * personal page and, when managing is enabled for another user, the management menu.
 */
public class UserInfoDialog extends Dialog {

    /** The source a personal page opened from a room's user card is told. */
    public static final int SOURCE_ROOM = 1;

    private final TextView nameView;
    private final TextView manageView;
    /**
     * Used by both rows' events and to match the info reply, so it must be set before show. A
     * request or event made without it uses 0.
     */
    private long userId;
    private boolean self;
    private boolean manageEnabled;
    /**
     * Null until given or loaded. While it is null, the manage event carries a null nickname and
     * each start requests the info again.
     */
    private ApplyInfo userInfo;
    /**
     * Kept for subclasses. Nothing in this class reads it.
     */
    protected RoomLogicManager roomLogicManager;

    public UserInfoDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        content.addView(nameView);
        TextView homeView = new TextView(context);
        homeView.setText(R.string.qiju_li_room_chat_ta_home_info);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBusHelper.getInstance().post(new OpenPersonalMainPageEvent(userId, SOURCE_ROOM));
            }
        });
        content.addView(homeView);
        manageView = new TextView(context);
        manageView.setText(R.string.qiju_li_room_user_manage);
        manageView.setVisibility(View.GONE);
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The nickname is passed only if the info has loaded by the time of the tap,
                // otherwise null.
                EventBusHelper.getInstance().post(new UserManageEvent(userId, userInfo == null ? null : userInfo.nickName));
            }
        });
        content.addView(manageView);
        setContentView(content);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setRoomLogicManager(RoomLogicManager roomLogicManager) {
        this.roomLogicManager = roomLogicManager;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setManageEnabled(boolean manageEnabled) {
        this.manageEnabled = manageEnabled;
    }

    /**
     * Passing null clears the stored info but leaves the name already shown on screen.
     */
    public void setRoomUserInfo(ApplyInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            nameView.setText(userInfo.nickName);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Worked out on every start, so setSelf and setManageEnabled calls made before show take
        // effect. For example, enabled with self true keeps the row hidden.
        manageView.setVisibility(manageEnabled && !self ? View.VISIBLE : View.GONE);
        // The dialog subscribes only when it must ask for the info, so a card given its info up
        // front sends no request.
        if (userInfo == null) {
            EventBusHelper.getInstance().register(this);
            new AnalyticsHelper().requestUserInfo(userId);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(ApplyInfo info) {
        // Replies that failed or are for another user are ignored. A match is stored, so the next
        // start of this dialog skips the request.
        if (info.isSuccess() && info.userId == userId) {
            setRoomUserInfo(info);
        }
    }
}
