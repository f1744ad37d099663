/*
 * Hosts a CartoonQueryListFragment and builds its arguments from the way the activity was opened.
 * A URI in the intent's data is parsed with UriParamParser, using string-resource defaults and a
 * per-parameter error callback that shows the exception page. Without a URI, the same values come
 * from plain extras. A nonzero movieId takes precedence: then only movieId is read and forwarded;
 * otherwise theme, category, query and sort are read and forwarded as well. Back presses go first
 * to the fragment's dismissDropDown.
 */
package com.sankuai.movie.movie.cartoon.activity;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.movie.cartoon.fragment.CartoonQueryListFragment;
import com.sankuai.movie.movie.cartoon.util.UriParamParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CartoonQueryListActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * 0 means no movie was resolved, and that value switches the activity to the four filter
     * strings.
     */
    private long movieId;

    private String theme;

    private String query;

    private String category;

    private String sort;
    /**
     * Assigned in onCreateBody and read by onBackPressed.
     */
    private CartoonQueryListFragment queryListFragment;

    static {
        initJoinPoint();
    }

    // Builds the AspectJ join point describing onCreate
    private static void initJoinPoint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 23159, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 23159, new Class[0], Void.TYPE);
            return;
        }
        Factory factory = new Factory("CartoonQueryListActivity.java", CartoonQueryListActivity.class);
        // Same signature record as the other activities' join points, naming this class's
        // onCreate(Bundle).
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.cartoon.activity.CartoonQueryListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23152, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23152, new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ActivityCreateAspect executor = ActivityCreateAspect.getInstance();
            Object[] args = {this, savedInstanceState, joinPoint};
            executor.aroundOnCreate(new QueryListOnCreateCall(args).linkClosureAndJoinPoint());
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Actual onCreate logic, run through the aspect's around advice
    static final void onCreateBody(CartoonQueryListActivity activity, Bundle savedInstanceState) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_empty);
        // The title always comes from a string resource here, whatever the intent carries.
        activity.getSupportActionBar().setTitle(activity.getString(R.string.cartoon_query_list));
        Intent intent = activity.getIntent();
        // With no intent, every field keeps its default value, movieId 0 and null strings, and the
        // fragment receives exactly those.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // Each parse receives its own callback, and that callback shows the exception page
                // when its parameter fails.
                activity.movieId = UriParamParser.parseLong(data, "movieId", activity::onMovieIdError);
                // The filters are parsed only when no movie id was resolved; for a URI carrying
                // movieId=123, the other four parameters are never read.
                if (activity.movieId == 0) {
                    activity.theme = UriParamParser.parseString(data, "theme", activity.getString(R.string.cartoon_theme_parameter_default), activity::onThemeError);
                    activity.category = UriParamParser.parseString(data, "category", activity.getString(R.string.cartoon_category_parameter_default), activity::onCategoryError);
                    activity.sort = UriParamParser.parseString(data, "sort", activity.getString(R.string.cartoon_sort_parameter_default), activity::onSortError);
                    // query falls back to an empty string; the other three fall back to string
                    // resources.
                    activity.query = UriParamParser.parseString(data, "query", "", activity::onQueryError);
                }
            } else {
                // On the extra path a missing movieId reads as 0 and missing string extras read as
                // null, with no resource fallbacks.
                activity.movieId = intent.getLongExtra("movieId", 0);
                if (activity.movieId == 0) {
                    activity.theme = intent.getStringExtra("theme");
                    activity.category = intent.getStringExtra("category");
                    activity.query = intent.getStringExtra("query");
                    activity.sort = intent.getStringExtra("sort");
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("movieId", activity.movieId);
        // This follows the same choice as above: movieId 123 gives a one-key bundle, while 0 adds
        // all four strings, which may be null on the extra path.
        if (activity.movieId == 0) {
            bundle.putString("theme", activity.theme);
            bundle.putString("category", activity.category);
            bundle.putString("query", activity.query);
            bundle.putString("sort", activity.sort);
        }
        activity.queryListFragment = new CartoonQueryListFragment();
        activity.queryListFragment.setArguments(bundle);
        // commitAllowingStateLoss does not throw after state has been saved; on recreation, this
        // replaces any restored fragment in content_layout with a new one built from the intent.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.queryListFragment).commitAllowingStateLoss();
    }

    /**
     * Every parameter callback in this class, including this one, ends in showExceptionPage unless
     * a patch takes over.
     */
    final void onCategoryError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23156, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23156, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    final void onSortError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23157, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23157, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    final void onMovieIdError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23154, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23154, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    final void onThemeError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23155, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23155, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    final void onQueryError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23158, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23158, new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    /**
     * When dismissDropDown returns true, the press counts as consumed and the activity stays; only
     * false falls through to the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23153, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23153, new Class[0], Void.TYPE);
        } else if (!this.queryListFragment.dismissDropDown()) {
            super.onBackPressed();
        }
    }

    /**
     * Rethrows any Throwable unchanged, in the same way as in the other activities.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody call BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
