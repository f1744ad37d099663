/*
 * Base activity that, in onCreate, reads a swipe-back theme flag and creates the
 * EmptyHonorOnErrorFunc helper, then loads the analytics client and environment services. On every
 * onStart it reports page info to the analytics client. Touch events go to the swipeBack helper
 * first, and only events it does not consume reach normal dispatch. Both the launching intent and
 * later new intents go to trackIntentAnalytics, which sends one analytics event when the intent's
 * data URI carries a non-empty postAnalytics query parameter holding JSON. Subclasses supply the
 * page name, params and cid, which default to an empty name and nulls. Most methods first ask
 * PatchProxy whether they are redirected, and if so the dispatch result replaces the body.
 */
package com.drarevel.android.presentation.base.compat;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.R;
import com.drarevel.android.presentation.base.utils.EmptyHonorOnErrorFunc;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import rx.Observable;

public abstract class MovieCompatActivity extends AppCompatActivity implements PageInfoProvider,
        EmptyHonorOnErrorFunc.CommentItemListener {
    /**
     * Static redirect handle passed to each PatchProxy check in this class, shared by all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 左滑返回功能是否开启
     */
    public boolean swipeBackEnabled;

    /**
     * Created in onCreate only while still null, so a value set before onCreate is kept; every
     * touch event is offered to it first.
     */
    public EmptyHonorOnErrorFunc swipeBack;
    /**
     * Loaded in onCreate; getTrailerList skips reporting when it is null.
     */
    public IAnalyseClient analyseClient;
    public IEnvironment environment;

    public MovieCompatActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        // When redirected, the field assignment below is skipped, but a boolean field already
        // defaults to false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7265505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7265505);
            return;
        }
        swipeBackEnabled = false;
    }

    @Override
    public final boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5272762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5272762);
            return;
        }
        super.onCreate(savedInstanceState);

        // The theme flag is read only together with creating the helper, so if swipeBack was set
        // earlier, swipeBackEnabled keeps its prior value.
        if (swipeBack == null) {
            final TypedArray a = obtainStyledAttributes(
                    new int[]{R.attr.drarevel_component_swipe_back});
            // Index 0 matches the single attribute requested; the flag is false when the theme
            // does not define the attribute.
            swipeBackEnabled = a.getBoolean(0, false);
            // A TypedArray must be recycled once its values are read.
            a.recycle();
            swipeBack = new EmptyHonorOnErrorFunc(this);
        }
        analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class, false);
        environment = ServiceLoaderFacade.load(this, IEnvironment.class, false);

        // Only the launching intent is tracked here; intents delivered later go through
        // onNewIntent.
        trackIntentAnalytics(getIntent());
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1627651)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1627651);
            return;
        }
        super.onStart();
        // Runs on every start, so returning to the activity sends the page name and params again.
        getTrailerList();
    }

    private void getTrailerList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4002209)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4002209);
            return;
        }
        if (analyseClient != null) {
            analyseClient.resetPageInfo(this, getPageName(), getPageParams());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15461573)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15461573);
        }
        // A true result from the helper consumes the event, and the activity's views never see it.
        if (swipeBack != null && swipeBack.handleTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15453154)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15453154);
        }
        final int id = item.getItemId();
        // The action bar's home/up button behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Object[] objArr = {keyCode, event};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9981185)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9981185);
        }
        // With exactly one fragment back-stack entry, back finishes the activity instead of
        // letting default handling pop that entry; with zero or several entries the default
        // handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode
                && getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public Observable<Void> getCompatEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7120100)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7120100);
        }
        // Emits nothing and completes at once unless a subclass overrides it.
        return Observable.empty();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10375476)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10375476);
            return;
        }
        super.onNewIntent(intent);
        // setIntent is not called, so getIntent() still returns the launching intent; the new one
        // is used only for tracking.
        trackIntentAnalytics(intent);
    }

    private void trackIntentAnalytics(@Nullable Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2249838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2249838);
            return;
        }
        // Without an intent or a data URI there is nothing to report.
        if (intent == null || intent.getData() == null) {
            return;
        }
        // For example, a data URI ending in ?postAnalytics=%7B%22k%22%3A1%7D yields the decoded
        // text {"k":1}, which becomes the event extras.
        String postAnalytics = getQueryParam(intent.getData(), "postAnalytics");
        if (TextUtils.isEmpty(postAnalytics)) {
            return;
        }
        // Malformed JSON or a failed send is printed and swallowed, so analytics cannot break
        // activity creation or intent delivery.
        try {
            Mge mge = Analyse.obtainMge();
            mge.eventId = "b_movie_o291pld8_mv";
            mge.label = "c_movie_xlvfetgp";
            mge.action = "view";
            // Parsing into a raw Map makes Gson turn JSON numbers into Double values, so {"k":1}
            // gives k = 1.0.
            mge.extras = new Gson().fromJson(postAnalytics, Map.class);
            Analyse.sendMge(mge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    private static String getQueryParam(@Nullable Uri uri, @NonNull String key) {
        Object[] objArr = {uri, key};
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2305374)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2305374);
        }
        // getQueryParameter throws on non-hierarchical URIs such as mailto:, and a null uri throws
        // as well; both cases return null.
        try {
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieCompatActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5418029)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5418029);
        }
        // This empty name is what resetPageInfo receives unless a subclass overrides it.
        return "";
    }

    @Nullable
    @Override
    public Map<String, Object> getPageParams() {
        // Null means no extra page params are reported.
        return null;
    }

    /**
     * The page's analytics id; pages that report one override this.
     */
    public String getPageCid() {
        return null;
    }
}
