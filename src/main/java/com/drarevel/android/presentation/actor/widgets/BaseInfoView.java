/*
 * Renders an actor header in one of two layouts: a full-width big layout when a background image
 * exists or when neither image exists, and a small avatar layout otherwise. bindActor stores the
 * id and passes the info through renderInfo, renderLayout, loadImages, renderNames and
 * renderFollowButton. The boolean returned by loadImages decides which set of views gets the
 * names, the follow button and, later, the birthday badge. renderBirthday reads that stored flag,
 * so it should run after bindActor. A follow tap goes through login and network checks to a use
 * case, then posts a focus event on the bus, and one bus observer keeps the current follow
 * button's text in step with that event.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.actor.usecase.ActorCountUseCase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.actor.ActorDisplayUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.provider.ActorRepositoryProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.CelebrityFocusModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.time.SntpClock;
import com.trello.rxlifecycle.RxLifecycle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * Both view sets are inflated together and only their visibility changes, so the field references
 * stay valid across repeated bindActor calls.
 */
public class BaseInfoView extends ConstraintLayout {

    private ViewGroup layoutSmall;
    private ImageView smallAvatar;
    private TextView smallName;
    private TextView smallNameEn;
    private TextView smallCharacter;
    private TextView smallFollowState;
    private TextView smallBirthState;//生日应援

    private ViewGroup layoutBig;
    private ImageView bigAvatar;
    private ImageView bigBottomGradient;
    private TextView bigName;
    private TextView bigNameEn;
    private TextView bigCharacter;
    private TextView bigFollowState;
    private TextView bigBirthState;//生日应援

    private int state = 0;
    /**
     * Stays -1 until bindActor runs; click handlers, analytics maps and the bus observer all read
     * this field when they fire, not when they were set up.
     */
    private long actorId = -1;
    private Context context;

    private ImageLoader imageLoader;
    private IEnvironment environment;
    private ILoginSession loginSession;
    private MediumRouter router;//用于生日应援路由

    public BaseInfoView(Context context) {
        this(context, null);
    }

    public BaseInfoView(Context con_text, AttributeSet atts_et) {
        this(con_text, atts_et, 0);
    }

    /**
     * The two shorter constructors chain here, so the layout is inflated and the four services are
     * loaded for every construction path; later methods use these services without null checks.
     */
    public BaseInfoView(Context context, AttributeSet test, int testAtt) {
        super(context, test, testAtt);
        this.context = context;
        initViews(context);

        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class, true);
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        router = ServiceLoaderFacade.load(context, MediumRouter.class);//用于生日应援路由
    }

    private void initViews(Context context) {
        // Attaching to this view means the following findViewById calls search the inflated
        // layout; both the big and the small group must exist in it.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_base_info_view, this, true);

        layoutSmall = findViewById(R.id.layout_small);
        smallAvatar = findViewById(R.id.iv_small_avatar);
        smallName = findViewById(R.id.tv_small_name);
        smallNameEn = findViewById(R.id.tv_small_name_en);
        smallCharacter = findViewById(R.id.tv_small_character);
        smallFollowState = findViewById(R.id.tv_small_follow_state);
        smallBirthState = findViewById(R.id.tv_small_birth_state);//生日应援

        layoutBig = findViewById(R.id.layout_big);
        bigAvatar = findViewById(R.id.iv_big_avatar);
        bigBottomGradient = findViewById(R.id.actor_header_bottom_gradient);
        bigName = findViewById(R.id.tv_big_name);
        bigNameEn = findViewById(R.id.tv_big_name_en);
        bigCharacter = findViewById(R.id.tv_big_character);
        bigFollowState = findViewById(R.id.tv_big_follow_state);
        bigBirthState = findViewById(R.id.tv_big_birth_state);//生日应援
    }

    /**
     * Written by renderLayout and read by renderBirthday and isLargeLayout, so those give the
     * layout chosen by the most recent bind.
     */
    private boolean isBigLayout = false;
    private TextView followStateView;
    /**
     * Guards the single bus subscription made in observeFollowState; followStateView is the button
     * that subscription writes to.
     */
    private boolean followObserverAdded = false;

    // 渲染页面的大入口
    public final void bindActor(long id, ActorInfo info) {
        // The id is stored before rendering because the follow click and event code read actorId
        // instead of a field of info.
        actorId = id;
        renderInfo(info);
    }

    private void renderInfo(ActorInfo info) {
        // A null info hides the whole header and leaves the previous text, images and listeners as
        // they were.
        if (info == null) {
            this.setVisibility(GONE);
            return;
        }

        renderLayout(info);
        this.setVisibility(VISIBLE);
    }

    private void renderLayout(ActorInfo info) {

        // Images are loaded first because their result picks the layout that the names and the
        // follow button are written into.
        isBigLayout = loadImages(info);

        if (isBigLayout) {
            layoutBig.setVisibility(VISIBLE);
            LayoutParams params = (LayoutParams) layoutBig.getLayoutParams();
            // Height is the screen width divided by about 1.389; for example, a width of 1080
            // gives 1080 / 1.3888888 ≈ 777 pixels, truncated to an int.
            params.height = (int) (((float) DimensionUtils.getScreenWidth()) / 1.3888888F);
            params.width = DimensionUtils.getScreenWidth();//背景铺满全屏
            layoutBig.setLayoutParams(params);

            layoutSmall.setVisibility(GONE);
        } else {
            layoutBig.setVisibility(GONE);
            layoutSmall.setVisibility(VISIBLE);
        }

        renderNames(info, isBigLayout);
        renderFollowButton(info, isBigLayout);
    }

    // 载入图片并返回是否为大图模式
    // 大图模式时在 bigAvatar 上，反之在 smallAvatar 上
    private boolean loadImages(ActorInfo info) {
        // When both URLs are empty, the placeholder goes on bigAvatar and true is returned, so the
        // big layout shows even though nothing is loaded.
        if (TextUtils.isEmpty(info.bgImg) && TextUtils.isEmpty(info.avatar)) {
            // 为空则显示默认背景，样式类似大图样式
            bigAvatar.setImageResource(R.drawable.drarevel_actor_bg_temp_no_actor);
            return true;
        }

        // A background URL wins over an avatar: the avatar is ignored and the big layout is used.
        if (!TextUtils.isEmpty(info.bgImg)) {
            // 大图，无论有无 avatar 都显示大图
            RequestOptions option = new RequestOptions.Builder()
                    .bitmapCallback(new BitmapCallback() {
                        // The callback sets the bitmap itself; on failure a fallback is set as the
                        // background instead, so any earlier image may stay in front of it.
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            bigAvatar.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onError(Exception e) {
                            bigAvatar.setBackgroundResource(R.drawable.drarevel_actor_bg_default_load_fail_big);
                        }
                    }).build();
            imageLoader.advanceLoad(bigAvatar, ImageUrlUtils.getResizedUrl(info.bgImg,
                    375, 270, 3), option);

            // If building the gradient bitmap throws, a drawable gradient is set as the background
            // instead, so the bottom fade still shows.
            try {
                Bitmap advanceFillet = ActorDisplayUtils.createBlurredGradientBitmap("#1A191C", context);
                bigBottomGradient.setImageBitmap(advanceFillet);
            } catch (Exception e) {
                // 异常时使用另外一种渐变颜色背景。
                bigBottomGradient.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.drarevel_actor_movie_cover_gradient_100_0));
            }

            return true;//大图模式
        } else {
            // 没有大图url时在小头像上加载头像
            if (!TextUtils.isEmpty(info.avatar)) {
                RequestOptions option = new RequestOptions.Builder()
                        .errorResId(R.drawable.drarevel_actor_bg_default_load_fail_big).build();
                imageLoader.advanceLoad(smallAvatar,
                        ImageUrlUtils.getResizedUrl(info.avatar, 115, 160),
                        option);
            }

            return false;
        }
    }

    private void renderNames(ActorInfo info, boolean bigLayout) {
        // Null or empty names become empty strings, so text left over from an earlier bind is
        // cleared rather than kept.
        String cnm = TextUtils.isEmpty(info.cnm) ? "" : info.cnm;
        String enm = TextUtils.isEmpty(info.enm) ? "" : info.enm;
        String titles = joinTitles(info.titleList);

        if (bigLayout) {
            bigName.setText(cnm);
            bigNameEn.setText(enm);
            bigCharacter.setText(titles);
        } else {
            smallName.setText(cnm);
            smallNameEn.setText(enm);
            smallCharacter.setText(titles);
        }
    }

    /**
     * Joins titles with one space after each, including the last; for example, the list of titles
     * A and B gives "A B ".
     */
    private String joinTitles(List<String> titleList) {
        if (CollectionUtils2.isEmpty(titleList)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String title : titleList) {
            sb.append(title);
            sb.append(" ");
        }

        return sb.toString();
    }

    private void renderFollowButton(ActorInfo info, boolean bigLayout) {
        // A followState of 0 picks the first label; any other value counts as already followed.
        String msg = info.followState == 0 ? "关注" : "已关注";
        TextView button;
        if (bigLayout) {
            button = bigFollowState;
        } else {
            button = smallFollowState;
        }
        button.setText(msg);

        // The listener captures info, so requestFollow logs the analytics key for the followState
        // at bind time, not the state after earlier taps.
        button.setOnClickListener(v -> requestFollow(info, cnt -> {
            // The use case result is treated as followed when positive; zero or negative shows the
            // unfollow message and label.
            boolean fallow = cnt > 0;
            SnackbarUtils.show(getContext(), fallow ? "关注影人成功" : "取消关注影人成功");
            button.setText(fallow ? "已关注" : "关注");

            // 上报 event
            CelebrityFocusModel model = new CelebrityFocusModel(actorId, fallow);
            // Posting on the bus also reaches this view's own observer, which sets the same label
            // on followStateView again.
            BusApiFactory.createProxy(EventStreams.class)
                    .observeCelebrityFocus()
                    .post(model);
        }));

        // The bus observer is registered once; later calls only switch the button it updates.
        observeFollowState(button);
    }

    private void requestFollow(ActorInfo info, Action1<Integer> action) {
        // Without login, the login flow is started and the action is never called, so the button
        // text stays unchanged.
        if (!loginSession.isLogin()) {
            SnackbarUtils.show(getContext(), "登录之后才能关注影人");
            loginSession.login(getContext(), null);
            return;
        }
        // Checked after login, so a logged-out user without a network is sent to login first.
        if (!DeviceUtils.isNetworkAvailable(getContext())) {
            SnackbarUtils.showResource(getContext(), R.string.drarevel_actor_network_not_available);
            return;
        }
        // The actor id is put under two keys so both receive the same value.
        Map<String, Object> extraMGEInfo = new HashMap<>();
        extraMGEInfo.put("actorId", this.actorId);

        extraMGEInfo.put("celebrity_id", this.actorId);
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                .logMge(info.followState == 0 ? "b_ivdxy0k4" : "b_8h8j6wsb",
                        extraMGEInfo);
        // The key pairs the actor id with the session token read at tap time.
        ActorRepository.ActorKey actorKey = new ActorRepository.ActorKey(this.actorId, loginSession.getToken());
        ActorRepository actorRepository = ActorRepositoryProvider.getActorRepository(getContext());
        // bindView ends the subscription when the view is detached, so a result that arrives later
        // does not call the action.
        new ActorCountUseCase(actorRepository, SchedulerProvider.INSTANCE)
                .execute2(new PageParams<>(actorKey))
                .compose(RxLifecycle.bindView(this))
                .subscribe(RxObservers.ofNext(action));
    }

    private void observeFollowState(TextView textView) {
        // Runs on every bind; if the context is not a LifecycleOwner, an error is logged and
        // followStateView is not updated, so no bus update reaches the button.
        if (!(textView.getContext() instanceof LifecycleOwner)) {
            DrarevelCodeLog.e(textView.getContext(),
                    CodeLogScene.Movie.ACTOR_DETAIL, "影人关注",
                    "BaseInfoView 没有用在 LifecycleOwner 的 Fragment/Activity");
            return;
        }

        // Set before the early return so a bind that switches layouts redirects the existing
        // observer to the newly chosen button.
        followStateView = textView;
        if (followObserverAdded) {
            return;
        }
        followObserverAdded = true;

        BusApiFactory.createProxy(EventStreams.class)
                .observeCelebrityFocus()
                .observe((LifecycleOwner) textView.getContext(), new Observer<CelebrityFocusModel>() {
                    @Override
                    public void onChanged(CelebrityFocusModel follow) {
                        // Events for other actors are ignored; the compared id is the one stored
                        // at the time of the event, so a rebind to a new actor is handled.
                        if (follow.celebrityUserId == actorId) {
                            // 更新 textView
                            String s = follow.isFollow ? "已关注" : "关注";
                            followStateView.setText(s);
                        }
                    }
                });
    }

    /**
     * Returns false until the first bind with non-null info.
     */
    public final boolean isLargeLayout() {
        return isBigLayout;
    }


    /**
     * 生日应援
     *
     * @param actorInfo    --影人信息
     * @param recentMovies --影人最近的作品
     */
    public final void renderBirthday(ActorInfo actorInfo, List<RecentMovie> recentMovies) {
        // The badge is chosen from the layout flag set by the last bindActor, so calling this
        // first uses the small layout's badge.
        TextView birthdayTextView = this.isBigLayout ? bigBirthState : smallBirthState;
        // Any missing piece hides the badge and returns before any click listener or analytics is
        // set.
        if (actorInfo == null
                || TextUtils.isEmpty(actorInfo.birthday)
                || CollectionUtils2.isEmpty(recentMovies)) {
            birthdayTextView.setVisibility(GONE);
            return;
        }

        long currentTime = SntpClock.currentTimeMillis();
        Date date = new Date(currentTime);
        // The pattern "MM-dd" yields, for example, "07-05", the form that the birthday suffix is
        // compared against.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String currentDate = formatter.format(date);//获取当前日期,eg:07-05

        // Drops everything up to the first dash; for example, "1980-07-05" becomes "07-05". With
        // no dash, indexOf gives -1 and the whole string is kept.
        int separatorIndex = actorInfo.birthday.indexOf("-");
        String actorBirthday = actorInfo.birthday.substring(separatorIndex + 1);
        // The badge shows only when the channel id is 1 and the month and day match today;
        // otherwise it is hidden.
        if (environment.getChannelId() == 1 && actorBirthday.equals(currentDate)) {
            birthdayTextView.setVisibility(VISIBLE);
            // Reads actorId and the user id at click time, and passes the actor id in the movieId
            // field of the share card parameters.
            birthdayTextView.setOnClickListener(view -> {
                Map<String, Object> maps = new HashMap<>();
                maps.put("actorId", this.actorId);
                maps.put("celebrity_id", this.actorId);
                ServiceLoaderFacade.load(this.getContext(), IAnalyseClient.class)
                        .logMge("b_movie_m7066fmp_mc", maps);

                MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
                params.type = 3;
                params.movieId = this.actorId;
                params.userId = loginSession.getUserId();
                ActivityLauncher.startActivitySafely(getContext(), router.shareCard(params));
            });

            // A view event is logged each time the badge is shown by this method, separate from
            // the click event above.
            Map<String, Object> maps = new HashMap<>();
            maps.put("celebrity_id", actorId);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_8ta0krrs")
                    .setPageId("b_movie_m7066fmp_mv")
                    .setParams(maps)
                    .setLegacyEventName("view")
                    .build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                    .advancedLogMge(event);

        } else {
            birthdayTextView.setVisibility(GONE);
        }
    }
}
