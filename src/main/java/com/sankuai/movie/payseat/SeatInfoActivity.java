/*
 * Runs the seat selection screen for one show. onCreate checks how the screen was launched, either
 * by a data Uri or by extras, and puts a pull-to-refresh view on screen. It then builds a
 * SeatPresenter with this activity as both host and callback. From then on, lifecycle, touch, key
 * and menu events go to the presenter first, and the presenter calls back here to open payment,
 * order detail, movie, main or login screens. onCreate and onDestroy run their real steps through
 * ActivityCreateAspect and AspectJ join points. Every method that opens with PatchProxy.isSupport
 * hands the call to a replacement registered on changeQuickRedirect and then skips its own body.
 */
package com.sankuai.movie.payseat;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.view.factory.ViewFactory;
import com.drarevel.utils.UriParamUtils;
import com.meituan.android.movie.tradebase.MovieServerException;
import com.meituan.android.movie.tradebase.MovieUserLockException;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.seat.SeatActions;
import com.meituan.android.movie.tradebase.seat.SeatPresenter;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.passport.dialogs.UserLockDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.share.helper.SeatShareHelper;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.trade.widget.PullRefreshBinder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.android.movie.tradebase.route.MovieRouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Seat selection screen. It accepts either a data Uri with seqNo and date query parameters or
 * extras holding a serialized PList and a date, and finishes itself when either required value is
 * missing. Lifecycle, touch, key and menu events go to SeatPresenter, and this activity serves as
 * its SeatPresenter.Callback.
 */
public class SeatInfoActivity extends BaseActivity implements CopywriterCallback, SeatPresenter.Callback {
    /**
     * PatchProxy reads this field at the start of each method that opens with
     * PatchProxy.isSupport, to decide whether a replacement runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These descriptors are built once, in the static initializer. onCreate and onDestroy read
     * them each time they run to make a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onDestroyJoinPoint;
    /**
     * Stays null until onCreateBody reaches its end, so it is never set when the extras check
     * finishes the activity early.
     */
    private SeatPresenter seatPresenter;
    /**
     * Set only on the extras launch path. A Uri launch leaves it null, which hides the share menu.
     */
    private PList pList;
    /**
     * Parsed from the KEY_MOVIE JSON extra on the extras path. It is null for Uri launches and
     * when that extra is missing.
     */
    private Movie movie;
    /**
     * Root of the inflated seat layout; the activity shows only the refresh view found inside it,
     * not this root.
     */
    private View contentView;
    /**
     * Created lazily on the first successful share and then reused. It keeps the cinema name and
     * id from the seatInfo present at that moment.
     */
    private SeatShareHelper shareHelper;
    /**
     * Latest value passed to onSeatInfoLoaded. The share item does nothing here until this is
     * non-null.
     */
    private MovieSeatInfo seatInfo;
    private int state;
    /**
     * Shared by getViewFactory, which hooks inflated views, by refreshCopywriter, which calls
     * applySkin, and by onDestroyBody, which cleans it.
     */
    private MovieCopyWriterInflaterFactory copywriterHelper;
    /**
     * Unsubscribed in onDestroyBody, so anything added to it is released when the activity is
     * destroyed.
     */
    public CompositeSubscription subscriptions;

    static {
        // Join points must exist before any instance runs onCreate, so they are built when the
        // class loads.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6fa62533eb408d91abff06e00feefb6e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6fa62533eb408d91abff06e00feefb6e", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    /**
     * Builds the descriptors that onCreate and onDestroy use to route their bodies through
     * ActivityCreateAspect.
     */
    private static void initJoinPoints() {
        // The AspectJ Factory builds static method-execution descriptors for onCreate, which takes
        // a Bundle, and onDestroy, which takes no arguments.
        Factory factory = new Factory("SeatInfoActivity.java", SeatInfoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.payseat.SeatInfoActivity", Bundle.class.getName(), "savedInstanceState", "", "void"), 92);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.payseat.SeatInfoActivity", "", "", "", "void"), 193);
    }

    /**
     * Skips the usual aspect round trip: it builds the join point and calls onDestroyAdvice
     * directly. The same object is passed as both the plain and the proceeding join point.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41c2871c29046c2aa973800fc464ea21", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41c2871c29046c2aa973800fc464ea21", new Class[0], Void.TYPE);
        } else {
            // The activity is both the this object and the target, and there are no arguments.
            // onDestroyAdvice later reads the target back to find the intent flag.
            JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            onDestroyAdvice(this, joinPoint, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
        }
    }

    /**
     * Sets up copywriterHelper and subscriptions, which onDestroyBody and getViewFactory then use
     * without null checks.
     */
    public SeatInfoActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "087afb63b30c405921c37b48a97ac044", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "087afb63b30c405921c37b48a97ac044", new Class[0], Void.TYPE);
            return;
        }
        this.state = 0;
        this.copywriterHelper = new MovieCopyWriterInflaterFactory();
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Static accessor that lets the anonymous ViewFactory in getViewFactory reach the private
     * helper.
     */
    public static MovieCopyWriterInflaterFactory getCopywriterHelper(SeatInfoActivity seatInfoActivity) {
        return seatInfoActivity.copywriterHelper;
    }

    // Errors while destroying are only swallowed when the activity was finished by a parameter check.
    private static final Object onDestroyAdvice(SeatInfoActivity seatInfoActivity, JoinPoint joinPoint, ActivityCreateAspect aspectAdvice, ProceedingJoinPoint proceedingJoinPoint) {
        Object target = proceedingJoinPoint.getTarget();
        // The flag comes from the target activity's intent extra finishByCheckParam, and it
        // defaults to false when the target is null or is not an Activity.
        boolean finishByCheckParam = (target != null && (target instanceof Activity)) ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false;
        // With the flag set, any Throwable from the destroy steps is printed and dropped. Without
        // it, the same Throwable propagates to the caller.
        if (finishByCheckParam) {
            try {
                onDestroyBody(seatInfoActivity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            onDestroyBody(seatInfoActivity, proceedingJoinPoint);
        }
        return null;
    }

    /**
     * Holds the real onCreate steps. The static signature takes the activity explicitly, so it
     * cannot use super and calls callSuperOnCreate instead.
     */
    public static final void onCreateBody(SeatInfoActivity seatInfoActivity, Bundle bundle, JoinPoint joinPoint) {
        // The base activity's onCreate runs first, before inflation or any intent reads.
        seatInfoActivity.callSuperOnCreate(bundle);
        seatInfoActivity.contentView = seatInfoActivity.getLayoutInflater().inflate(R.layout.movie_fragment_seatselect, null);
        // The content set on screen is the PullToRefreshBase found inside the inflated layout, and
        // the presenter receives that same view.
        PullToRefreshBase container = PullRefreshBinder.findRefreshView(seatInfoActivity.contentView);
        seatInfoActivity.setContentView(container);
        if (seatInfoActivity.getIntent() != null) {
            Uri data = seatInfoActivity.getIntent().getData();
            // A data Uri takes priority, and the extras path is used only when getData is null.
            if (data != null) {
                String seqNo = UriParamUtils.getQueryParam(data, null, "seqNo");
                String date = UriParamUtils.getQueryParam(data, null, TradeConstants.KEY_DATE);
                String title = UriParamUtils.getQueryParam(data, null, TradeConstants.KEY_TITLE);
                // Both seqNo and the KEY_DATE query parameter must be non-empty. The title
                // parameter is optional, and the action bar is given whatever it holds, even null.
                if (TextUtils.isEmpty(seqNo) || TextUtils.isEmpty(date)) {
                    seatInfoActivity.finish();
                } else {
                    if (seatInfoActivity.getSupportActionBar() != null) {
                        seatInfoActivity.getSupportActionBar().setTitle(title);
                    }
                    // Rewrites the intent so that its Uri also carries the date under the key
                    // "date", for readers that use the intent later.
                    seatInfoActivity.attachDateParam(data, seatInfoActivity.getIntent());
                }
            } else {
                // A launch without a data Uri must carry extras with KEY_PLIST, KEY_MOVIE and
                // KEY_DATE.
                Bundle extras = seatInfoActivity.getIntent().getExtras();
                // getExtras is dereferenced directly, so this path relies on the launching intent
                // having extras.
                seatInfoActivity.pList = (PList) extras.getSerializable(TradeConstants.KEY_PLIST);
                // Uses the injected Gson to turn the KEY_MOVIE string into a Movie. When that
                // string is absent, movie ends up null.
                seatInfoActivity.movie = seatInfoActivity.gsonProvider.get().fromJson(extras.getString(TradeConstants.KEY_MOVIE), Movie.class);
                if (seatInfoActivity.getSupportActionBar() != null) {
                    // The title falls back to the generic seat screen string when no movie was
                    // parsed.
                    seatInfoActivity.getSupportActionBar().setTitle(seatInfoActivity.movie != null ? seatInfoActivity.movie.getNm() : CopyWriter.getInstance().getString(R.string.movie_seat_activity));
                }
                // The check runs after the title is set, and it returns before the presenter
                // exists. That is why onDestroyBody null-checks seatPresenter.
                if (seatInfoActivity.pList == null || TextUtils.isEmpty(seatInfoActivity.pList.seqNo) || TextUtils.isEmpty(extras.getString(TradeConstants.KEY_DATE))) {
                    seatInfoActivity.finish();
                    return;
                }
                // On this path the presenter receives the merged extras in place of the raw saved
                // state. On the Uri path it receives savedInstanceState unchanged.
                bundle = seatInfoActivity.mergeExtras(bundle);
            }
        }
        // The activity is passed twice, once as the Android host and once as the
        // SeatPresenter.Callback.
        seatInfoActivity.seatPresenter = new SeatPresenter(seatInfoActivity, seatInfoActivity);
        // The container is assigned before the presenter's onCreate is called, so the presenter
        // holds the refresh view by the time it starts.
        seatInfoActivity.seatPresenter.containerView = container;
        seatInfoActivity.seatPresenter.onCreate(bundle);
    }

    /**
     * Instead of running inline, the body is wrapped in a closure with its arguments and handed to
     * ActivityCreateAspect.aroundOnCreate.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // The activity, bundle and join point are packed as indices 0, 1 and 2.
        // SeatInfoActivity$OnCreateClosure.run reads them in exactly that order.
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7079ff4372ab826632c9e3ede34c53e8", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7079ff4372ab826632c9e3ede34c53e8", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            SeatInfoActivity seatInfoActivity = this;
            // The join point records the activity as both this and target, with the saved Bundle
            // as its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, seatInfoActivity, bundle);
            ActivityCreateAspect advice = ActivityCreateAspect.getInstance();
            Object[] objArr = new Object[]{this, bundle, joinPoint};
            advice.aroundOnCreate(new SeatInfoActivity$OnCreateClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect pass out of onCreate unchanged,
            // without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Implements CopywriterCallback; the only work is applying the helper's skin to the views it
     * has tracked.
     */
    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a49ddfdd7e21bfe3fceee0bdebeaf52e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a49ddfdd7e21bfe3fceee0bdebeaf52e", new Class[0], Void.TYPE);
        } else {
            this.copywriterHelper.applySkin();
        }
    }

    /**
     * reloadPayState, reloadOrder, reloadSeats and reloadSeatInfo all end in the same reload
     * call.
     */
    public final void reloadPayState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae312bf8e7871dbb3bf94bb52080c9f7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae312bf8e7871dbb3bf94bb52080c9f7", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void reloadOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f24786a6888e34fe0cee381f4e482425", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f24786a6888e34fe0cee381f4e482425", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void reloadSeats() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fc3e98e9e1eeeb4dfebd88dbffbb09c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fc3e98e9e1eeeb4dfebd88dbffbb09c", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void reloadSeatInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24d517af313d7f9704536a292210406e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24d517af313d7f9704536a292210406e", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    /**
     * Each call returns a new ViewFactory. That factory passes every inflated view and its
     * attributes to copywriterHelper, so the helper can track views for later skin changes.
     */
    @Override
    public final ViewFactory getViewFactory() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cc8c648f4fed6e45484f26873086cd3", new Class[0], ViewFactory.class) ? (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cc8c648f4fed6e45484f26873086cd3", new Class[0], ViewFactory.class) : new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "165296790286f7a3a1860f554ae85879", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "165296790286f7a3a1860f554ae85879", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                } else {
                    SeatInfoActivity.getCopywriterHelper(SeatInfoActivity.this).layoutInflatedHookCreateView(context, attributeSet, view);
                }
            }
        };
    }

    /**
     * Reads the date query parameter by its TradeConstants key and appends it again under the
     * literal key "date". For example, a Uri with seqNo=12 and a date value D gains date=D at its
     * end.
     */
    private void attachDateParam(Uri uri, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{uri, intent}, this, changeQuickRedirect, false, "f4d01986bcce4737cee9ae3883e6945b", new Class[]{Uri.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri, intent}, this, changeQuickRedirect, false, "f4d01986bcce4737cee9ae3883e6945b", new Class[]{Uri.class, Intent.class}, Void.TYPE);
            return;
        }
        String date = UriParamUtils.getQueryParam(uri, null, TradeConstants.KEY_DATE);
        Uri.Builder buildUpon = uri.buildUpon();
        buildUpon.appendQueryParameter("date", date);
        intent.setData(buildUpon.build());
        // setIntent makes later getIntent calls, including the presenter's, see the rebuilt Uri
        // instead of the launch one.
        setIntent(intent);
    }

    /**
     * Builds the bundle handed to SeatPresenter.onCreate on the extras path. It starts from the
     * intent extras, copies in any saved state, and then writes seqNo, sale and simpleMigrate.
     */
    private Bundle mergeExtras(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "3baaaf3eea6614d82cd92fefb90d25ae", new Class[]{Bundle.class}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "3baaaf3eea6614d82cd92fefb90d25ae", new Class[]{Bundle.class}, Bundle.class);
        }
        Bundle extras = getIntent().getExtras();
        if (bundle != null) {
            // Saved state overrides intent extras on matching keys, because putAll writes over
            // existing entries.
            extras.putAll(bundle);
        }
        // Written after putAll, so seqNo always matches the current pList, even if the saved state
        // held an older value.
        extras.putString("seqNo", this.pList.seqNo);
        // A missing KEY_SEAT_EXTRA_FLAG reads as false, so sale defaults to true.
        extras.putBoolean("sale", !extras.getBoolean(TradeConstants.KEY_SEAT_EXTRA_FLAG));
        // Copies whatever is stored under migrate to simpleMigrate. If migrate is absent,
        // simpleMigrate is stored as null.
        extras.putSerializable("simpleMigrate", extras.getSerializable("migrate"));
        return extras;
    }

    /**
     * Lets the presenter add its own state to the same bundle, which comes back later as
     * savedInstanceState in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "3d555eeb99f0d8f1f5647bb8e633a96b", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "3d555eeb99f0d8f1f5647bb8e633a96b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        this.seatPresenter.onSaveInstanceState(bundle);
    }

    /**
     * The base activity handles the new intent first, and then the presenter receives it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "e12784db5f4fdff6a2149ef4908a590a", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "e12784db5f4fdff6a2149ef4908a590a", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        this.seatPresenter.onNewIntent(intent);
    }

    /**
     * The presenter sees every touch first. If it returns true, the event is consumed and the view
     * hierarchy never receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "f31413d35f2beac4e578512b2aa0c1d2", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "f31413d35f2beac4e578512b2aa0c1d2", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        if (this.seatPresenter.dispatchTouchEvent(motionEvent)) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60e1f4b5e2801c942ce317122fb12298", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60e1f4b5e2801c942ce317122fb12298", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Registration happens on every resume and is undone only in onDestroyBody, where
        // unregister is called.
        CopyWriter.getInstance().register(this);
    }

    /**
     * The base activity stops first, and then the presenter is told to stop.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7500da8ed599762f1d0f91a888d1234", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7500da8ed599762f1d0f91a888d1234", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        this.seatPresenter.onStop();
    }

    /**
     * Holds the destroy steps: the base activity is destroyed first, then the presenter,
     * subscriptions, copywriter registration and helper are released, in that order.
     */
    private static final void onDestroyBody(SeatInfoActivity seatInfoActivity, JoinPoint joinPoint) {
        seatInfoActivity.callSuperOnDestroy();
        // The presenter is null when onCreateBody finished early on the extras path.
        if (seatInfoActivity.seatPresenter != null) {
            seatInfoActivity.seatPresenter.onDestroy();
        }
        seatInfoActivity.subscriptions.unsubscribe();
        CopyWriter.getInstance().unregister(seatInfoActivity);
        seatInfoActivity.copywriterHelper.clean();
    }

    /**
     * The share menu is added only when both pList and movie were set, which happens only on an
     * extras launch whose movie JSON parsed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "18f3a6320a6dfef435eed8859f793f1c", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "18f3a6320a6dfef435eed8859f793f1c", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        if (this.pList != null && this.movie != null) {
            getMenuInflater().inflate(R.menu.share_actions, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Item 16908332 goes to the presenter first. The share item takes a screenshot and shares it.
     * Every other item goes to the base activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "69a950a087b2b28655c337c487a63b92", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "69a950a087b2b28655c337c487a63b92", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (menuItem.getItemId() == 16908332) {
            if (this.seatPresenter.onOptionsItemSelected(menuItem)) {
                return true;
            }
            return super.onOptionsItemSelected(menuItem);
        } else if (menuItem.getItemId() == R.id.action_share && this.seatInfo != null) {
            // The screenshot is of the whole window decor view, so it shows the seat map as the
            // user currently sees it.
            Bitmap takeScreenShot = PickImageUtils.captureView(getWindow().getDecorView());
            if (takeScreenShot != null && this.seatInfo != null) {
                // The helper is built only once. Later shares reuse the cinema captured the first
                // time and replace only the movie and the screenshot.
                if (this.shareHelper == null) {
                    MovieCinema movieCinema = new MovieCinema();
                    movieCinema.name = this.seatInfo.getCinemaName();
                    movieCinema.cinemaId = this.seatInfo.getCinemaId();
                    this.shareHelper = new SeatShareHelper(this, this.movie, movieCinema, this.pList);
                }
                this.shareHelper.setContent(this.movie, takeScreenShot);
                this.shareHelper.share();
            } else {
                ToastUtils.show(this, CopyWriter.getInstance().getString(R.string.share_failed));
            }
            // The share item counts as handled even when the screenshot failed and only the toast
            // was shown.
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * The presenter gets first chance at each key press, and only unhandled keys reach the base
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, "f042248f4db6204e1e05a290f27a5fd8", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, "f042248f4db6204e1e05a290f27a5fd8", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        boolean handled = this.seatPresenter.onKeyDown(keyCode, keyEvent);
        if (handled) {
            return handled;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Stores the value even when it is null. The title is replaced by the cinema name only when
     * that name is non-empty, overriding the title set in onCreate.
     */
    @Override
    public final void onSeatInfoLoaded(MovieSeatInfo seatInfo) {
        if (PatchProxy.isSupport(new Object[]{seatInfo}, this, changeQuickRedirect, false, "2d8d2110658b51cab29d50815c9a5062", new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatInfo}, this, changeQuickRedirect, false, "2d8d2110658b51cab29d50815c9a5062", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        this.seatInfo = seatInfo;
        if (seatInfo != null && !TextUtils.isEmpty(seatInfo.getCinemaName())) {
            getSupportActionBar().setTitle(seatInfo.getCinemaName());
        }
    }

    /**
     * A null order is ignored. Otherwise the presenter is told the order went in, PaySeatActivity
     * opens with the order id, and an order event is logged.
     */
    @Override
    public final void onPayOrderCreated(MoviePayOrder moviePayOrder) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "ac455e563f988d345f4b86a22d35fcdb", new Class[]{MoviePayOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder}, this, changeQuickRedirect, false, "ac455e563f988d345f4b86a22d35fcdb", new Class[]{MoviePayOrder.class}, Void.TYPE);
        } else if (moviePayOrder != null) {
            // The presenter is told about the submitted order before the payment screen is
            // started.
            this.seatPresenter.onOrderSubmitted();
            Intent intent = new Intent(this, PaySeatActivity.class);
            intent.putExtra("orderid", moviePayOrder.id);
            intent.putExtra("first", true);
            intent.putExtra("from_seat", true);
            startActivity(intent);
            MovieUtils.writeOrderEvent("b_0u7ub6fv", String.valueOf(moviePayOrder.id), getClass().getName());
        }
    }

    /**
     * Returns the source with a SeatResultAction side effect added by doOnNext. Each emitted item
     * reaches that action before it goes downstream, and the item itself is passed on unchanged.
     */
    public final Observable applyTransform(Observable source) {
        return PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "b607ce896a943fe3403fbce03278d0dd", new Class[]{Observable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "b607ce896a943fe3403fbce03278d0dd", new Class[]{Observable.class}, Observable.class) : source.doOnNext(new SeatResultAction(this));
    }

    @Override
    public final void showMain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abad4673f38b9195318638d5d5c86628", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abad4673f38b9195318638d5d5c86628", new Class[0], Void.TYPE);
        } else {
            startActivity(TradeNavigator.mainIntent());
        }
    }

    /**
     * Opens the order detail for the given order. CLEAR_TOP removes any activities above an
     * existing instance of that screen, and the full order goes along as an extra.
     */
    @Override
    public final void showSeatOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "f716a4f012e0b4349b1c063ae8a0324a", new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "f716a4f012e0b4349b1c063ae8a0324a", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        Intent intent = MovieRouter.seatOrderDetailIntent(this, movieSeatOrder.id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isSeatOrder", true);
        intent.putExtra("seatOrder", movieSeatOrder);
        intent.putExtra("from_movie_pay_result", true);
        startActivity(intent);
    }

    /**
     * Opens the movie by its id. The name is taken from movie when one was parsed, and an empty
     * string is used otherwise, as on Uri launches.
     */
    @Override
    public final void showMovie(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "79800bbbe75d4b2d8b6c581117fa3019", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "79800bbbe75d4b2d8b6c581117fa3019", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = MovieIntents.openMovieWithName(String.valueOf(movieId), this.movie != null ? this.movie.getNm() : "");
        // CLEAR_TOP together with SINGLE_TOP reuses an existing movie screen, delivering the
        // intent to it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public final boolean isLogin() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d80bc3926caff4be984b27f54f5f2923", new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d80bc3926caff4be984b27f54f5f2923", new Class[0], Boolean.TYPE)).booleanValue() : accountService.isLoggedIn();
    }

    /**
     * Request code 102 is shared with handleLoginRequired, so onActivityResult handles both login
     * routes in the same way.
     */
    @Override
    public final void requestLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df126fb0779bed39f436b3785e597669", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df126fb0779bed39f436b3785e597669", new Class[0], Void.TYPE);
        } else {
            startActivityForResult(MovieIntents.openSignIn(), 102);
        }
    }

    /**
     * Each call returns a new SeatTransformer bound to this activity.
     */
    @Override
    public final Observable.Transformer<SeatActions.Result, SeatActions.Result> createSeatTransformer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ddb9876cfb8cb6d73dc3104c918948d", new Class[0], Observable.Transformer.class) ? (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ddb9876cfb8cb6d73dc3104c918948d", new Class[0], Observable.Transformer.class) : new SeatTransformer(this);
    }

    @Override
    public final void showUserLock(MovieUserLockException userLockException) {
        if (PatchProxy.isSupport(new Object[]{userLockException}, this, changeQuickRedirect, false, "cb1144084697895372e0fec9c100f538", new Class[]{MovieUserLockException.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userLockException}, this, changeQuickRedirect, false, "cb1144084697895372e0fec9c100f538", new Class[]{MovieUserLockException.class}, Void.TYPE);
        } else {
            UserLockDialogFragment.handleOutsideUserLockException(this, userLockException.getCode(), userLockException.getMessage());
        }
    }

    /**
     * Acts only when the result's error is a MovieServerException with code -1. It then starts
     * DrarevelLoginActivity under request code 102, and all other errors are left alone here.
     */
    public final void handleLoginRequired(SeatActions.Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "ceb26cd5d96df92e5e9fe73dc5672f8d", new Class[]{SeatActions.Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "ceb26cd5d96df92e5e9fe73dc5672f8d", new Class[]{SeatActions.Result.class}, Void.TYPE);
        } else if ((result.error instanceof MovieServerException) && ((MovieServerException) result.error).getCode() == -1) {
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 102);
        }
    }

    /**
     * Reloads through the presenter only when all three conditions hold: request code 102,
     * RESULT_OK, and a logged-in account. A cancelled login or any other request does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "c183dadaddd94e664e9f6d64740a6851", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "c183dadaddd94e664e9f6d64740a6851", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && isLogin()) {
            this.seatPresenter.reloadAfterLogin();
        }
    }

    /**
     * The movie with its days and shows, as the show list put it in the intent (its JSON); null
     * for a launch by Uri.
     */
    public final String getMovieShowData() {
        return getIntent().getStringExtra(TradeConstants.KEY_MOVIE);
    }

    /**
     * The cinema the show list put in the intent; only the cinema's own show list puts one.
     */
    public final MovieCinema getCinemaData() {
        return (MovieCinema) getIntent().getSerializableExtra(TradeConstants.KEY_CINEMA);
    }

    /**
     * The show chosen, from the intent; null for a launch by Uri.
     */
    public final PList getShowData() {
        return this.pList;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the cast to T is unchecked, the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(t), so the compiler sees
        // the path end.
        throw (T) thrown;
    }

    /**
     * Needed because the static onCreateBody cannot call super itself. callSuperOnDestroy does the
     * same for onDestroyBody.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnDestroy() {
        super.onDestroy();
    }
}
