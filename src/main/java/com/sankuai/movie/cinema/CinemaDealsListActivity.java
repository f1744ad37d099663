/*
 * Shows a cinema's deal list inside a LoadStateLayout and turns list callbacks into navigation.
 * onCreate packs itself, the bundle and a join point into an OnCreateClosure for
 * ActivityCreateAspect; running that closure calls onCreateBody, which reads cinemaId from the
 * launch URI, builds the layout and list, and hands both to a DealListPresenter before starting
 * it. The presenter is then the shared state: onErrorRetry reloads it, the deal click handlers
 * read its extras for the order intent, and onDestroyBody tears it down along with the copywriter
 * registration and helper. Copywriter refreshes and every inflated view go through the same
 * MovieCopyWriterInflaterFactory.
 */
package com.sankuai.movie.cinema;

import android.annotation.SuppressLint;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.movie.tradebase.deal.DealItemListener;
import com.meituan.android.movie.tradebase.deal.DealListPresenter;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.trade.LoadStateLayout;
import com.sankuai.movie.trade.MoviePdPullToRefreshListView;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Lists deals for the cinema whose id comes from the launch URI. onCreate and onDestroy are woven
 * with ActivityCreateAspect, so the real work sits in onCreateBody and onDestroyBody. The static bodies
 * cannot call super directly, so they use the private superX helpers.
 */
public class CinemaDealsListActivity extends BaseActivity implements DealItemListener, CopywriterCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point descriptors filled by ajc$preClinit during class initialization and reused
     * by every onCreate and onDestroy call to build their JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;
    /**
     * Read once in onCreateBody from the cinemaId value of the launch URI, with 0 passed as the
     * fallback.
     */
    public long cinemaId;
    /**
     * Created in onCreateBody and given the layout and list before its own onCreate; later used by
     * retry, both deal click handlers and teardown.
     */
    public DealListPresenter dealPresenter;
    public LoadStateLayout dealLayout;
    public UserCenter passportHelper;
    public MoviePdPullToRefreshListView listView;
    private MovieCopyWriterInflaterFactory copywriterHelper;

    static {
        // During class initialization the join point descriptors are created, unless a patch takes
        // over the static initializer.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9cfd362eac3ef7d42bb6eed42092c277", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9cfd362eac3ef7d42bb6eed42092c277", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    public CinemaDealsListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "cb24e9ef121fd1d04f7e31f588497e09", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb24e9ef121fd1d04f7e31f588497e09", new Class[0], Void.TYPE);
        } else {
            // Created at construction, before onCreate runs, so the view factory and the
            // copywriter callbacks have a helper to use.
            this.copywriterHelper = new MovieCopyWriterInflaterFactory();
        }
    }

    /**
     * Runs onDestroyBody either way; only when the target is an Activity whose intent carries
     * finishByCheckParam set to true are throwables from the teardown printed and swallowed,
     * otherwise they propagate to onDestroy's caller. Example: an intent without that extra reads
     * false, so a failure in dealPresenter.onDestroy escapes. The null return stands for the
     * result of a void method.
     */
    private static final Object onDestroyAdvice(CinemaDealsListActivity cinemaDealsListActivity, JoinPoint joinPoint, ActivityCreateAspect aspectAdvice, ProceedingJoinPoint proceedingJoinPoint) {
        Object target = proceedingJoinPoint.getTarget();
        if (target == null || !(target instanceof Activity) || !((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false)) {
            onDestroyBody(cinemaDealsListActivity, proceedingJoinPoint);
        } else {
            try {
                onDestroyBody(cinemaDealsListActivity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return null;
    }

    public static final void onCreateBody(CinemaDealsListActivity cinemaDealsListActivity, Bundle bundle, JoinPoint joinPoint) {
        // The base onCreate runs first, before any view or presenter setup.
        cinemaDealsListActivity.superOnCreate(bundle);
        cinemaDealsListActivity.cinemaId = UriParams.getLongParam(cinemaDealsListActivity.getIntent().getData(), "cinemaId", 0);
        cinemaDealsListActivity.passportHelper = UserCenter.getInstance(cinemaDealsListActivity);
        cinemaDealsListActivity.dealPresenter = new DealListPresenter(cinemaDealsListActivity);
        cinemaDealsListActivity.dealLayout = new LoadStateLayout(cinemaDealsListActivity);
        // The inflated content goes into dealLayout before setContentView, so the list inside it
        // can be found once the layout is installed.
        cinemaDealsListActivity.dealLayout.addView(cinemaDealsListActivity.createContentView());
        cinemaDealsListActivity.dealLayout.setOnErrorLayoutClickListener(new CinemaDealsErrorClickListener(cinemaDealsListActivity));
        // The presenter gets its state layout here and its list view after the lookup below; both
        // are set before dealPresenter.onCreate runs.
        cinemaDealsListActivity.dealPresenter.stateLayout = cinemaDealsListActivity.dealLayout;
        cinemaDealsListActivity.setContentView(cinemaDealsListActivity.dealLayout);
        // The lookup must follow setContentView, since the list lives in the inflated layout now
        // in the window; the cast expects R.id.list to be a MoviePdPullToRefreshListView.
        cinemaDealsListActivity.listView = (MoviePdPullToRefreshListView) cinemaDealsListActivity.superFindViewById(R.id.list);
        cinemaDealsListActivity.dealPresenter.listView = cinemaDealsListActivity.listView;
        cinemaDealsListActivity.dealPresenter.onCreate(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "863dd6498e3022f1b645a871f465e1b8", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "863dd6498e3022f1b645a871f465e1b8", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ActivityCreateAspect aspectAdvice = ActivityCreateAspect.getInstance();
            // The closure captures this, bundle and joinPoint; when the aspect runs it,
            // OnCreateClosure.run forwards those three values to onCreateBody.
            aspectAdvice.aroundOnCreate(new OnCreateClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onCreate unwrapped through rethrow.
            throw rethrow(throwable);
        }
    }

    private static final void onDestroyBody(CinemaDealsListActivity cinemaDealsListActivity, JoinPoint joinPoint) {
        // Teardown order is presenter, copywriter unregistration, helper cleanup, then the base
        // onDestroy; each step runs only if the ones before it did not throw.
        cinemaDealsListActivity.dealPresenter.onDestroy();
        CopyWriter.getInstance().unregister(cinemaDealsListActivity);
        cinemaDealsListActivity.copywriterHelper.clean();
        cinemaDealsListActivity.superOnDestroy();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a6a63d22e04e2f696b1da7d5349e5d90", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a6a63d22e04e2f696b1da7d5349e5d90", new Class[0], Void.TYPE);
            return;
        }
        // The join point doubles as the ProceedingJoinPoint handed to the advice, and since this
        // activity is passed as its target, getTarget inside the advice returns this activity.
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        // Unlike in onCreate, the advice here is called directly rather than through ActivityCreateAspect.
        onDestroyAdvice(this, joinPoint, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    public final void onErrorRetry(com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase errorView) {
        if (PatchProxy.isSupport(new Object[]{errorView}, this, changeQuickRedirect, false, "1e8ee98b56f5395f89022e8db39b18c6", new Class[]{com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorView}, this, changeQuickRedirect, false, "1e8ee98b56f5395f89022e8db39b18c6", new Class[]{com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Reload is delegated entirely to the presenter; the passed view is not read.
            this.dealPresenter.reload();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CinemaDealsListActivity.java", CinemaDealsListActivity.class);
        // The signatures describe onCreate with its Bundle parameter and onDestroy with none;
        // these static parts are what each JoinPoint built in onCreate and onDestroy refers to.
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.sankuai.movie.cinema.CinemaDealsListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 38);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.cinema.CinemaDealsListActivity", "", "", "", "void"), 71);
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af34101200541c2cf1362bd74d00c7bc", new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af34101200541c2cf1362bd74d00c7bc", new Class[0], ViewFactory.class);
        }
        // Hands every created view to the copywriter helper
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "b4b6f99c149c60936c3c34b312b9698b", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "b4b6f99c149c60936c3c34b312b9698b", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                } else {
                    // Goes through getCopywriter with the outer activity, so every view created
                    // through this factory reaches that activity's one helper.
                    CinemaDealsListActivity.getCopywriter(CinemaDealsListActivity.this).layoutInflatedHookCreateView(context, attributeSet, view);
                }
            }
        };
    }

    public static MovieCopyWriterInflaterFactory getCopywriter(CinemaDealsListActivity cinemaDealsListActivity) {
        return cinemaDealsListActivity.copywriterHelper;
    }

    @SuppressLint({"InflateParams"})
    private View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21c122be55a6a7ffbe64c1adc347894e", new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21c122be55a6a7ffbe64c1adc347894e", new Class[0], View.class);
        }
        // Inflated without a parent, so the root's XML layout parameters are not applied;
        // onCreateBody attaches the result to dealLayout with addView.
        return getLayoutInflater().inflate(R.layout.movie_activity_deal_list_my, null);
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "449794899fc6ca38ae47f20771a95e08", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "449794899fc6ca38ae47f20771a95e08", new Class[0], Void.TYPE);
        } else {
            // Delegates the refresh to the same helper the view factory feeds.
            this.copywriterHelper.applySkin();
        }
    }

    @Override
    public final void openDealOrder(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, false, "aabdfa979ec2b6fc4caa34fc1ae136d0", new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, false, "aabdfa979ec2b6fc4caa34fc1ae136d0", new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        // Builds the order intent from the deal id and the presenter's extras, using the
        // application context rather than this activity.
        startActivity(MovieRouter.dealOrderIntent(getApplicationContext(), movieDeal.dealId, this.dealPresenter.getExtra()));
    }

    @Override
    public final void openDealDetail(MovieDeal movieDeal) {
        if (PatchProxy.isSupport(new Object[]{movieDeal}, this, changeQuickRedirect, false, "740041b0de02368653e30e71ad3881d4", new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal}, this, changeQuickRedirect, false, "740041b0de02368653e30e71ad3881d4", new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        startActivity(MovieRouter.dealOrderIntent(getApplicationContext(), movieDeal.dealId, this.dealPresenter.getExtra()));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception needs
        // declaring; the method never returns, and the caller's throw only satisfies flow
        // analysis.
        throw (T) throwable;
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private View superFindViewById(int id) {
        // Calls the base findViewById, bypassing any override in this class.
        return super.findViewById(id);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }
}
