package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.view.Gravity;
import android.view.ViewGroup;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.businessutils.CommentIntentUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.data.MovieDetailApi;

import de.greenrobot.event.EventBus;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieCommentActivity extends DrareVelBaseActivity {
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onDestroyStaticPart = null;
    public static ChangeQuickRedirect patchRedirect;
    private BroadcastReceiver editCommentReceiver;
    private int commentTag;
    private int commentTotal;
    private long movieId;
    private TextView writeCommentView;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    public MovieCommentActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.commentTag = 0;
        this.commentTotal = 0;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MovieCommentActivity.java", MovieCommentActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.moviedetail.MovieCommentActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 50);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.movie.moviedetail.MovieCommentActivity", "", "", "", "void"), 191);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                ActivityCreateAspect.getInstance().aroundOnCreate(new OnCreateClosure(new Object[]{this, bundle, Factory.makeJP(onCreateStaticPart, this, this, bundle)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run through the AOP advice.
    public static final void onCreateBody(MovieCommentActivity activity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, joinPoint}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{MovieCommentActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, joinPoint}, null, patchRedirect, true, "", new Class[]{MovieCommentActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_empty);
        Uri data = activity.getIntent().getData();
        if (data != null) {
            activity.movieId = Long.parseLong(data.getQueryParameter("").trim());
            String queryParameter = data.getQueryParameter("tag");
            if (!TextUtils.isEmpty(queryParameter) && TextUtils.isDigitsOnly(queryParameter)) {
                activity.commentTag = Integer.parseInt(queryParameter);
            }
            String queryParameter2 = data.getQueryParameter("total");
            if (!TextUtils.isEmpty(queryParameter2) && TextUtils.isDigitsOnly(queryParameter2)) {
                activity.commentTotal = Integer.parseInt(queryParameter2);
            }
        }
        activity.loadMovie(activity.movieId);
        MovieCommentFragment movieCommentFragment = new MovieCommentFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("", activity.movieId);
        bundle2.putInt("tag", activity.commentTag);
        bundle2.putInt("total", activity.commentTotal);
        movieCommentFragment.setArguments(bundle2);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieCommentFragment).commitAllowingStateLoss();
    }

    private void loadMovie(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, patchRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        RxUtils.subscribe(new MovieDetailApi(getApplicationContext()).loadMovieDetail(id, "1800"), this::bindMovie, this);
    }

    public final void bindMovie(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFake}, this, patchRedirect, false, "", new Class[]{MovieFake.class}, Void.TYPE);
            return;
        }
        setupActionBar(movieFake);
    }

    private void setupActionBar(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, patchRedirect, false, "", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        String nm = movie.getNm();
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.actionbar_comment_view, null);
        this.writeCommentView = (TextView) inflate.findViewById(R.id.tv_write_comment);
        setupCommentButton();
        TextView textView = (TextView) inflate.findViewById(R.id.title);
        textView.setGravity(Gravity.LEFT);
        textView.setText(String.format(getString(R.string.reply_title), nm));
        getSupportActionBar().setCustomView(inflate, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        registerCommentReceiver();
    }

    private void registerCommentReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.editCommentReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect receiverPatchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, receiverPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, receiverPatchRedirect, false, "", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (MovieCommentActivity.this.writeCommentView != null && !TextUtils.isEmpty(intent.getStringExtra("commentContent"))) {
                    MovieCommentActivity.this.writeCommentView.setText(R.string.community_my_comments);
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(this.editCommentReceiver, new IntentFilter("editMovieComment"));
    }

    private void setupCommentButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        MYMovieComment movieComment = ServiceLoaderFacade.load(getApplicationContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
        if (movieComment == null || TextUtils.isEmpty(movieComment.content)) {
            this.writeCommentView.setText(R.string.community_to_comment);
        } else {
            this.writeCommentView.setText(R.string.community_my_comments);
        }
        this.writeCommentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect clickPatchRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, clickPatchRedirect, false, "", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, clickPatchRedirect, false, "", new Class[]{View.class}, Void.TYPE);
                } else if (MovieCommentActivity.this.accountService.isLoggedIn()) {
                    MYMovieComment movieComment = ServiceLoaderFacade.load(MovieCommentActivity.this.getApplicationContext(), IMyCommentProvider.class).getMovieComment(MovieCommentActivity.this.movieId);
                    if (movieComment == null || TextUtils.isEmpty(movieComment.content)) {
                        Analyse.sendEvent("", new Object[]{});
                        Intent intent = CommentIntentUtils.createWriteCommentIntent(MovieCommentActivity.this, MovieCommentActivity.this.movieId);
                        intent.putExtra("allow_no_score", true);
                        MovieCommentActivity.this.startActivityForResult(intent, 101);
                        return;
                    }
                    Analyse.sendEvent("", new Object[]{});
                    MovieCommentActivity.this.startActivityForResult(CommentIntentUtils.createEditCommentIntent(MovieCommentActivity.this, MovieCommentActivity.this.movieId, "", movieComment, false, false), 101);
                } else {
                    ToastUtils.show(MovieCommentActivity.this.getApplicationContext(), R.string.tip_login_before_comment);
                    MovieCommentActivity.this.startActivityForResult(new Intent(MovieCommentActivity.this, DrarevelLoginActivity.class), 100);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        MovieCommentFragment movieCommentFragment = (MovieCommentFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (movieCommentFragment != null && movieCommentFragment.needsRefresh) {
            Intent intent = new Intent();
            intent.putExtra("refresh", true);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            if (requestCode == 100) {
                MYMovieComment movieComment = ServiceLoaderFacade.load(getApplicationContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
                if (this.writeCommentView != null && movieComment != null && !TextUtils.isEmpty(movieComment.content)) {
                    this.writeCommentView.setText(R.string.community_my_comments);
                }
            }
        }
        ((MovieCommentFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout)).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, patchRedirect, false, "", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, patchRedirect, false, "", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        EventBus.getDefault().post(new TouchTracker());
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onDestroy() {
        try {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], Void.TYPE);
            } else {
                ActivityCreateAspect.getInstance().aroundOnCreate(new OnDestroyClosure(new Object[]{this, Factory.makeJP(onDestroyStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onDestroy, run through the AOP advice.
    public static final void onDestroyBody(MovieCommentActivity activity, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{activity, joinPoint}, null, patchRedirect, true, "", 4611686018427387904L, new Class[]{MovieCommentActivity.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, joinPoint}, null, patchRedirect, true, "", new Class[]{MovieCommentActivity.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        activity.superOnDestroy();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.editCommentReceiver);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class TouchTracker {
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
