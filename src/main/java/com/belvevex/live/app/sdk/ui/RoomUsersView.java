/*
 * Shows a live room's header: the anchor's avatar and name, a viewer count, income, the live date,
 * a follow button, a banner and a horizontal list of viewers taken from a UserListProvider. The
 * constructor registers the view on the event bus, and unregisterEvents undoes that. Follow,
 * income, banner, live-time, anchor-profile and viewer-change events are handled on the main
 * thread. Attaching the view and each viewer-change event send a delayed message to the view's own
 * Handler, whose callback calls refreshUsers to copy the provider's viewers into the adapter's
 * list. When a scroll settles or stops, the list either asks the provider for more viewers or
 * posts a TrimUsersEvent, and switchRoom resets the anchor state for a new room.
 */
package com.belvevex.live.app.sdk.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.app.sdk.adapter.UsersAdapter;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.core.Analytics;
import com.belvevex.live.core.room.AppConfigHolder;
import com.belvevex.live.core.room.RoomInfo;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.core.room.log.DebugLog;
import com.belvevex.live.core.room.live.UserListProvider;
import com.belvevex.live.core.room.live.event.LiveTimeEvent;
import com.belvevex.live.core.user.login.event.LoginRequiredEvent;
import com.belvevex.live.core.room.live.event.RoomUserUpdateEvent;
import com.belvevex.live.core.room.live.event.RoomUsersChangeEvent;
import com.belvevex.live.core.room.live.event.TrimUsersEvent;
import com.belvevex.live.core.room.live.event.UserIncomeChangeEvent;
import com.belvevex.live.core.room.live.trace.TraceLogger;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.belvevex.live.base.user.model.FollowEvent;
import com.belvevex.live.module.room.model.FollowStatusEvent;
import com.belvevex.live.core.room.model.RoomBannersEvent;
import com.belvevex.live.module.room.request.AnalyticsHelper;
import com.belvevex.live.core.live.stat.RoomActions;
import com.belvevex.live.core.live.stat.RoomActions.RoomActionRequest;
import com.belvevex.live.lib.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomUsersView extends FrameLayout implements Handler.Callback, View.OnClickListener {

    private static final String TAG = "RoomUsersView";

    /**
     * Message code matched by the 0x01 case in handleMessage. Each send queues one more message,
     * and pending ones are only dropped on detach, so several viewer-change events within a second
     * lead to several refreshes.
     */
    private int DELAY_MESSAGE = 0x01;

    private UserListProvider userProvider;

    private Handler handler;

    private SimpleDraweeView anchorAvatar;

    protected TextView userNumText;

    protected TextView incomeText;

    private TextView userNameText;

    protected TextView liveDateText;

    RelativeLayout usersNumContainer;

    private RecyclerView usersList;

    private LinearLayoutManager layoutManager;

    /**
     * List owned by this view and given to UsersAdapter. It is created on the first refreshUsers,
     * then cleared and refilled on later refreshes, so the adapter always holds the same instance.
     */
    protected ArrayList<ApplyInfo> users;

    private UsersAdapter usersAdapter;

    RoomBannerView bannerView;

    ImageView followButton;

    private AnalyticsHelper userRequester;

    private ClickFilter clickGuard;

    private boolean usersChanged = false;

    /**
     * Viewer count from the latest RoomUsersChangeEvent. It is shown in userNumText and logged
     * next to the adapter's item count, and the two can differ.
     */
    protected long serverUserCount;

    RoomInfo roomInfo;

    private long anchorId;

    private String anchorName;
    private String loginInfo;

    private String anchorAvatarUrl;

    /**
     * Anchor profile from a successful ApplyInfo event whose userId equals anchorId. It is null
     * until that event arrives and is reset by switchRoom. While it is null, refreshUsers requests
     * it and falls back to the RoomInfo name and avatar, and taps on the avatar or the count do
     * nothing.
     */
    private ApplyInfo anchorRoomInfo;

    private boolean isFollowed;

    //是否是自己的房间
    boolean isSelfRoom;

    /**
     * The anchor fields are copied before initViews because initViews derives isSelfRoom from
     * anchorId and showHeader reads the name and avatar. Unlike switchRoom, a zero anchorId is
     * kept as is, with no fallback to roomId.
     */
    public RoomUsersView(Context context, RoomInfo roomInfo, UserListProvider provider) {
        super(context);
        EventBusHelper.getInstance().register(this);
        this.roomInfo = roomInfo;

        anchorId = roomInfo.anchorId;
        anchorName = roomInfo.anchorName;
        anchorAvatarUrl = roomInfo.anchorAvatarUrl;
        isFollowed = roomInfo.isFollowed;
        this.userProvider = provider;

        initViews();
    }

    /**
     * Resets income to 0 and sets the name and avatar only when they are non-empty, so an empty
     * value leaves the previous room's text or image in place. It also queues a DelayedShowTask
     * 3000 ms later through View.postDelayed.
     */
    private void showHeader() {
        setJudouNumber(0);

        if (!TextUtils.isEmpty(anchorName)) {
            userNameText.setText(shortenName(anchorName));
        }

        if (!TextUtils.isEmpty(anchorAvatarUrl)) {
            anchorAvatar.setImageURI(Uri.parse(anchorAvatarUrl));
        }

        this.postDelayed(new DelayedShowTask(this), 3000);
    }

    /**
     * Names shorter than 6 chars are returned whole, and longer ones are cut to four chars plus
     * "...". For example, "Alexander" becomes "Alex..." and "Marie" stays as it is. Callers check
     * for empty first because a null name would throw.
     */
    public String shortenName(String userName) {
        if (userName.length() < 6) return userName;
        return userName.substring(0, 4) + "...";
    }

    /** The anchor's login on the room server. */
    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setHasOnlineGuarder(boolean isOnline) {
    }

    public void sethallHotIndex(int Hotindex) {
    }

    /**
     * Runs only when a start time is known. The long is formatted as epoch milliseconds in the
     * device's default time zone.
     */
    public void updateLiveDate() {
        //直播日期
        if (liveDateText != null && roomInfo.liveStartTime != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            liveDateText.setText(sdf.format(roomInfo.liveStartTime));
        }
    }

    public void setUserCount(int count) {
        userNumText.setText(String.valueOf(count));
    }

    public View getUsersView() {
        return usersList;
    }

    /**
     * A fixed 94 dp converted to pixels, whatever the actual layout height is.
     */
    public int getVeritableBottom() {
        return ScreenUtils.dpToPx(getContext(), 94);
    }

    /**
     * Logs the stored count against the server count, then refreshes the list. Returning false
     * also lets the Handler's own handleMessage run, which does nothing for a plain Handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x01:
                StringBuilder sb = new StringBuilder();
                sb.append("刷新用户列表,")
                        .append("当前存储的用户数：")
                        .append(usersAdapter == null ? 0 : usersAdapter.getItemCount())
                        .append(" ").append("服务器端用户数:").append(serverUserCount);
                TraceLogger.log(TAG, RoomUsersView.class, "handleMessage", sb.toString());
                refreshUsers(false);
                break;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log(TAG, "onAttachedToWindow()");
        // Each attach schedules a refresh 1 s later. In another user's room it also fetches the
        // anchor and reports entry, which is skipped when isSelfRoom is true.
        handler.sendEmptyMessageDelayed(DELAY_MESSAGE, 1000);

        if (!isSelfRoom) {
            userRequester.requestAnchor(anchorId);
            AnalyticsHelper.reportEnter();
        }

    }

    /**
     * Handles three kinds of tap: the count area or avatar opens the anchor's profile, the follow
     * button sends a follow or unfollow request, and the contribution area opens the ranking
     * screen. The follow tap does not change isFollowed itself; that waits for a FollowEvent.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.li_room_usernum_container || id == R.id.li_img_room_creator) {
            Logger.log(TAG, "FUNC onClick mAnchorRoomInfo is " + anchorRoomInfo);
            //点击事件，显示主播信息
            if (anchorRoomInfo != null) {

                // Copies the room's positionTag onto the stored profile object, which is then
                // posted, so the object held in anchorRoomInfo is modified too.
                anchorRoomInfo.positionTag = roomInfo.positionTag;

                EventBusHelper.getInstance().post(new RoomUserUpdateEvent(anchorRoomInfo, anchorRoomInfo.userId));
            }
        } else if (id == R.id.iv_follow) {
            // The follow button was registered with clickGuard in initViews, so taps it filters
            // out return here before any network check.
            if (clickGuard.isBlocked(followButton)) {
                return;
            }

            //判断网络状态
            if (!ScreenUtils.isNetworkAvailable(getContext())) {

                ToastUtils.show(getContext(), R.string.qiju_li_room_net_error);

                return;
            }

            // The request goes out only for a positive anchorId. A room whose anchorId is 0 in the
            // constructor path never sends one.
            if (anchorId > 0 && userRequester != null) {
                AnalyticsHelper.reportFollow(anchorId);
                //关注，取消关注
                RoomActions.reset();
                RoomActions.send(new RoomActionRequest(anchorId, userProvider.getCurrentUserId(), anchorName), 2);
            }
        } else if (id == R.id.li_room_layout_gxb) {
            Intent intent = new Intent(getContext(), ContributionListActivity.class);
            int type;
            // TYPE is 0 when the anchor is the logged-in user and 1 otherwise, and UID is always
            // the anchor.
            if (anchorId == UserManager.getInstance().getUserId()) {
                type = 0;
            } else {
                type = 1;
            }
            intent.putExtra("UID", anchorId);
            intent.putExtra("TYPE", type);
            getContext().startActivity(intent);

            //主播排行统计
            RoomActions.reset();
            RoomActions.post(new RoomActionRequest(anchorId, userProvider.getCurrentUserId(), anchorName), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //取消任务
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ignores events for other users. On success it acts only when the state actually changes, so
     * a repeated identical event shows no second toast. The button expands when the anchor is now
     * unfollowed and shrinks when followed. On failure isFollowed is unchanged: code 200300 posts
     * LoginRequiredEvent, and any other code shows the same failure toast in either state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowEvent ev) {

        if (ev.targetId != anchorId) return;

        if (ev.isSuccess()) {
            if (isFollowed != ev.followed) {
                isFollowed = ev.followed;
                if (isFollowed) {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_follow_success);

                    if (isFollowed && ev.targetId == anchorId) {
                        userProvider.showTip(getResources().getString(R.string.qiju_li_room_click_follow_tip), 8);
                    }
                } else {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_follow_cancel);
                }

                //动画效果
                animateFollowButton(!isFollowed);
            }
        } else {
            //需要登录
            if (ev.getCode() == 200300) {
                EventBusHelper.getInstance().post(new LoginRequiredEvent());
            } else {
                if (isFollowed) {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_follow_fail);

                } else {
                    ToastUtils.show(getContext(), R.string.qiju_li_room_follow_fail);
                }
            }
        }
    }

    /**
     * Forwards the new income to setJudouNumber, which applies the configured rate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleUserIncomeChange(UserIncomeChangeEvent ev) {
        setJudouNumber(ev.income);
    }

    //是否关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsFollow(FollowStatusEvent ev) {
        Logger.log(TAG, "onEventIsFollow()");
        if (ev.isSuccess() && ev.uid == anchorId) {
            isFollowed = ev.following;
            if (!isFollowed) {
                animateFollowButton(true);
            } else {
                animateFollowButton(false);
            }
        }
    }

    //房间顶部banner
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBanners(RoomBannersEvent ev) {

        if (ev.banners.size() > 0) {
            bannerView.setData(ev.banners);

            if (!isSelfRoom && !(roomInfo.roomType == 1
                    || roomInfo.roomType == 2)) {
                bannerView.show();

                Analytics.logEvent(
                        "c_movie_euw33dkw",
                        "b_movie_pi4ida38_mv",
                        null,
                        "view");
            }

        }
    }

    //房间开始时间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomLiveTime(LiveTimeEvent ev) {

        if (ev.time != 0) {
            roomInfo.liveStartTime = ev.time;
            updateLiveDate();
        }
    }

    //主播信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(ApplyInfo event) {

        if (event.isSuccess() && event.userId == anchorId) {
            anchorRoomInfo = event;
            Logger.log(TAG, "FUNC onClick onEventRoomUserInfo is " + anchorRoomInfo);
        }
    }

    //用户变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUsersChange(RoomUsersChangeEvent ev) {
        usersChanged = true;
        serverUserCount = ev.count;
        if (userNumText != null) {
            userNumText.setText(String.valueOf(serverUserCount));
        }
        handler.sendEmptyMessageDelayed(DELAY_MESSAGE, 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The same refresh as the delayed message, done at once.
     */
    public void refresh() {
        refreshUsers(false);
    }

    /** Shows the room's viewers as the server counts them now, in place of the ones held. */
    public void updateUsers(List<ApplyInfo> users) {
        if (users == null) {
            return;
        }
        ArrayList<ApplyInfo> held = userProvider.getUsers();
        held.clear();
        held.addAll(users);
        refreshUsers(true);
    }

    /**
     * A zero anchorId falls back to roomId, and isSelfRoom is recomputed from the result. Clearing
     * anchorRoomInfo makes the next refresh request the new anchor's profile. The viewer list and
     * the follow button width are not reset here.
     */
    public void switchRoom(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;

        this.anchorId = roomInfo.anchorId != 0 ? roomInfo.anchorId : roomInfo.roomId;
        isSelfRoom = anchorId == UserManager.getInstance().getUserId();
        anchorName = roomInfo.anchorName;
        anchorAvatarUrl = roomInfo.anchorAvatarUrl;
        isFollowed = roomInfo.isFollowed;

        Logger.log(TAG, "FUNC transUser mAnchorRoomInfo to null");
        anchorRoomInfo = null;

        userNumText.setText("0");
        bannerView.hide();


        showHeader();
    }

    /**
     * Creates the Handler on the calling thread's Looper, so this must run on a thread that has
     * one. It inflates the layout into this view, wires four click targets to onClick, and ends by
     * filling the header.
     */
    public void initViews() {
        handler = new Handler(this);
        userRequester = new AnalyticsHelper();
        clickGuard = new ClickFilter();

        // This is computed here from the anchorId set by the constructor, and again in switchRoom.
        isSelfRoom = anchorId == UserManager.getInstance().getUserId();

        LayoutInflater.from(getContext()).inflate(R.layout.qiju_li_layout_room_users, this, true);

        anchorAvatar = (SimpleDraweeView) findViewById(R.id.li_img_room_creator);
        anchorAvatar.setOnClickListener(this);

        userNameText = (TextView) findViewById(R.id.li_txt_user_name);
        userNumText = (TextView) findViewById(R.id.li_txt_usernum);

        usersList = (RecyclerView) findViewById(R.id.li_listview_users);

        followButton = (ImageView) findViewById(R.id.iv_follow);
        followButton.setOnClickListener(this);
        // Registering the button lets clickGuard.isBlocked filter repeated taps in onClick.
        clickGuard.register(new View[]{followButton});

        incomeText = (TextView) findViewById(R.id.income);
        liveDateText = (TextView) findViewById(R.id.tv_date);
        usersNumContainer = (RelativeLayout) findViewById(R.id.li_room_usernum_container);
        usersNumContainer.setOnClickListener(this);
        findViewById(R.id.li_room_layout_gxb).setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        usersList.setLayoutManager(layoutManager);

        usersList.setLayoutFrozen(false);

        usersList.addOnScrollListener(new UsersScrollListener());

        bannerView = (RoomBannerView) findViewById(R.id.room_banner_view);

        showHeader();
    }

    public void unregisterEvents() {
        EventBusHelper.getInstance().unregister(this);
    }

    /**
     * Logs the raw value and writes it to incomeText when that view exists. showHeader calls this
     * with 0 to reset the income.
     */
    public void setJudouNumber(double jnum) {
        DebugLog.info(RoomUsersView.class.getSimpleName(), "judounumber:" + jnum);
        if (incomeText != null) {
            try {
                // Income is rounded and then multiplied by incomeRate, so 12.6 becomes 13 × rate.
                // Any exception while reading the rate leaves the old text in place.
                incomeText.setText(String.valueOf(Math.round(jnum) * AppConfigHolder.getInstance().config.incomeRate));
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Without a profile, every refresh requests the anchor info again. The adapter is built once,
     * and setJson receives anchorRoomInfo only at that moment, which may still be null. Later
     * refreshes only replace the list contents. For example, a provider holding 12 viewers leaves
     * users with 12 entries before notifyDataSetChanged.
     */
    protected void refreshUsers(boolean noscroll) {
        ArrayList<ApplyInfo> usrs = userProvider.getUsers();
        int count = usrs.size();

        TraceLogger.log(TAG, RoomUsersView.class, "refreshUsers", "当前用户数： " + count);

        if (anchorRoomInfo != null) {
            if (!TextUtils.isEmpty(anchorRoomInfo.avatarUrl)) {
                anchorAvatar.setImageURI(Uri.parse(anchorRoomInfo.avatarUrl));
            }
            if (!TextUtils.isEmpty(anchorRoomInfo.nickname)) {
                userNameText.setText(shortenName(anchorRoomInfo.nickname));
            }
        } else {
            //刷新时拉取主播信息
            userRequester.requestAnchorInfo(anchorId);

            if (!TextUtils.isEmpty(anchorName)) {
                userNameText.setText(shortenName(anchorName));
            }

            if (!TextUtils.isEmpty(anchorAvatarUrl)) {
                anchorAvatar.setImageURI(Uri.parse(anchorAvatarUrl));
            }
        }

        if (users == null) {
            users = new ArrayList<>();
            usersAdapter = new UsersAdapter(users);
            usersList.setAdapter(usersAdapter);

            usersAdapter.setJson(anchorRoomInfo);
        } else {
            users.clear();
        }

        users.addAll(usrs);
        usersAdapter.notifyDataSetChanged();
    }

    /**
     * Direction comes from the last onScrolled dx: a positive dx sets the flag, and zero or
     * negative clears it. Both SETTLING and IDLE act on the flag, so a fling calls loadMoreUsers
     * or trimUsers twice.
     */
    private class UsersScrollListener extends RecyclerView.OnScrollListener {
        private boolean scrolledDown;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Logger.log(TAG, "state " + newState + " SCROLL_STATE_IDLE");
                    if (scrolledDown) {
                        loadMoreUsers();
                    } else {
                        trimUsers();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Logger.log(TAG, "state " + newState + " SCROLL_STATE_DRAGGING");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Logger.log(TAG, "state " + newState + " SCROLL_STATE_SETTLING");
                    if (scrolledDown) {
                        loadMoreUsers();
                    } else {
                        trimUsers();
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx > 0) { // to right
                scrolledDown = true;
            } else { // to left
                scrolledDown = false;
            }
        }
    }

    /**
     * Requests the next ten when the last visible item is within five of the end. For example,
     * with count 20 and last visible 16, 16 ≥ 15 gives loadRange(20, 30). With no items,
     * findLastVisibleItemPosition returns -1, and -1 ≥ -5 gives loadRange(0, 10).
     */
    protected void loadMoreUsers() {
        int count = usersAdapter.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (lastVisibleItem >= count - 5) {
            userProvider.loadRange(count, count + 10);

            TraceLogger.log(TAG, RoomUsersView.class, "pullRoomUsers", "当前存储用户数： " + count + " 最后显示的用户数:" + lastVisibleItem);
        }
    }

    /**
     * Posts a trim when more than five items lie past the last visible one, keeping five beyond
     * it. For example, count 40 and last visible 10 gives 10 < 35, so TrimUsersEvent(15).
     */
    protected void trimUsers() {
        int count = usersAdapter.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (lastVisibleItem < count - 5) {
            TraceLogger.log(TAG, RoomUsersView.class, "removeRoomUsers", "最后显示的用户数: " + lastVisibleItem + " ,当前存储用户数： " + count);
            EventBusHelper.getInstance().post(new TrimUsersEvent(lastVisibleItem + 5));
        }
    }

    /**
     * Does nothing in the user's own room. Otherwise it animates an int between 100 dp and 150 dp
     * in pixels over 200 ms with ease-in-out, upward when expand is true and downward otherwise.
     * The values go to listener objects built with this view.
     */
    private void animateFollowButton(boolean expand) {
        if (isSelfRoom) {
            return;
        }

        int width_100 = ScreenUtils.dpToPx(getContext(), 100);
        int width_150 = ScreenUtils.dpToPx(getContext(), 150);

        if (expand) {
            ValueAnimator va = ValueAnimator.ofInt(width_100, width_150);
            va.setDuration(200);
            va.setInterpolator(new AccelerateDecelerateInterpolator());
            va.addUpdateListener(new WidthUpdateListener(this));
            va.addListener(new WidthAnimListener(this));
            va.start();
        } else {
            ValueAnimator va = ValueAnimator.ofInt(width_150, width_100);
            va.setDuration(200);
            va.setInterpolator(new AccelerateDecelerateInterpolator());
            va.addUpdateListener(new HeightUpdateListener(this));
            va.addListener(new HeightAnimListener(this));
            va.start();
        }
    }

}
