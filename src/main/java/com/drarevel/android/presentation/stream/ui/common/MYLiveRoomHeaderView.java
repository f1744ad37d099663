/*
 * Builds the live room top bar from a MYHeaderBean and keeps it current while the view is
 * attached. The constructors inflate the layout, and bind then fills the avatar, title, follow
 * state and background and registers the view as a lifecycle observer. When showNum is set, bind
 * also starts a viewer-count poll that reschedules itself and ends on window detach. Follow taps
 * go through login when needed, flip the follow state on the server and, on success, post a
 * MasterFounderModel to a shared bus. The observer that bind registers on that bus redraws the
 * button. headerBean is shared by the click handlers, the poll and the bus observer, so bind must
 * run before they are used.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewAttachEvent;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.liveroom.repository.model.RoomData;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.bean.AudienceHiddenMode;
import com.drarevel.android.presentation.stream.bean.MYHeaderBean;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Top bar of the live room: anchor avatar and title, follow button and viewer count.
 */
public class MYLiveRoomHeaderView extends LinearLayout implements View.OnClickListener, LifecycleObserver {
    /**
     * Static hook checked by PatchProxy.isSupport at the top of most methods here; when it reports
     * support, accessDispatch receives the arguments and the method returns without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by bind and null before that; onFollowClick returns early while it is null. The avatar
     * click, the poll and the bus observer read it, and a successful follow flips isFollow in
     * place.
     */
    public MYHeaderBean headerBean;

    /**
     * Holds the latest follow request; each tap overwrites it, and onDetachedFromWindow
     * unsubscribes it if it is still running.
     */
    public Subscription followSubscription;
    /**
     * Each poll result or error replaces this with the next delayed request, so
     * onDetachedFromWindow unsubscribes the newest request in the chain.
     */
    public Subscription roomDataSubscription;
    public RelativeLayout headerInfoLayout;
    public ImageView backButton;
    public AvatarView avatarView;
    public TextView titleView;
    public TextView roomNumberView;
    public TextView followButton;
    public ImageView closeButton;
    /**
     * Loaded lazily on the first follow tap and reused on later taps.
     */
    public ILoginSession loginSession;

    public LinearLayout playbackTitleLayout;
    /**
     * Last value passed to showMemberCount, including 0 when the count is hidden; stays 0 until
     * the first poll result.
     */
    public long currentMemberCount;
    public Subscription followEventSubscription;

    @Override
    public void onClick(View v) {
        Object[] args = {v};
        // Redirect check, repeated in the other patched methods: if isSupport is true, the call is
        // forwarded with the same arguments and the normal body below is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "7beb9f8e64694f73f92bd59503adda23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "7beb9f8e64694f73f92bd59503adda23");
            return;
        }
        // Only the follow button is wired to this listener, so a view with any other id falls
        // through and nothing happens.
        if (v.getId() == R.id.tv_anchor_follow) {
            if (loginSession == null) {
                loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
            }
            // A logged-in user follows at once; otherwise login runs first, and the follow happens
            // only in onLoginSuccess, while a failed login does nothing.
            if (loginSession.isLogin()) {
                onFollowClick(v);
            } else {
                //登录
                loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onLoginFailed() {
                    }

                    @Override
                    public final void onLoginSuccess() {
                        Object[] callbackArgs = new Object[0];
                        if (PatchProxy.isSupport(callbackArgs, this, changeQuickRedirect, false, "80bcd4a6b0ffbdd148a530c4dfd36465", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(callbackArgs, this, changeQuickRedirect, false, "80bcd4a6b0ffbdd148a530c4dfd36465");
                            return;
                        }
                        // Passes the originally tapped view, so it is disabled and re-enabled just
                        // as on a direct tap.
                        MYLiveRoomHeaderView.this.onFollowClick(v);
                    }
                });
            }
            // The external listener is told of the tap right away, before login finishes and
            // before the follow request returns, whatever the outcome.
            if(followListener != null){
                followListener.onClick(v);
            }
        }
    }

    public View.OnClickListener followListener;
    /**
     * Holds one listener; a later call replaces it, and null turns the callback off.
     */
    public void setFollowListener(View.OnClickListener listener){
        followListener=listener;
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4d13fd57173e9cfd4afcef63c8bfa470", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4d13fd57173e9cfd4afcef63c8bfa470");
            return;
        }
        // Stops any pending follow request and the poll chain so their main-thread callbacks do
        // not run on a detached view; the bus observer is tied instead to the lifecycle owner
        // passed to bind.
        if (followSubscription != null && !followSubscription.isUnsubscribed()) {
            followSubscription.unsubscribe();
        }
        if (roomDataSubscription != null && !roomDataSubscription.isUnsubscribed()) {
            roomDataSubscription.unsubscribe();
        }
        super.onDetachedFromWindow();

    }

    /**
     * Code-created instance; both constructors build the same view tree through initViews.
     */
    public MYLiveRoomHeaderView(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5933a3f1e5b114b66f2aa9183cc06ff8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5933a3f1e5b114b66f2aa9183cc06ff8");
            return;
        }
        initViews(context);
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public MYLiveRoomHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "08db5fdb4fe0e0d0f21d6de9492d557c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "08db5fdb4fe0e0d0f21d6de9492d557c");
            return;
        }
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "070a836494954146815a0fa755625ed8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "070a836494954146815a0fa755625ed8");
            return;
        }
        // Inflates with this view as the root, so the children attach directly to this
        // LinearLayout. The casts below rely on the layout ids having these widget types, or they
        // throw ClassCastException.
        LayoutInflater.from(context).inflate(R.layout.drarevel_liveroom_header_view, this);
        headerInfoLayout = (RelativeLayout) findViewById(R.id.ll_header_info);
        backButton = (ImageView) findViewById(R.id.iv_header_left_back);
        avatarView = (AvatarView) findViewById(R.id.iv_head_icon);
        titleView = (TextView) findViewById(R.id.iv_title_name);
        roomNumberView = (TextView) findViewById(R.id.tv_room_number);
        playbackTitleLayout = (LinearLayout) findViewById(R.id.ll_header_playback_title);
        followButton = (TextView) findViewById(R.id.tv_anchor_follow);
        closeButton = (ImageView) findViewById(R.id.iv_close);
    }

    /**
     * Registers this view as an observer before the null check, so ON_DESTROY still reaches
     * unRegisterFollowEvent. With a null bean the method stops there and the inflated defaults
     * stay on screen.
     */
    public final void bind(LifecycleOwner lifecycleOwner, MYHeaderBean headerBean) {
        Object[] args = {lifecycleOwner, headerBean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "af0ded46d9f6734740b525b836f66f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "af0ded46d9f6734740b525b836f66f57");
            return;
        }
        lifecycleOwner.getLifecycle().addObserver(this);
        this.headerBean = headerBean;
        if (this.headerBean == null) {
            return;
        }
        this.setClickable(true);

        avatarView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] clickArgs = {view};
                if (PatchProxy.isSupport(clickArgs, this, changeQuickRedirect, false, "7a958c32428fca4e3511bb08424780de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(clickArgs, this, changeQuickRedirect, false, "7a958c32428fca4e3511bb08424780de");
                    return;
                }
                // When no profile router is loaded, no navigation happens but the analytics event
                // is still logged. The catch keeps a failed navigation from crashing the click.
                UserProfileRouter userProfile = ServiceLoaderFacade.load(MYLiveRoomHeaderView.this.getContext(), UserProfileRouter.class);
                if (userProfile != null) {
                    try {
                        MYLiveRoomHeaderView.this.getContext().startActivity(userProfile.goToUserProfile(MYLiveRoomHeaderView.this.headerBean.userId, MYLiveRoomHeaderView.this.headerBean.avatarUrl));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
                // The map is filled with bind's headerBean argument, which is the same object as
                // the field at bind time.
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).logMge("b_movie_o49kewoq_mc", new HashMap<String, Object>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    {
                        put("userid", headerBean.userId);
                    }
                });
            }
        });

        // Polling starts with zero delay only when showNum is set. Its first result arrives on the
        // main thread later, after the visibility line below has already run.
        if (this.headerBean.showNum) {
            this.startRoomDataPolling(0);
        }
        if (roomNumberView != null) {
            roomNumberView.setVisibility(this.headerBean.showNum ? VISIBLE : GONE);
        }
        // Sets the initial button state from the bean; later changes arrive through the bus
        // observer registered at the end of bind.
        updateFollowButton(this.headerBean.isFollow);
        followButton.setOnClickListener(this);

        avatarView.setAvatarUrl(this.headerBean.avatarUrl);
        if (TextUtils.isEmpty(this.headerBean.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(this.headerBean.title);
            titleView.setVisibility(VISIBLE);
        }

        // status 4 is the playback state
        if (this.headerBean.status == 4) {
            headerInfoLayout.setBackgroundResource(R.drawable.drarevel_liveroom_playback_title_bg);
            playbackTitleLayout.setVisibility(VISIBLE);
        } else {
            headerInfoLayout.setBackgroundResource(R.drawable.drarevel_liveroom_title_bg);
            playbackTitleLayout.setVisibility(GONE);
        }

        // Subscribes last, after the button exists in its initial state, so a bus value delivered
        // on registration overwrites it correctly.
        bindMasterFollowEvents(lifecycleOwner, this.headerBean);
    }

    /**
     * Seconds between polls: starts at 5, is replaced by any positive clientDataPeriod from the
     * server, and otherwise keeps its last value, including after errors.
     */
    public int clientDataPeriod=5;
    /**
     * Each call makes one delayed request and, once it answers or fails, calls itself again.
     * Example: bind calls with 0, so the fetch is immediate; a result with clientDataPeriod 10
     * sets the field to 10 and schedules the next fetch in 10 seconds; a later result with 0 keeps
     * 10.
     */
    private void startRoomDataPolling(final int delay) {
        Object[] args = {delay};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a5927bde48a8a0bfae7c18be802907d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a5927bde48a8a0bfae7c18be802907d8");
            return;
        }

        roomDataSubscription = LiveRoomDataSource.getInstance(getContext())
                .getRoomData(headerBean.roomId)
                .subscribeOn(Schedulers.io())
                .delaySubscription((delay), TimeUnit.SECONDS)
                .compose(new Observable.Transformer<RoomData, RoomData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Observable<RoomData> call(Observable<RoomData> roomDataRx) {
                        Object[] transformArgs = {roomDataRx};
                        if (PatchProxy.isSupport(transformArgs, this, changeQuickRedirect, false, "019038942ad84f5d3d93b9d0a7425a8a", 4611686018427387904L)) {
                            return (Observable) PatchProxy.accessDispatch(transformArgs, this, changeQuickRedirect, false, "019038942ad84f5d3d93b9d0a7425a8a");
                        }
                        // stop once the view is detached
                        return roomDataRx.takeUntil(headerClicks);
                    }
                }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<RoomData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(RoomData roomData) {
                        Object[] nextArgs = {roomData};
                        if (PatchProxy.isSupport(nextArgs, this, changeQuickRedirect, false, "875bbd69064a4d9583be096491e7fc03", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(nextArgs, this, changeQuickRedirect, false, "875bbd69064a4d9583be096491e7fc03");
                            return;
                        }
                        // doOnNext runs before the subscriber, so the next poll is scheduled on
                        // the main thread before this count is shown.
                        if(roomData.clientDataPeriod>0) {
                            clientDataPeriod = roomData.clientDataPeriod;
                        }
                        // Reassigns roomDataSubscription to the new request, which ends at the
                        // first detach through the takeUntil above.
                        startRoomDataPolling(clientDataPeriod);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Throwable throwable) {
                        Object[] errorArgs = {throwable};
                        if (PatchProxy.isSupport(errorArgs, this, changeQuickRedirect, false, "4a10c6c07d7e87b09b12d592955aefe5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(errorArgs, this, changeQuickRedirect, false, "4a10c6c07d7e87b09b12d592955aefe5");
                            return;
                        }
                        // A failed request is retried after the current period, so a failing
                        // source is retried repeatedly until the view detaches.
                        startRoomDataPolling(clientDataPeriod);
                    }
                })
                .subscribe(SubscriberWrapper.create(new Action1<RoomData>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(RoomData roomData) {
                        Object[] nextArgs = {roomData};
                        if (PatchProxy.isSupport(nextArgs, this, changeQuickRedirect, false, "ae0f1be93c38c2c31e8150df8cf2899a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(nextArgs, this, changeQuickRedirect, false, "ae0f1be93c38c2c31e8150df8cf2899a");
                            return;
                        }
                        showMemberCount(roomData.liveShowNum);
                    }
                }));
    }

    /**
     * 更新在场用户数
     */
    private void showMemberCount(final long memberCount) {
        Object[] args = {new Long(memberCount)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a34d8522993a2e8ea59ab112e0b7d3f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a34d8522993a2e8ea59ab112e0b7d3f1");
            return;
        }
        // Stores the count before any visibility check, so getCurrentMemberCount reports it even
        // while the label is hidden.
        this.currentMemberCount = memberCount;
        // The label shows only when showNum is set and the count is non-zero; a count of 0 hides
        // it even in a room that shows numbers.
        if (headerBean.showNum && memberCount != 0) {
            roomNumberView.setVisibility(VISIBLE);
            roomNumberView.setText (String.format ("%s 人正在观看", ShareCardUtils.formatLargeCount (memberCount)));
        } else {
            roomNumberView.setVisibility (GONE);
        }
    }

    public long getCurrentMemberCount() {
        return currentMemberCount;
    }

    /**
     * Switches view to visible or hidden mode.
     */
    public void setHiddenMode(AudienceHiddenMode mode) {
        Object[] args = {mode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "a4850ea638145a3d29530364504f953e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "a4850ea638145a3d29530364504f953e");
            return;
        }

        // Portrait modes show the close button and landscape modes show the back button; the
        // HIDDEN variants also hide the info block. A null mode throws, and a value not listed
        // leaves visibility unchanged.
        switch (mode) {
            case PORTRAIT_NORMAL:
                headerInfoLayout.setVisibility(VISIBLE);
                backButton.setVisibility(GONE);
                closeButton.setVisibility(VISIBLE);
                break;
            case PORTRAIT_HIDDEN:
                headerInfoLayout.setVisibility(GONE);
                backButton.setVisibility(GONE);
                closeButton.setVisibility(VISIBLE);
                break;
            case LANDSCAPE_NORMAL:
                headerInfoLayout.setVisibility(VISIBLE);
                backButton.setVisibility(VISIBLE);
                closeButton.setVisibility(GONE);
                break;
            case LANDSCAPE_HIDDEN:
                headerInfoLayout.setVisibility(GONE);
                backButton.setVisibility(VISIBLE);
                closeButton.setVisibility(GONE);
                break;
        }
    }

    /**
     * Applies the base mode first, then the playback title, which setHiddenMode does not touch: it
     * is visible in both NORMAL modes and gone in both HIDDEN modes.
     */
    public void setHiddenModeForPlayback(AudienceHiddenMode mode){
        Object[] args = {mode};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "1d50cda1974fe9abba4d23d9b6313d33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "1d50cda1974fe9abba4d23d9b6313d33");
            return;
        }
        // Must run before the switch below so that the base visibility is set first.
        setHiddenMode(mode);

        switch (mode) {
            case PORTRAIT_NORMAL:
            case LANDSCAPE_NORMAL:
                playbackTitleLayout.setVisibility(VISIBLE);
                break;
            case PORTRAIT_HIDDEN:
            case LANDSCAPE_HIDDEN:
                playbackTitleLayout.setVisibility(GONE);
                break;
        }
    }

    /**
     * Field initializers run after the LinearLayout constructor and before initViews, so this is
     * ready before bind can start a poll. It passes on only DETACH events, and each takeUntil
     * subscribes to it anew, so a poll request ends at the first detach after it starts.
     */
    public Observable<ViewAttachEvent> headerClicks = RxView.attachEvents(this).filter(new Func1<ViewAttachEvent, Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Boolean call(ViewAttachEvent event) {
            Object[] args = {event};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "644f1e51cfce6e65459c781108def734", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "644f1e51cfce6e65459c781108def734");
            }
            return event.kind() == ViewAttachEvent.Kind.DETACH;
        }
    });

    /**
     * Runs when the lifecycle owner given to bind reaches ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unRegisterFollowEvent() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "aead77be5f060dffab3daba9e86da47c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "aead77be5f060dffab3daba9e86da47c");
            return;
        }
        if (followEventSubscription != null && !followEventSubscription.isUnsubscribed()) {
            followEventSubscription.unsubscribe();
        }
    }

    /**
     * Registers with the lifecycleOwner from bind, so the observer follows that owner's lifecycle
     * rather than the window attach state.
     */
    private void bindMasterFollowEvents(LifecycleOwner lifecycleOwner, MYHeaderBean headerBean) {
        Object[] args = {lifecycleOwner, headerBean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "71c1f15268c24cf7c86404e39dcbeb7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "71c1f15268c24cf7c86404e39dcbeb7d");
            return;
        }
        //订阅发生变化的事件
        BusApiFactory.createProxy(EventStreams.class)
                .observeMasterFounder()
                .observe(lifecycleOwner, new Observer<MasterFounderModel>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(MasterFounderModel masterFounderModel) {
                        Object[] eventArgs = {masterFounderModel};
                        if (PatchProxy.isSupport(eventArgs, this, changeQuickRedirect, false, "7b75d4387ad134aa4b71dbe2f57d02a5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(eventArgs, this, changeQuickRedirect, false, "7b75d4387ad134aa4b71dbe2f57d02a5");
                            return;
                        }
                        // Compares the ids with ==; only events for this header's user update it.
                        // Events posted by this view's own onFollowClick come back here too, which
                        // is how the button changes after a tap.
                        if (masterFounderModel.masterUserId == headerBean.userId) {
                            // Writes the state back before redrawing so the next tap requests the
                            // opposite; for a self-posted event the value already matches.
                            headerBean.isFollow = masterFounderModel.isFollow;
                            updateFollowButton(masterFounderModel.isFollow);
                        }
                    }
                });
    }

    private void updateFollowButton(boolean isFollow) {
        Object[] args = {isFollow ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e51bafbbcd5a3c862cb6a168e5b5fa43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e51bafbbcd5a3c862cb6a168e5b5fa43");
            return;
        }
        // Unfollowed shows the follow label with the follow background and white text; followed
        // switches to the followed label, its background and grey text.
        if (!isFollow) {
            followButton.setText("关注");
            followButton.setBackgroundResource(R.drawable.drarevel_liveroom_anchor_follow_bg);
            followButton.setTextColor(getResources().getColor(R.color.drarevel_liveroom_color_ffffff));
        } else {
            followButton.setText("已关注");
            followButton.setBackgroundResource(R.drawable.drarevel_liveroom_anchor_unfollow_bg);
            followButton.setTextColor(getResources().getColor(R.color.drarevel_liveroom_color_999999));
        }
    }

    /**
     * Disables the tapped view until a result or error arrives, which blocks double taps, and
     * requests the opposite of the current state. Example: isFollow false sends setFollow(userId,
     * true); on success isFollow becomes true, analytics logs follow "yes", and the bus post
     * redraws the button as followed.
     */
    private void onFollowClick(final View v) {
        Object[] args = {v};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b17b3c5abab21e11f8fb54739ec45cf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b17b3c5abab21e11f8fb54739ec45cf8");
            return;
        }
        if (headerBean == null) {
            return;
        }
        v.setEnabled(false);

        followSubscription = LiveRoomDataSource.getInstance(getContext())
                .setFollow(headerBean.userId, !headerBean.isFollow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Boolean isSuccess) {
                        Object[] resultArgs = {isSuccess};
                        if (PatchProxy.isSupport(resultArgs, this, changeQuickRedirect, false, "23ccc388efea9b0d05f175695308b4e1", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(resultArgs, this, changeQuickRedirect, false, "23ccc388efea9b0d05f175695308b4e1");
                            return;
                        }
                        v.setEnabled(true);
                        // A null or false result re-enables the button but leaves isFollow and the
                        // button's look unchanged.
                        if (isSuccess == null || !isSuccess) {
                            return;
                        }
                        // The button is not redrawn here; the redraw comes from the bus observer
                        // registered in bind once the post below is delivered.
                        headerBean.isFollow = !headerBean.isFollow;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userid", headerBean.userId);
                        map.put("follow", headerBean.isFollow ? "yes" : "no");
                        ServiceLoaderFacade.load(MYLiveRoomHeaderView.this.getContext(), IAnalyseClient.class).logMge("b_movie_862lmgbl_mc", map);
                        //关注成功静默刷新数据
                        MasterFounderModel data = new MasterFounderModel(headerBean.userId, headerBean.isFollow);
                        // Posting to the shared stream also updates any other observer of this
                        // user's follow state, not just this header.
                        BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().post(data);
                    }
                }, new Action1<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Throwable throwable) {
                        Object[] errorArgs = {throwable};
                        if (PatchProxy.isSupport(errorArgs, this, changeQuickRedirect, false, "5155ef0735d11352ea9e263e29a02d9f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(errorArgs, this, changeQuickRedirect, false, "5155ef0735d11352ea9e263e29a02d9f");
                            return;
                        }
                        // On error the button is only re-enabled; the follow state and its display
                        // stay as they were.
                        v.setEnabled(true);
                    }
                }));
    }
}
