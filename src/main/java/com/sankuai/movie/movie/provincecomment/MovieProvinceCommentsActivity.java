/*
 * Shows one province's rating header for a movie above a comments fragment, filling the header
 * first from intent extras and then again from a district request. onCreate reads the extras that
 * createIntent puts, paints the header through setHeaderValues, starts loadDistricts, adds
 * MovieProvinceCommentsFragment and subscribes to login and short-comment sync events, both of
 * which lead to refreshAfterLogin. The district reply runs through handleDistricts into
 * setHeaderValues and bindDistribution, where the intent's province name and a nonzero intent
 * score take priority over the reply's values. setupActionBar has to run before the extras are
 * read because it assigns titleView. onDestroy cancels the district subscription and the event
 * subscriptions.
 */
package com.sankuai.movie.movie.provincecomment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drarevel.android.data.sync.DataSyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.ILoginEvent;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.DistrictVo;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.DistrictServiceImpl;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 省份口碑
 */
public class MovieProvinceCommentsActivity extends MovieCompatActivity {
    /**
     * Robust hot-patch hook: each method below first asks PatchProxy whether a replacement is
     * registered for its id, and if so delegates to it and returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView provinceNameLeft;// 省份名（左）
    public TextView scoreLeft;// 评分（左）
    public TextView provinceNameRight;// 省份名（右）
    public TextView scoreRight;// 评分（右）
    public TextView decTitleLeft;
    public TextView decTitleRight;
    public TextView scoreNumView;// 有多少人参与评分
    public TextView provinceTitle;// 标题
    public FrameLayout headerLayout;// header
    public LinearLayout scoreLayout;// 评分条
    public long movieId;// 电影ID
    /**
     * Province name from the intent; when it is non-empty, it takes priority over the name passed
     * to setHeaderValues.
     */
    public String provinceName;//省份名称
    public String movieName;// 电影名称
    /**
     * Score from the intent; when it is nonzero, it takes priority over the score passed to
     * setHeaderValues.
     */
    public float score;// 评分
    /**
     * Read from the score_num extra, which createIntent does not put, so launches through
     * createIntent leave this at 0.
     */
    public int commentCount;// 评论数量
    public String bgColor;
    public TextView titleView;
    /**
     * Rebuilt by bindDistribution on each district reply, with one entry per distribution item.
     */
    public List<ProScoreDistributeItemView> distributionBars;
    /**
     * Kept apart from subscriptions so that onDestroy can cancel the district request on its own.
     */
    public Subscription districtSubscription;
    public ILoginSession loginSession;
    /**
     * Login and sync event subscriptions; they are created only when an intent is present, so
     * onDestroy checks this for null.
     */
    public CompositeSubscription subscriptions;

    /**
     * Sets the default header color and an empty bar list; onCreate later overwrites bgColor with
     * the bg_color extra, which may be absent.
     */
    public MovieProvinceCommentsActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 74524)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 74524);
            return;
        }
        bgColor = "#415b54";
        distributionBars = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16724348)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 16724348);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_province_comments_activity);
        // Runs before the extras are read because it assigns titleView, and the movie name is
        // written to titleView below.
        setupActionBar();
        // Loaded here because the fragment created below needs the session's user id.
        loginSession = ServiceLoaderFacade.load(this, ILoginSession.class);

        provinceNameLeft = findViewById(R.id.provinceName_left);
        scoreLeft = findViewById(R.id.scroe_pro_left);
        provinceNameRight = findViewById(R.id.provinceName_right);
        scoreRight = findViewById(R.id.scroe_pro_right);
        decTitleLeft = findViewById(R.id.dec_title_left);
        decTitleRight = findViewById(R.id.dec_title_right);
        scoreNumView = findViewById(R.id.score_num);
        provinceTitle = findViewById(R.id.title_pro);
        scoreLayout = findViewById(R.id.score_ll);
        headerLayout = findViewById(R.id.header_ll);

        if (getIntent() != null) {
            movieId = getIntent().getLongExtra("movieid", 0);
            provinceName = getIntent().getStringExtra("pro_name");
            movieName = getIntent().getStringExtra("mn");
            score = getIntent().getFloatExtra("score", 0);
            commentCount = getIntent().getIntExtra("score_num", 0);
            bgColor = getIntent().getStringExtra("bg_color");
            // A missing or empty bg_color falls back to the same default color the constructor
            // sets.
            if (!TextUtils.isEmpty(bgColor)) {
                headerLayout.setBackgroundColor(Color.parseColor(bgColor));
            } else {
                headerLayout.setBackgroundColor(Color.parseColor("#415b54"));
            }
            if (!TextUtils.isEmpty(movieName)) {
                titleView.setText(movieName);
                titleView.setVisibility(View.VISIBLE);
            }
            // First header pass, using intent values only; the district reply may repaint the
            // header later.
            setHeaderValues(provinceName, score, commentCount);

            // Started before the fragment is added; its reply arrives later through the subscriber
            // and is passed to handleDistricts.
            loadDistricts();
            MovieProvinceCommentsFragment fragment = MovieProvinceCommentsFragment.newInstance(movieId, loginSession.getUserId());
            // The fragment fills fragment_container, where refreshAfterLogin finds it by id;
            // commitAllowingStateLoss lets the add go through even after the activity state has
            // been saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, MovieProvinceCommentsFragment.class.getName())
                    .commitAllowingStateLoss();

            subscriptions = new CompositeSubscription();
            ILoginEvent event = ServiceLoaderFacade.load(this, ILoginEvent.class);
            if (event != null) {
                // Only login events pass the filter, so other login event types do not refresh the
                // list.
                subscriptions.add(event.getLoginEventObservale()
                        .filter(new Func1<ILoginEvent.LoginEventType, Boolean>() {
                            @Override
                            public Boolean call(ILoginEvent.LoginEventType type) {
                                return type == ILoginEvent.LoginEventType.login;
                            }
                        })
                        .subscribe(SubscriberUtils.fromAction(new Action1<ILoginEvent.LoginEventType>() {
                            @Override
                            public void call(ILoginEvent.LoginEventType type) {
                                refreshAfterLogin();
                            }
                        })));

            }

            // Any short-comment sync change also refreshes the fragment, delivered on the main
            // scheduler because the refresh touches views.
            subscriptions.add(DataSyncManager.getInstance(this).observe(ShortCommentSyncData.class)
                    .observeOn(SchedulerProvider.INSTANCE.getMainScheduler())
                    .subscribe(SubscriberUtils.fromAction(new Action1<ShortCommentSyncData>() {
                        @Override
                        public void call(ShortCommentSyncData data) {
                            refreshAfterLogin();
                        }
                    })));

            return;
        }
        // Reached only when there is no intent, since the screen needs its extras to work.
        finish();
    }

    private void refreshAfterLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7376132)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7376132);
            return;
        }
        // Looks the fragment up by container id rather than by the tag used when adding it;
        // nothing happens if the container is empty or holds a fragment of another type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof QuickFragment) {
            ((MovieProvinceCommentsFragment) fragment).refresh();
        }
    }

    private void setupActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8250321)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8250321);
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the custom title view is never inflated, so titleView stays
        // unassigned.
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // A transparent bar lets the colored header show through behind the custom view.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        View view = LayoutInflater.from(this).inflate(R.layout.fashion_actionbar, null);
        // The custom back button hands off to the normal back handling.
        view.findViewById(R.id.back).setOnClickListener(v -> handleBackClick(v));

        titleView = view.findViewById(R.id.title);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void handleBackClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 10050472)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 10050472);
            return;
        }
        onBackPressed();
    }

    /**
     * 设置Header对应的值
     *
     * @param proName 省份名称
     * @param score   口碑评论分
     * @param number  口碑评论人数
     */
    private void setHeaderValues(String proName, double score, int number) {
        if (PatchProxy.isSupport(new Object[]{proName, new Double(score), new Integer(number)}, this, changeQuickRedirect, 2272841)) {
            PatchProxy.accessDispatch(new Object[]{proName, new Double(score), new Integer(number)}, this, changeQuickRedirect, 2272841);
            return;
        }
        // The intent's province name wins, and the argument is used only when the field is empty;
        // for example, with an empty field and an argument of Hubei, Hubei goes into both name
        // views and the title.
        if (TextUtils.isEmpty(provinceName)) {
            provinceNameRight.setText(TextUtils.isEmpty(proName) ? "" : proName);
            provinceNameLeft.setText(TextUtils.isEmpty(proName) ? "" : proName);
            provinceTitle.setText(getResources().getString(R.string.province_high_comment, proName));
        } else {
            provinceNameRight.setText(provinceName);
            provinceNameLeft.setText(provinceName);
            provinceTitle.setText(getResources().getString(R.string.province_high_comment, provinceName));
        }

        // The score follows the same rule: with an intent score of 8.6 the header keeps showing
        // 8.6 even if the district reply carries 9.1, and with a 0 field a 0 argument leaves both
        // score views blank.
        if (this.score == 0) {
            scoreLeft.setText(score == 0 ? "" : String.valueOf((float) score));
            scoreRight.setText(score == 0 ? "" : String.valueOf((float) score));
        } else {
            scoreLeft.setText(String.valueOf(this.score));
            scoreRight.setText(String.valueOf(this.score));
        }

        // Counts below 1000, including the 0 from launches through createIntent, show no count
        // text and pin both score views to 43dp wide; from 1000 up the count is digit-grouped, so
        // 12345 becomes 12,345 inside the province_comment_num string.
        if (number < 1000) {
            scoreNumView.setText("");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(43.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            scoreLeft.setLayoutParams(params);
            scoreRight.setLayoutParams(params);
        } else {
            DecimalFormat format = new DecimalFormat("#,###");
            BigDecimal decimal = new BigDecimal(String.valueOf(number));
            scoreNumView.setText(getResources().getString(R.string.province_comment_num, format.format(decimal)));
        }
    }

    /**
     * 加载评分的数据
     */
    private void loadDistricts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10160285)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10160285);
            return;
        }
        // Errors and completion are ignored, so a failed request leaves the header with its intent
        // values and adds no bars.
        districtSubscription = new DistrictServiceImpl(this)
                .getDistrict(movieId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new Observer<DistrictVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DistrictVo districtVo) {
                        handleDistricts(districtVo);
                    }
                });
    }

    private void handleDistricts(DistrictVo districtVo) {
        // A null reply is dropped; otherwise the header is repainted from the reply, still subject
        // to the intent-value priority in setHeaderValues.
        if (districtVo != null) {
            setHeaderValues(districtVo.provinceName, districtVo.score, districtVo.scoreNum);
            bindDistribution(districtVo.distribution);
        }
    }

    private void bindDistribution(List<DistrictVo.DistributionItem> distributionItem) {
        if (PatchProxy.isSupport(new Object[]{distributionItem}, this, changeQuickRedirect, 15633182)) {
            PatchProxy.accessDispatch(new Object[]{distributionItem}, this, changeQuickRedirect, 15633182);
            return;
        }
        // A missing or empty distribution hides the whole bar area.
        if (distributionItem == null || distributionItem.size() <= 0) {
            scoreLayout.setVisibility(View.GONE);
            return;
        }

        scoreLayout.setVisibility(View.VISIBLE);
        // Clearing the views and the list first stops repeated replies from stacking duplicate
        // bars.
        scoreLayout.removeAllViews();
        distributionBars.clear();
        // Item i is labeled 5 - i, so a five-item list gives labels 5, 4, 3, 2, 1 in list order.
        for (int i = 0; i < distributionItem.size(); i++) {
            ProScoreDistributeItemView bar = new ProScoreDistributeItemView(this);
            distributionBars.add(
                    bar.setScore(
                            distributionItem.get(i).percent,
                            5 - i,
                            true));
            scoreLayout.addView(bar);
        }

        // Once the bars are in place, the header switches layout: the name and the description
        // title show on the left, the score shows on the right, and their opposite twins are
        // hidden.
        provinceNameLeft.setVisibility(View.VISIBLE);
        provinceNameRight.setVisibility(View.GONE);
        scoreLeft.setVisibility(View.GONE);
        scoreRight.setVisibility(View.VISIBLE);
        decTitleLeft.setVisibility(View.VISIBLE);
        decTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16453017)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16453017);
            return;
        }
        // Cancelling both subscriptions stops late district replies or events from reaching the
        // views of a destroyed activity.
        super.onDestroy();
        if (districtSubscription != null) {
            districtSubscription.unsubscribe();
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Builds the launch intent with the same extra keys onCreate reads; score_num is not put, so
     * the count text stays empty until the district reply supplies a count of at least 1000.
     */
    public static Intent createIntent(Context context, String movieName, long movieId, String provinceName, float score, String bgColor) {
        if (PatchProxy.isSupport(new Object[]{context, movieName, new Long(movieId), provinceName, new Float(score), bgColor}, null, changeQuickRedirect, 1036112)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, movieName, new Long(movieId), provinceName, new Float(score), bgColor}, null, changeQuickRedirect, 1036112);
        }
        Intent intent = new Intent(context, MovieProvinceCommentsActivity.class);
        intent.putExtra("movieid", movieId);
        intent.putExtra("score", score);
        intent.putExtra("pro_name", provinceName);
        intent.putExtra("mn", movieName);
        intent.putExtra("bg_color", bgColor);
        return intent;
    }
}
