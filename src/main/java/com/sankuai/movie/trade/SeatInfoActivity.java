/*
 * Routes onCreate through ActivityCreateAspect with a SeatInfoActivity$AjcClosure1, whose run
 * calls onCreate_aroundBody0. That body runs the superclass onCreate, reads the pList and movie
 * extras from the Intent, and builds a SeatSelectFragment kept in seatInfoDelegate. It then gives
 * the fragment the Bundle and registers it. onSeatInfoLoaded stores the seat info and puts its
 * cinema name in the action bar. The share menu is added only when both extras were read, and its
 * action only acts once seat info is loaded.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.seat.SeatPresenterView;
import com.meituan.android.movie.tradebase.seat.SeatSelectFragment;
import com.meituan.android.movie.tradebase.seat.SeatInfoListener;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SeatInfoActivity extends MovieTradeBaseActivity implements SeatInfoListener, SeatPresenterView {
    /**
     * Written only by ajc$preClinit, and read by each onCreate to build its JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the onCreate body. onOptionsItemSelected calls it without a check, so the menu
     * handlers depend on that body having run.
     */
    private SeatSelectFragment seatInfoDelegate;
    /**
     * Null until onSeatInfoLoaded receives a value, and reset to null if it receives null. The
     * share action is handled only while it is non-null.
     */
    private MovieSeatInfo seatInfo;
    /**
     * Null when the Intent has no pList extra or the cast fails. Both this and movie must be
     * non-null for the share menu to be inflated.
     */
    public PList pList;
    public Movie movie;

    // Robust may take over class init; otherwise the AspectJ join point is prepared.
    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2c01a9f6ee39de16f8d2a04e31a3d81f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2c01a9f6ee39de16f8d2a04e31a3d81f", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SeatInfoActivity.java", SeatInfoActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.SeatInfoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    public SeatInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "46f0d5bdc33fd91b21f50d56a9cf3b1a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "46f0d5bdc33fd91b21f50d56a9cf3b1a", new Class[0], Void.TYPE);
        }
    }

    public static final void onCreate_aroundBody0(SeatInfoActivity seatInfoActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{seatInfoActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "00620a0cbac5119edcd2008d681bd6fd", 4611686018427387904L, new Class[]{SeatInfoActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatInfoActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "00620a0cbac5119edcd2008d681bd6fd", new Class[]{SeatInfoActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Goes through super$onCreate because a static method cannot call super. It runs before
        // the extras are read.
        seatInfoActivity.super$onCreate(savedInstanceState);
        try {
            // Both reads share one try, so if the pList cast throws, movie is never read and stays
            // null, which also hides the share menu.
            seatInfoActivity.pList = (PList) seatInfoActivity.getIntent().getSerializableExtra("pList");
            seatInfoActivity.movie = (Movie) seatInfoActivity.getIntent().getSerializableExtra("movie");
        } catch (Exception e) {
            // Extras of an unexpected type are ignored.
        }
        // Built after the extras are read. Its onCreate runs before registration, so a throw there
        // leaves it unregistered.
        seatInfoActivity.seatInfoDelegate = new SeatSelectFragment(seatInfoActivity, seatInfoActivity);
        seatInfoActivity.seatInfoDelegate.onCreate(savedInstanceState);
        seatInfoActivity.addComponent(seatInfoActivity.seatInfoDelegate);
    }

    // The body runs through the around advice of the AOP handler.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d41098a545dea755013d25aa4db41a04", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d41098a545dea755013d25aa4db41a04", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The closure carries the real body; it runs only if aroundOnCreate proceeds on the
            // ProceedingJoinPoint that linkClosureAndJoinPoint returns.
            handler.aroundOnCreate(new SeatInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the handler leaves unchanged through rethrow$, since onCreate
            // declares none.
            throw rethrow$(throwable);
        }
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, patchRedirect, false, "b26a2eded79b629e5916f91ea5fd9306", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, patchRedirect, false, "b26a2eded79b629e5916f91ea5fd9306", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // For example, with pList set but movie null, the condition fails and no share item is
        // inflated. The superclass result is returned either way.
        if (!(this.pList == null || this.movie == null)) {
            getMenuInflater().inflate(R.menu.share_actions, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "8ab7fb9ff0b35797914bd1399fae0ba4", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "8ab7fb9ff0b35797914bd1399fae0ba4", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Among non-home items, share is handled only once seat info has loaded. While seatInfo is
        // null it falls through to the superclass, as do all other items.
        if (item.getItemId() != android.R.id.home) {
            if (item.getItemId() == R.id.action_share && this.seatInfo != null) {
                this.seatInfoDelegate.loadMovieDetailForShare();
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
        // Home goes to the fragment first; the superclass handles it only when the fragment
        // returns false.
        if (this.seatInfoDelegate.onMenuItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override // com.meituan.android.movie.tradebase.seat.SeatInfoListener
    public final void onSeatInfoLoaded(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, patchRedirect, false, "41942cf7ba82751b71651a2092183bd5", 4611686018427387904L, new Class[]{MovieSeatInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, patchRedirect, false, "41942cf7ba82751b71651a2092183bd5", new Class[]{MovieSeatInfo.class}, Void.TYPE);
            return;
        }
        // Stored before the null check, so a null argument clears earlier seat info.
        this.seatInfo = movieSeatInfo;
        // An empty or missing cinema name leaves the current title unchanged.
        if (movieSeatInfo != null && !TextUtils.isEmpty(movieSeatInfo.getCinemaName())) {
            getSupportActionBar().setTitle(movieSeatInfo.getCinemaName());
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static body method run the superclass onCreate on the instance it was given.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
