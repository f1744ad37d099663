/*
 * Shows a CartoonTopicDetailListFragment for one movie id, with a toolbar title taken from a
 * "title" extra when one is given. The id comes from the intent's data URI through
 * MovieIntents.getLongParam, whose error callback shows the exception page, or otherwise from a
 * "movieId" extra. That id is then passed to the fragment as its only argument. onCreate hands
 * creation to ActivityCreateAspect, and onCreateBody does the set-up.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonTopicDetailListFragment;
import com.drarevel.utils.MovieIntents;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CartoonTopicDetailListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Stays 0 when there is no intent, and 0 is forwarded to the fragment like any other id.
     */
    private long movieId;

    static {
        initJoinPoint();
    }

    // Builds the AspectJ join point describing onCreate
    private static void initJoinPoint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23150, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23150, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("CartoonTopicDetailListActivity.java", CartoonTopicDetailListActivity.class);
        // Describes this class's onCreate(Bundle) as a method-execution join point.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.cartoon.activity.CartoonTopicDetailListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 21);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23148, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23148, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The call object receives the activity, the saved state and the join point, in that
            // order.
            executor.aroundOnCreate(new TopicDetailOnCreateCall(args).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Actual onCreate logic, run through the aspect's around advice
    static final void onCreateBody(CartoonTopicDetailListActivity activity, Bundle savedInstanceState) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_empty);
        Intent intent = activity.getIntent();
        // TextUtils.isEmpty treats null and "" the same way, so a missing title and an empty title
        // both fall back to the resource string.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("title"))) {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.cartoon_topic_detail_list));
        } else {
            activity.getSupportActionBar().setTitle(intent.getStringExtra("title"));
        }
        // The intent is checked for null again because the title branch above also runs when there
        // is no intent.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // When a data URI is present it always wins, and any "movieId" extra is ignored.
                activity.movieId = MovieIntents.getLongParam(data, "movieId", activity::onMovieIdError);
            } else {
                // A missing extra gives 0.
                activity.movieId = intent.getLongExtra("movieId", 0);
            }
        }
        Bundle bundle = new Bundle();
        // movieId is always written, 0 included, and it is the only key the fragment receives.
        bundle.putLong("movieId", activity.movieId);
        CartoonTopicDetailListFragment mCartoonTopicDetailListFragment = new CartoonTopicDetailListFragment();
        mCartoonTopicDetailListFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw after state has been saved; on recreation, a new
        // fragment replaces the restored one.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, mCartoonTopicDetailListFragment).commitAllowingStateLoss();
    }

    /**
     * Error callback for the URI movieId; it shows the exception page unless a patch takes over.
     */
    final void onMovieIdError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23149, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23149, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Rethrows any Throwable from the aspect unchanged, checked ones included.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Bridge from the static onCreateBody to BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }
}
