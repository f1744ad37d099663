/*
 * Shows a countdown to a live room's start and lets the viewer reserve the room. The room info
 * comes in the arguments, and handleArguments copies its id, title, image and start time into
 * fields. onViewCreated then binds the four clock views and the reserve button. While the fragment
 * is resumed, two RxJava streams call updateTimeClock on the main thread. One ticks every second
 * and only redraws. The other asks getServerTime every 300 seconds and stores each non-negative
 * answer as the new start time. A reservation updates the count at once and rolls it back when the
 * server answers false or fails.
 */
package com.drarevel.android.presentation.stream.ui.audience;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.android.data.liveroom.LiveRoomDataSource;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.liveroom.repository.model.LiveRoomInfoBean;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.liveroom.R;
import com.sankuai.movie.notify.notification.NotificationUtils;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

//倒计时页
public class MYLiveCountDownFragment extends MYLivePlayBackWaitFragment {
    /**
     * Static field read by PatchProxy.isSupport at the top of every method. When that check
     * passes, the call goes to PatchProxy.accessDispatch and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start time in epoch milliseconds. It is set first from the room info and later replaced by
     * any non-negative value from getServerTime. updateTimeClock compares it with SntpClock time.
     */
    public long playStartTimeMills;
    public String title;
    /**
     * The order is day, hour, minute, second. updateTimeClock relies on it: index 1 is reduced
     * modulo 24, indices 2 and 3 modulo 60, and index 0 gets what remains.
     */
    public int[] digitalClockResId;
    /**
     * Parallel to digitalClockResId. The entries stay null until onViewCreated binds them.
     */
    public TextView[] digitalClock;
    /**
     * Stays null when the font asset cannot be loaded, and then the clock views keep their layout
     * typeface.
     */
    public Typeface digitalTypeface;

    public AlertDialog alertDialog;

    public TextView tvSubscribe;
    public TextView tvSubscribedNum;

    public LiveRoomDataSource repository;

    public MYLiveCountDownFragment() {
        // Field setup below runs only when PatchProxy does not take the call.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "cb7ff0b0284c9e384b17ccea57927b7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "cb7ff0b0284c9e384b17ccea57927b7f");
            return;
        }
        // Formats the month and day without padding, then the time in 24-hour form, for the
        // expected-start line in onViewCreated.
        dateFormat = new SimpleDateFormat("M月d日 HH:mm");
        digitalClockResId = new int[]{R.id.count_down_time_d, R.id.count_down_time_h, R.id.count_down_time_m, R
                .id.count_down_time_s};
        digitalClock = new TextView[digitalClockResId.length];
        INTERVAL_CLOCK_REFRESH = 1;
        INTERVAL_PLAYTIME_REFRESH = 300;
        // Holds the room id for getServerTime and for the CountDownCallback. It stays null until
        // handleArguments finds a room.
        params = new PageRequest<>(null);
    }

    public SimpleDateFormat dateFormat;

    public long INTERVAL_CLOCK_REFRESH;
    public long INTERVAL_PLAYTIME_REFRESH;
    public PageRequest<String> params;
    /**
     * Recreated in each onResume and unsubscribed in onPause, so both refresh streams run only
     * while the fragment is resumed.
     */
    public CompositeSubscription subscriptions;

    public static MYLiveCountDownFragment getInstance(LiveRoomInfoBean liveRoomInfoBean) {
        if (PatchProxy.isSupport(new Object[]{liveRoomInfoBean}, null, changeQuickRedirect, true,
                "488960b048b51cd32b502d3e118d708e", 4611686018427387904L)) {
            return (MYLiveCountDownFragment) PatchProxy.accessDispatch(
                    new Object[]{liveRoomInfoBean}, null, changeQuickRedirect, true,
                    "488960b048b51cd32b502d3e118d708e");
        }
        Bundle args = new Bundle();
        // The bean goes into the arguments under "KEY_ROOM_INFO", and handleArguments reads the
        // resulting roomInfo after the superclass has processed the bundle.
        args.putSerializable("KEY_ROOM_INFO", liveRoomInfoBean);
        MYLiveCountDownFragment fragment = new MYLiveCountDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                "4aa27ea0d4ad24685146b57bd25dea9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    "4aa27ea0d4ad24685146b57bd25dea9a");
            return;
        }
        super.onCreate(savedInstanceState);
        // Must be set here, before onResume, because the server-time stream calls
        // repository.getServerTime.
        repository = LiveRoomDataSource.getInstance(getContext());
        try {
            // createFromAsset throws when the asset is missing. The catch leaves the typeface
            // null, and onViewCreated then skips setTypeface.
            digitalTypeface = Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF");
        } catch (Exception e) {
            digitalTypeface = null;
        }
    }

    @Override
    public void handleArguments(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false,
                "68db9acf532ca7f7c2f2cd9558ce2800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false,
                    "68db9acf532ca7f7c2f2cd9558ce2800");
            return;
        }
        super.handleArguments(args);
        // If roomInfo is null, the start time stays 0. The first updateTimeClock(-1) then sees the
        // current time past it and fires onCountDownFinished at once, with a null room id.
        if (roomInfo != null) {
            img = roomInfo.baseInfoVO.activityImgUrl;
            params.data = roomInfo.roomId;
            title = roomInfo.baseInfoVO.liveTitle;
            playStartTimeMills = roomInfo.baseInfoVO.liveStartTime;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "d387850a6b035d21c53063fdef935627", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "d387850a6b035d21c53063fdef935627");
            return;
        }
        super.onResume();

        // A new composite is needed on each resume. An RxJava 1 CompositeSubscription that has
        // been unsubscribed unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();

        // startWith(0L) draws the clock right away instead of one second later. observeOn moves
        // each tick to the main thread because updateTimeClock touches views.
        subscriptions.add(Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .startWith(0L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Long l) {
                        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false,
                                "efbe0b1f5f1b86dfaf37df0a587cc82b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false,
                                    "efbe0b1f5f1b86dfaf37df0a587cc82b");
                            return;
                        }
                        // Passing -1 keeps the current start time and only redraws the remaining
                        // time.
                        updateTimeClock(-1);
                    }
                })));


        // Runs once at once and then every 300 seconds, so the start time is refreshed on resume
        // and then periodically.
        subscriptions.add(Observable.interval(300L, TimeUnit.SECONDS, Schedulers.io())
                .startWith(0L)
                .flatMap(new Func1<Long, Observable<Long>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Observable<Long> call(Long aLong) {
                        if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false,
                                "0eb780130b1186468e9f138dbd7194e4", 4611686018427387904L)) {
                            return (Observable<Long>) PatchProxy.accessDispatch(new Object[]{aLong},
                                    this, changeQuickRedirect, false, "0eb780130b1186468e9f138dbd7194e4");
                        }
                        // onErrorReturn turns a failed request into -1. The outer stream therefore
                        // does not terminate, and updateTimeClock ignores the failure and keeps
                        // the previous start time.
                        return repository.getServerTime(params).onErrorReturn(new Func1<Throwable, Long>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Long call(Throwable throwable) {
                                if (PatchProxy.isSupport(new Object[]{throwable}, this,
                                        changeQuickRedirect, false, "973d80b833908e5889f47bf51bcd1f7a",
                                        4611686018427387904L)) {
                                    return (Long) PatchProxy.accessDispatch(new Object[]{
                                                    throwable}, this, changeQuickRedirect, false,
                                            "973d80b833908e5889f47bf51bcd1f7a");
                                }
                                return (long) -1;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Long l) {
                        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, false,
                                "d103c6b54f0f7ba75b87dfdf1be2fbe5", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, false,
                                    "d103c6b54f0f7ba75b87dfdf1be2fbe5");
                            return;
                        }
                        // A non-negative l replaces playStartTimeMills before the clock is
                        // redrawn.
                        updateTimeClock(l);
                    }
                })));
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "8df6ce45f956d650d42cd7a8a07c1cf2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "8df6ce45f956d650d42cd7a8a07c1cf2");
            return;
        }
        super.onPause();
        // The guard covers an onPause with no subscriptions created and a composite that is
        // already unsubscribed.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Redraws the clock from the gap between playStartTimeMills and SntpClock time. A negative
     * startTimeMills keeps the stored start time. Once the start is reached, it hands off to
     * onCountDownFinished and leaves the views unchanged.
     */
    private void updateTimeClock(long startTimeMills) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTimeMills)}, this, changeQuickRedirect,
                false, "47342ef9126e8b3066afbba1d988ee1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTimeMills)}, this,
                    changeQuickRedirect, false, "47342ef9126e8b3066afbba1d988ee1d");
            return;
        }
        if (startTimeMills >= 0) {
            playStartTimeMills = startTimeMills;
        }

        long nowMills = SntpClock.currentTimeMillis();
        // This branch runs on every tick after the start time, so the callback can fire repeatedly
        // until onPause stops the streams.
        if (nowMills >= playStartTimeMills) {
            onCountDownFinished();
            return;
        }
        // Integer division drops the partial second. For example, a gap of 90,061,500 ms becomes
        // 90061 seconds.
        long timeDiffUnit = (playStartTimeMills - nowMills) / 1000;
        // fills seconds, minutes and hours; what remains is the day count for digitalClock[0]
        for (int i = digitalClockResId.length - 1; i > 0; i--) {
            if (digitalClock[i] == null) {
                continue;
            }
            // Tracing 90061 seconds: i=3 gives 1 and leaves 1501; i=2 gives 1 and leaves 25; i=1
            // gives 25 % 24 = 1 and leaves 1 day. The display is 1天 01:01:01.
            long current = timeDiffUnit % (i <= 1 ? 24 : 60);
            String txt = String.format("%02d", current);
            digitalClock[i].setText(txt);
            timeDiffUnit /= (i <= 1 ? 24 : 60);
        }
        // When no whole day remains, the day view is hidden and only hours, minutes and seconds
        // show.
        if (timeDiffUnit > 0) {
            // Two-digit day counts use smaller sizes. The suffix span is 22 dp instead of 26, and
            // the number's text size is 32 instead of 39.
            int textSize = (timeDiffUnit / 10) > 0 ? 22 : 26;
            TextAppearanceSpan daySpan = new TextAppearanceSpan(null, 0, DimensionUtils
                    .dpToPx(textSize), ColorStateList.valueOf(0xffa82011), null);
            int textSizeD = (timeDiffUnit / 10) > 0 ? 32 : 39;
            SpannableString spannableString = new SpannableString(timeDiffUnit + "天");
            // The span starts after the digits, so only the "天" suffix gets the smaller size and
            // the red color. The digits keep the view's own size.
            spannableString.setSpan(daySpan, String.valueOf(timeDiffUnit).length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // setTextSize with one argument is in sp, while the span size was already converted to
            // pixels.
            digitalClock[0].setTextSize(textSizeD);
            digitalClock[0].setText(spannableString);
            digitalClock[0].setVisibility(View.VISIBLE);
        } else {
            digitalClock[0].setVisibility(View.GONE);
        }
    }

    private void onCountDownFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e7623fe58216d1b82426cf62e0e5ba23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e7623fe58216d1b82426cf62e0e5ba23");
            return;
        }
        // Only a host activity implementing CountDownCallback is told. Any other host gets no
        // signal when the countdown ends.
        if (getActivity() instanceof CountDownCallback) {
            ((CountDownCallback) getActivity()).onCountDownFinished(params.data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, "569c9ee576bd59529994b0b170c8834d",
                4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container,
                            savedInstanceState}, this, changeQuickRedirect, false,
                    "569c9ee576bd59529994b0b170c8834d");
        }
        // Reuses the parent's layout and switches it from the wait panel to the countdown and
        // reservation panels.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.findViewById(R.id.panel_wait).setVisibility(View.GONE);
            view.findViewById(R.id.panel_count_down).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_subscribe).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                false, "3669b1ec0151a0e56e9eea0a99c99a2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this,
                    changeQuickRedirect, false, "3669b1ec0151a0e56e9eea0a99c99a2f");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = (TextView) view.findViewById(R.id.count_down_title);
        tvTitle.setText(title);
        TextView descView = (TextView) view.findViewById(R.id.count_down_desc);
        // The clock views must be bound before the updateTimeClock(-1) call below, because that
        // call writes to digitalClock[0] directly.
        for (int i = 0; i < digitalClockResId.length; i++) {
            TextView clockView = (TextView) view.findViewById(digitalClockResId[i]);
            if (digitalTypeface != null) {
                clockView.setTypeface(digitalTypeface);
            }
            digitalClock[i] = clockView;
        }
        // Uses the start time known at this point. Later values from getServerTime change the
        // clock but not this line.
        descView.setText(String.format("预计 %s 开始直播", dateFormat.format(new Date(playStartTimeMills))));
        updateTimeClock(-1);

        tvSubscribe = (TextView) view.findViewById(R.id.tv_subscribe);
        tvSubscribedNum = (TextView) view.findViewById(R.id.tv_subscribe_num);

        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false,
                        "41a4dcdf6cd2c66c06c568000ffe2432", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect,
                            false, "41a4dcdf6cd2c66c06c568000ffe2432");
                    return;
                }
                // A logged-in user reserves at once. Otherwise the reservation runs in the login
                // success callback. In both paths the button is disabled to block a second
                // reservation.
                ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                if (loginSession.isLogin()) {
                    subscribeLive();
                    v.setEnabled(false);
                    v.setClickable(false);
                } else {
                    loginSession.login(getContext(), new ILoginSession.LoginCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void loginSucess() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                                    "742bc2ea61dfaf422462e211ffe8ef06", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                                        false, "742bc2ea61dfaf422462e211ffe8ef06");
                                return;
                            }
                            subscribeLive();
                            v.setEnabled(false);
                            v.setClickable(false);
                        }

                        @Override
                        public void loginFail() {

                        }
                    });
                }
            }
        });

        // Shows the reservation state and count from the room info as they were when the view was
        // created.
        if (roomInfo != null && roomInfo.baseInfoVO != null) {
            setSubscribeInfo(roomInfo.reserveActivity, roomInfo.baseInfoVO.liveReserveNum);
        }


    }

    /**
     * Updates the reservation optimistically. The count and button change before the request, and
     * the result handlers undo the change when the server says false or the request fails.
     */
    private void subscribeLive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "ca7d3251bd19775936ccf9d412b92781", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "ca7d3251bd19775936ccf9d412b92781");
            return;
        }
        if (roomInfo != null && roomInfo.baseInfoVO != null) {
            roomInfo.reserveActivity = true;
            // Incremented in the shared roomInfo, so the rollback handlers below decrement the
            // same value.
            roomInfo.baseInfoVO.liveReserveNum++;
            setSubscribeInfo(true, roomInfo.baseInfoVO.liveReserveNum);
        }

        // A pending reservation answer must not reach the views once they are gone.
        LiveRoomDataSource.getInstance(getContext())
                .reserve(ServiceLoaderFacade.load(getContext(), ILoginSession.class).getUserId() + "",
                        roomInfo.roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(SubscriberWrapper.wrap(new Action1<Boolean>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void call(Boolean aBoolean) {
                                if (PatchProxy.isSupport(new Object[]{aBoolean}, this, changeQuickRedirect, false,
                                        "4e60dd92bd24626f377be361bc745e32", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[]{aBoolean}, this, changeQuickRedirect, false,
                                            "4e60dd92bd24626f377be361bc745e32");
                                    return;
                                }
                                // A false answer restores the unreserved state and count, and then
                                // the error toast is shown.
                                if (!aBoolean && roomInfo != null && roomInfo.baseInfoVO != null) {
                                    roomInfo.reserveActivity = false;
                                    roomInfo.baseInfoVO.liveReserveNum--;
                                    setSubscribeInfo(false, roomInfo.baseInfoVO.liveReserveNum);
                                }
                                if (aBoolean) {
                                    subscribeSuccessTips();
                                } else {
                                    showToast(false);
                                }
                            }
                        }
                        , new Action1() {
                    // The error handler performs the same rollback as a false answer.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(Object o) {
                        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false,
                                "5dafc532e64065eaef8783f834fa048b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false,
                                    "5dafc532e64065eaef8783f834fa048b");
                            return;
                        }
                        if (roomInfo != null && roomInfo.baseInfoVO != null) {
                            roomInfo.reserveActivity = false;
                            roomInfo.baseInfoVO.liveReserveNum--;
                            setSubscribeInfo(false, roomInfo.baseInfoVO.liveReserveNum);
                        }
                        showToast(false);
                    }
                }));
    }

    private void subscribeSuccessTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "e3056c6dae47b43cf119e251a2566752", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e3056c6dae47b43cf119e251a2566752");
            return;
        }
        // With notifications enabled, the success overlay is shown. Otherwise the notification
        // settings fragment opens instead of the overlay.
        if (NotificationUtils.areNotificationsEnabled(getContext())) {
            showToast(true);
        } else {
            MYLiveRoomNotifySettingFragment.show(getFragmentManager());
        }
    }

    /**
     * Shows a reservation overlay centered over the activity's content frame, for success or
     * error. It is removed 3000 ms later.
     */
    private void showToast(boolean isSuccess) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, "4dc81e13eea28185a769a42e5c085711",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)},
                    this, changeQuickRedirect, false, "4dc81e13eea28185a769a42e5c085711");
            return;
        }
        final FrameLayout container = (FrameLayout) getActivity().findViewById(android.R.id.content);
        final View toast = View.inflate(getContext(), isSuccess ? R.layout.drarevel_liveroom_subscribe_success : R.layout.drarevel_liveroom_subscribe_error, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        container.addView(toast, params);
        container.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                        "c5d5b03b33128a78ded7cf4a662ce0a0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "c5d5b03b33128a78ded7cf4a662ce0a0");
                    return;
                }
                // The overlay is removed only if the fragment is not detached at that point.
                if (!isDetached())
                    container.removeView(toast);
            }
        }, 3000);
    }

    /**
     * Puts the reservation button and count into the given state. The button is disabled while
     * reserved.
     */
    private void setSubscribeInfo(boolean subscribed, long subscribeNum) {
        if (PatchProxy.isSupport(new Object[]{new Byte(subscribed ? (byte) 1 : (byte) 0), new
                Long(subscribeNum)}, this, changeQuickRedirect, false,
                "e44744b2fab30de0848b50e72279cfcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(subscribed ? (byte) 1 : (byte) 0),
                    new Long(subscribeNum)}, this, changeQuickRedirect, false,
                    "e44744b2fab30de0848b50e72279cfcf");
            return;
        }
        tvSubscribe.setEnabled(!subscribed);
        tvSubscribe.setClickable(!subscribed);
        if (subscribed) {
            tvSubscribe.setText("您已预约");
            tvSubscribe.setTextColor(getResources().getColor(R.color.drarevel_liveroom_color_4df03d37));
        } else {
            tvSubscribe.setText("立即预约");
            // Bold is set only in this branch and is not cleared in the reserved branch.
            tvSubscribe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvSubscribe.setTextColor(getResources().getColor(R.color.drarevel_liveroom_color_f03d37));
        }
        // The count goes through formatLargeCount before the "人已预约" suffix is added.
        tvSubscribedNum.setText(String.format("%s人已预约", ShareCardUtils.formatLargeCount(subscribeNum)));
    }
}
