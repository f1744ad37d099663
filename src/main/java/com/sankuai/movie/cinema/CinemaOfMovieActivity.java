package com.sankuai.movie.cinema;

import android.app.Activity;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.analyse.Analyse;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.ShareModel;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.cinema.fragment.MovieCinemaListFragment;
import com.sankuai.movie.share.builder.ShareList;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxfShareWithUrl;
import com.sankuai.movie.trade.TradeConstants;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CinemaOfMovieActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;

    // Join point descriptors for the woven onCreate / onDestroy advice
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;

    private String movieId;
    private long movieIdNumber;
    private String fragmentTag;
    private String scheduleDate;

    private rx.Subscription subscription;
    private ShareList shareManager;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], void.class);
        } else {
            initJoinPoints();
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CinemaOfMovieActivity.java", CinemaOfMovieActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.cinema.CinemaOfMovieActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 62);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.cinema.CinemaOfMovieActivity", "", "", "",
                        "void"), 267);
    }

    public CinemaOfMovieActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }
        fragmentTag = "CinemaListFragment";
    }

    /**
     * AOP for method: onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "",
                    new Class[]{Bundle.class}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "",
                        new Class[]{Bundle.class}, void.class);
                return;
            }
            JoinPoint jp = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect aspectAdvice = ActivityCreateAspect.getInstance();
            Object[] state = new Object[]{this, savedInstanceState, jp};
            aspectAdvice.aroundOnCreate(new OnCreateAdviceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * AOP for method: onDestroy()
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }
        JoinPoint jp = Factory.makeJP(onDestroyStaticPart, this, this);
        onDestroyAdvice(this, jp, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) jp);
    }

    public static final void onCreateBody(CinemaOfMovieActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.callSuperOnCreate(savedInstanceState);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activity.setContentView(R.layout.activity_cinema_of_movie);
        if (activity.getIntent() != null) {
            Uri uri = activity.getIntent().getData();
            if (uri != null) {
                activity.movieId = uri.getQueryParameter(TradeConstants.MOVIE_ID);
                try {
                    activity.movieIdNumber = Long.parseLong(activity.movieId);
                } catch (Exception e) {
                    activity.movieIdNumber = -1;
                }
                activity.scheduleDate = uri.getQueryParameter(TradeConstants.SCHEDULE_DATE);
                String movieName = uri.getQueryParameter(TradeConstants.MOVIE_NAME);
                activity.getSupportActionBar().setTitle(movieName);
                if (!TextUtils.isEmpty(activity.movieId)) {
                    MovieCinemaListFragment fragment = MovieCinemaListFragment.newInstance(
                            !TextUtils.isEmpty(activity.movieId) ? activity.movieIdNumber : -1, activity.scheduleDate);
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.cinema_fragment_layout, fragment, "CinemaListFragment").commitAllowingStateLoss();
                } else {
                    activity.finish();
                }
            }
        }
    }

    public static final void onCreateAdvice(CinemaOfMovieActivity activity, Bundle savedInstanceState, JoinPoint point)
            throws Throwable {
        ActivityCreateAspect aspectAdvice = ActivityCreateAspect.getInstance();
        Object[] state = new Object[]{activity, savedInstanceState, point};
        aspectAdvice.aroundOnCreate(new OnCreateBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, quickRedirect, false, "",
                new Class[]{Menu.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, quickRedirect, false, "",
                    new Class[]{Menu.class}, boolean.class);
        }
        getMenuInflater().inflate(R.menu.activity_search_and_share_menu, menu);
        if (!TextUtils.isEmpty(movieId)) {
            ((MovieCinemaListFragment) getSupportFragmentManager().findFragmentByTag("CinemaListFragment"))
                    .setDateIndex(this.getActionBarHeight(CinemaOfMovieActivity.this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    private int getActionBarHeight(BaseActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, quickRedirect, false, "",
                new Class[]{BaseActivity.class}, int.class)) {
            return (int) PatchProxy.accessDispatch(new Object[]{activity}, this, quickRedirect, false, "",
                    new Class[]{BaseActivity.class}, int.class);
        }
        if (activity == null) {
            return 0;
        }
        int actionBarHeight = activity.getSupportActionBar().getHeight();
        if (actionBarHeight == 0) {
            TypedValue tv = new TypedValue();
            if (Build.VERSION.SDK_INT >= 11) {
                if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
                }
            } else {
                if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                    actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
                }
            }
        }
        return actionBarHeight;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "",
                new Class[]{MenuItem.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "",
                    new Class[]{MenuItem.class}, boolean.class);
        }
        final MovieCinemaListFragment fragment = (MovieCinemaListFragment) getSupportFragmentManager().findFragmentByTag("CinemaListFragment");
        switch (item.getItemId()) {
            case R.id.action_search:
                final Intent intent = new Intent(CinemaOfMovieActivity.this, SearchCinemaActivity.class);
                intent.putExtra("movie_id", movieIdNumber);
                if (TextUtils.isEmpty(scheduleDate)) {
                    scheduleDate = fragment.getScheduleDate();
                }
                intent.putExtra("movie_date", scheduleDate);
                startActivity(intent);
                Analyse.sendEvent("");
                return true;
            case R.id.share:
                loadMovie();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadMovie() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = MovieService.getInstance(getApplicationContext())
                .getMovieDetail(movieIdNumber, true)
                .map(CinemaOfMovieActivity::buildShareInfo)
                .compose(RxSchedulers.<ShareModel>ioToMainTransformer())
                .doOnSubscribe(this::showLoading)
                .doOnNext(this::hideLoading)
                .subscribe(this::showShareDialog, rx.functions.Actions.empty());
        Analyse.sendEvent("");
    }

    public static final ShareModel buildShareInfo(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, null, quickRedirect, true, "", new Class[]{Movie.class}, ShareModel.class)) {
            return (ShareModel) PatchProxy.accessDispatch(new Object[]{movie}, null, quickRedirect, true, "",
                    new Class[]{Movie.class}, ShareModel.class);
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(String.format("《%s》火热上映中！点击购票", movie.getName()));
        shareModel.setContent(movie.getCategoryText() + "\n" + movie.getReleaseText(MovieApplication.getAppContext()));
        shareModel.setImg(movie.getImg());
        shareModel.setLink(String.format("http://m.movieapp.example/cinema/movie/%d?_v_=yes", Long.valueOf(movie.getId())));
        String mPath = "/pages/cinema/movie?movieId=" + movie.getId();
        shareModel.setPath(mPath);
        return shareModel;
    }

    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }

        showProgressDialog("正在加载中……", null);
    }

    public final void hideLoading(ShareModel shareModel) {
        if (PatchProxy.isSupport(new Object[]{shareModel}, this, quickRedirect, false, "",
                new Class[]{ShareModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{shareModel}, this, quickRedirect, false, "",
                    new Class[]{ShareModel.class}, void.class);
            return;
        }

        dismissProgressDialog();
    }

    public final void showShareDialog(ShareModel shareModel) {
        if (PatchProxy.isSupport(new Object[]{shareModel}, this, quickRedirect, false, "",
                new Class[]{ShareModel.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{shareModel}, this, quickRedirect, false, "",
                    new Class[]{ShareModel.class}, void.class);
            return;
        }

        WxShareMiniProgram shareItemMiniProgram = new WxShareMiniProgram();
        shareItemMiniProgram.setShareTitle(shareModel.getTitle());
        shareItemMiniProgram.setShareUrl(shareModel.getLink());
        shareItemMiniProgram.setLocalImagePath(shareModel.getImg());
        shareItemMiniProgram.path = shareModel.getPath();

        WxfShareWithUrl shareItemImageLink = new WxfShareWithUrl();
        shareItemImageLink.setShareTitle(shareModel.getTitle());
        shareItemImageLink.setShareUrl(shareModel.getLink());
        shareItemImageLink.setLocalImagePath(ImageUrlUtils.getResizedUrl(shareModel.getImg(), 80, 80));

        QqFriendShareType detailContent = new QqFriendShareType();
        detailContent.setShareTitle(shareModel.getTitle());
        detailContent.setShareUrl(shareModel.getLink());
        detailContent.setShareDesc(shareModel.getContent());
        detailContent.setLocalImagePath(ImageUrlUtils.getResizedUrl(shareModel.getImg(), 80, 80));

        QzoneShareBuilder link_img = new QzoneShareBuilder();
        link_img.setShareTitle(shareModel.getTitle());
        link_img.setShareUrl(shareModel.getLink());
        link_img.setLocalImagePath(ImageUrlUtils.getResizedUrl(shareModel.getImg(), 80, 80));

        WeiboShare cont_img = new WeiboShare();
        cont_img.setShareDesc(shareModel.getTitle());
        cont_img.setShareUrl(shareModel.getLink());
        cont_img.setLocalImagePath(ImageUrlUtils.getResizedUrl(shareModel.getImg(), 80, 80));

        SmsShare content_link = new SmsShare();
        content_link.setShareDesc(shareModel.getTitle());
        content_link.setShareUrl(shareModel.getLink());

        ShareCopyLink itemLink = new ShareCopyLink();
        itemLink.setShareUrl(shareModel.getLink());
        ShareText itemText = new ShareText();
        itemText.setShareDesc(shareModel.getTitle());
        itemText.setShareUrl(shareModel.getLink());

        List<ShareBase> shareItems = new ArrayList<>(8);
        shareItems.add(shareItemMiniProgram);
        shareItems.add(shareItemImageLink);
        shareItems.add(detailContent);
        shareItems.add(link_img);
        shareItems.add(cont_img);
        shareItems.add(content_link);
        shareItems.add(itemLink);
        shareItems.add(itemText);
        if (shareManager != null && shareManager.isDialogShowing()) {
            shareManager.dismissDialog();
        }
        shareManager = new ShareList(this, shareItems);
        shareManager.show();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }
        if (isFinishing()) {
            return;
        }
        androidx.fragment.app.Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.cinema_fragment_layout);
        if (fragment instanceof MovieCinemaListFragment) {
            if (fragment.isVisible()) {
                if (((MovieCinemaListFragment) fragment).isFilterVisible()) {
                    ((MovieCinemaListFragment) fragment).hideFilter();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], void.class);
            return;
        }
        super.onStop();
        scheduleDate = null;
    }

    private static final void onDestroyBody(CinemaOfMovieActivity activity, JoinPoint point) {
        activity.callSuperOnDestroy();

        if (activity.subscription != null && !activity.subscription.isUnsubscribed()) {
            activity.subscription.unsubscribe();
        }
    }

    private static final Object onDestroyAdvice(CinemaOfMovieActivity activity, JoinPoint point, ActivityCreateAspect aspectAdvice, ProceedingJoinPoint thisJoinPoint) {
        boolean finishByCheckParam = false;
        Object o = thisJoinPoint.getTarget();//返回联接点的当前被执行的对象
        if (o != null && o instanceof Activity) {
            Activity targetActivity = (Activity) o;
            finishByCheckParam = targetActivity.getIntent().getBooleanExtra("finishByCheckParam", false);
        }
        if (finishByCheckParam) {
            try {
                onDestroyBody(activity, thisJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            onDestroyBody(activity, thisJoinPoint);
        }
        return null;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void callSuperOnDestroy() {
        super.onDestroy();
    }
}
