/*
 * Shows one cinema's details, parsed from the JSON string extra "cinemaInfo", in three blocks.
 * From these the user can open a map route, dial the cinema, open a feature's link, or follow the
 * cinema from the action bar. onCreate and onDestroy send their bodies through AspectJ join
 * points: onCreate wraps performOnCreate in a closure given to ActivityCreateAspect, and onDestroy
 * calls onDestroyAdvice, which runs performOnDestroy. Many methods first ask PatchProxy whether a
 * replacement is registered and, if so, dispatch to it instead of running their own body. Follow
 * state is shared with the CinemaFavorController singleton: this activity registers as its status
 * listener, copies changes into cinema.follow and the result intent, and unregisters on destroy
 * only if it is still the current listener.
 */
package com.sankuai.movie.cinema;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.MenuItemCompat;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaCallboardInfoBlock;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaServiceFeaturesBlock;
import com.meituan.android.movie.tradebase.cinema.view.MoviePoiAddressBlock;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.event.model.FollowEvent;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.location.LocationCheck;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.map.helper.MapInitializer;
import com.meituan.android.movie.tradebase.util.PhoneDialUtils;
import com.sankuai.movie.trade.TradeNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Actions;

public class CinemaDetailActivity extends BaseActivity implements CopywriterCallback, CinemaFavorController.StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join point descriptions for onCreate and onDestroy, filled by initJoinPoints from the
     * static initializer and reused on every call to build a per-call JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onDestroyJoinPoint = null;
    /**
     * Parsed in performOnCreate; if parsing yields null the activity finishes. onStatusChanged
     * writes its follow flag.
     */
    public MovieCinema cinema;
    private MovieCopyWriterInflaterFactory copywriter;
    /**
     * Set in onCreateOptionsMenu and null until the menu is built, which onActivityResult checks
     * before replaying a favor click.
     */
    private MenuItem favorItem;
    /**
     * The CinemaFavorController singleton, taken in performOnCreate; it also holds this activity
     * as its status listener.
     */
    private CinemaFavorController presenter;

    static {
        // The join points are built only when no patch takes over the static initializer.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7a22a617378cb56077ed731930c91e79", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7a22a617378cb56077ed731930c91e79", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    public CinemaDetailActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ae4b13db1d5b6b1f6474f22fdc8cbfac", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae4b13db1d5b6b1f6474f22fdc8cbfac", new Class[0], Void.TYPE);
        } else {
            // Created here rather than in onCreate so it already exists for the view factory hook,
            // refreshCopywriter and the clean call in performOnDestroy.
            this.copywriter = new MovieCopyWriterInflaterFactory();
        }
    }

    /**
     * Describes onCreate(Bundle) and onDestroy() as method-execution join points; onCreate and
     * onDestroy pair these static parts with the live instance and arguments through
     * Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CinemaDetailActivity.java", CinemaDetailActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.cinema.CinemaDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
        onDestroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.cinema.CinemaDetailActivity", "", "", "", "void"), 158);
    }

    private void navigateToCinema(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "88b2ccaabd04a5022fd8f60b130fa5d0", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "88b2ccaabd04a5022fd8f60b130fa5d0", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // MapOpenTask runs with this activity as its context and calls back onReady; the map
            // intent is built only there, not in this method.
            new MapOpenTask(new LocationCheck.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onReady() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26ecf1cc62f208c4050f2d119edaaaf9", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26ecf1cc62f208c4050f2d119edaaaf9", new Class[0], Void.TYPE);
                        return;
                    }
                    // Destination as "lat,lng": for example, lat 31.2 and lng 121.5 give
                    // "31.2,121.5".
                    String str = movieCinema.lat + "," + movieCinema.lng;
                    MYLocationHelper locationManager = MYLocationHelper.getInstance();
                    LocationLoaderFactory loaderFactory = LocationHelper.getLocationLoaderFactory();
                    AccountManager accountManager = AccountManager.getInstance();
                    // Origin uses the same "lat,lng" format from the helper's current location, or
                    // an empty string when the helper or its location is null.
                    String str2 = (locationManager == null || locationManager.getLocation() == null) ? "" : locationManager.getLocation().getLatitude() + "," + locationManager.getLocation().getLongitude();
                    // Parentheses are stripped, so "City Cinema (East)" becomes "City Cinema
                    // East"; a null name becomes an empty string.
                    String cinemaName = movieCinema.name != null ? movieCinema.name.replace("(", "").replace(")", "") : "";
                    // The map loader is initialized before the map activity is started.
                    MapInitializer.init(loaderFactory);
                    CinemaDetailActivity.this.startActivity(TradeNavigator.mapIntent(str, str2, accountManager.getCity(), cinemaName, movieCinema.cinemaId));
                }
            }).execute(this);
        }
    }

    private void dialPhone(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "5a74c297edf54e9ad3329033024ed0fc", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "5a74c297edf54e9ad3329033024ed0fc", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // Hands the tel string to PhoneDialUtils unchanged, with this activity as the context.
            PhoneDialUtils.dialPhoneNumber(this, movieCinema.tel);
        }
    }

    /**
     * Does the real create work when the closure runs. super.onCreate must come first, then the
     * title and layout, so that the three blocks can be found by id afterwards.
     */
    public static final void performOnCreate(CinemaDetailActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.superOnCreate(bundle);
        activity.getSupportActionBar().setTitle(CopyWriter.getInstance().getString(R.string.show_cinema_detail));
        activity.setContentView(R.layout.movie_layout_cinema_detail);
        activity.presenter = CinemaFavorController.getInstance();
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        // Gson returns null when the "cinemaInfo" string is missing, and that sends control to
        // finish() below.
        activity.cinema = activity.gsonProvider.get().fromJson(extras.getString("cinemaInfo"), MovieCinema.class);
        // Registered before the null check, so even a screen that finishes at once replaces any
        // earlier listener until its onDestroy clears it.
        activity.presenter.setStatusListener(activity);
        if (activity.cinema != null) {
            MoviePoiAddressBlock moviePoiAddressBlock = (MoviePoiAddressBlock) activity.findViewById(R.id.cinema_address);
            MovieCinemaServiceFeaturesBlock movieCinemaServiceFeaturesBlock = (MovieCinemaServiceFeaturesBlock) activity.findViewById(R.id.features);
            MovieCinemaCallboardInfoBlock movieCinemaCallboardInfoBlock = (MovieCinemaCallboardInfoBlock) activity.findViewById(R.id.call_board);
            moviePoiAddressBlock.setData(activity.cinema);
            movieCinemaServiceFeaturesBlock.setData(activity.cinema);
            movieCinemaCallboardInfoBlock.setData(activity.cinema);
            // Address and phone taps go to navigateCinema and callCinema; Actions.empty() as the
            // error handler drops stream errors instead of letting RxJava raise them.
            moviePoiAddressBlock.observeAddressClicks().subscribe(activity::navigateCinema, Actions.empty());
            moviePoiAddressBlock.observePhoneClicks().subscribe(activity::callCinema, Actions.empty());
            // Each selection emits a pair whose second value is the URL that openUrl starts.
            movieCinemaServiceFeaturesBlock.getSelectionObservable().subscribe(activity::openUrl);
            // Returning here skips finish(), which is reached only when parsing yielded no cinema.
            return;
        }
        activity.finish();
    }

    /**
     * super.onDestroy runs first. Then CopyWriter drops this callback, which onResume registered,
     * the favor controller drops this screen if no later one took its place, and the helper is
     * released last.
     */
    private void performOnDestroy(JoinPoint joinPoint) {
        super.onDestroy();
        CopyWriter.getInstance().unregister(this);
        if (this.presenter != null && this.presenter.statusListener == this) {
            this.presenter.setStatusListener(null);
        }
        this.copywriter.clean();
    }

    // Errors from onDestroy are swallowed when the activity was closed by its parameter check.
    private static final Object onDestroyAdvice(CinemaDetailActivity activity, JoinPoint joinPoint, ActivityCreateAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The flag is read from the join point's target, which onDestroy sets to this same
        // activity; a null or non-Activity target counts as false.
        Object target = proceedingJoinPoint.getTarget();
        if (target != null && target instanceof Activity ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false) {
            try {
                activity.performOnDestroy(proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            activity.performOnDestroy(proceedingJoinPoint);
        }
        return null;
    }

    /**
     * Method-reference target for phone taps, subscribed in performOnCreate.
     */
    public final void callCinema(MovieCinema movieCinema) {
        dialPhone(movieCinema);
    }

    @Override
    public final ViewFactory getViewFactory() {
        // Every view the inflater creates is handed with its attributes to the copywriter
        // factory's hook; this is the same factory that refreshCopywriter reskins and
        // performOnDestroy cleans.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "49a5712b1a6c022072679fd075b0e166", new Class[0], ViewFactory.class) ? (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "49a5712b1a6c022072679fd075b0e166", new Class[0], ViewFactory.class) : new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "c8c6dacb8534e07b0156cb22c67bfd44", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "c8c6dacb8534e07b0156cb22c67bfd44", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                } else {
                    CinemaDetailActivity.this.copywriter.layoutInflatedHookCreateView(context, attributeSet, view);
                }
            }
        };
    }

    /**
     * Method-reference target for address taps, subscribed in performOnCreate.
     */
    public final void navigateCinema(MovieCinema movieCinema) {
        navigateToCinema(movieCinema);
    }

    public final void openUrl(ValuePair<MovieCinema, String> showUrlInfo) {
        if (PatchProxy.isSupport(new Object[]{showUrlInfo}, this, changeQuickRedirect, false, "4afa2e79640bc68f446bf1c9c046b874", new Class[]{ValuePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showUrlInfo}, this, changeQuickRedirect, false, "4afa2e79640bc68f446bf1c9c046b874", new Class[]{ValuePair.class}, Void.TYPE);
        } else {
            // Only the URL half of the pair is used: it is resolved to an intent and started from
            // this activity.
            MovieIntents.startIntent(this, MovieIntents.resolveIntent(showUrlInfo.second));
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "b9e7790720acc10c2d4143cd85a88559", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "b9e7790720acc10c2d4143cd85a88559", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Replays a favor tap that was held up by login. Request code 100 is the one the menu
        // click uses to start login, and the replay runs only if the user is now logged in and the
        // menu exists. For example, a logged-out user taps favor, logs in and returns here with
        // code 100; onFavorClick then runs and FollowEvent(1, cinemaId) is posted.
        if (this.favorItem != null && this.accountService.isLoggedIn() && i == 100) {
            this.presenter.onFavorClick(this.cinema, this.favorItem);
            this.eventBus.post(new FollowEvent(1, this.cinema.cinemaId));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "557339b6539040087081cb3d72e8d913", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "557339b6539040087081cb3d72e8d913", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // Builds a per-call join point for this instance and bundle, then hands
            // ActivityCreateAspect a closure holding both; performOnCreate runs when that closure
            // is run. The array order must match the slots
            // CinemaDetailActivity$OnCreateClosure.run reads.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            aspect.aroundOnCreate(new CinemaDetailActivity$OnCreateClosure(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onCreate unchanged by way of rethrow.
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "fca47e88a9d00e6e69777ea75bece559", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "fca47e88a9d00e6e69777ea75bece559", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        // favorItem is taken from the inflated menu and shown as selected only when cinema.follow
        // is 1.
        getMenuInflater().inflate(R.menu.favor_action, menu);
        this.favorItem = menu.findItem(R.id.favor);
        this.presenter.setFavorSelected(this.cinema.follow == 1, this.favorItem);
        // The listener is set on the item's action view, so taps on that view land here.
        MenuItemCompat.getActionView(this.favorItem).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3ab6ea554933522f5b3ca7135fbf5f2d", new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3ab6ea554933522f5b3ca7135fbf5f2d", new Class[]{View.class}, Void.TYPE);
                } else if (CinemaDetailActivity.this.accountService.isLoggedIn()) {
                    CinemaDetailActivity.this.presenter.onFavorClick(CinemaDetailActivity.this.cinema, CinemaDetailActivity.this.favorItem);
                } else {
                    // When logged out, a toast is queued for 500 ms later on this thread's looper.
                    // Login then starts with request code 100 so onActivityResult can complete the
                    // follow, and RESULT_OK is set now, before any follow change.
                    new FavorHandler().sendEmptyMessageDelayed(0, 500L);
                    Intent intent = new Intent(CinemaDetailActivity.this, DrarevelLoginActivity.class);
                    CinemaDetailActivity.this.startActivityForResult(intent, 100);
                    CinemaDetailActivity.this.setResult(Activity.RESULT_OK);
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3f9ba8f9b984e928956522e3b1cca1d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3f9ba8f9b984e928956522e3b1cca1d", new Class[0], Void.TYPE);
            return;
        }
        // Unlike onCreate, the advice is called directly; the same join point object is passed
        // both as JoinPoint and cast to ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        onDestroyAdvice(this, joinPoint, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c7f7360ed022258830373c0013b5832", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c7f7360ed022258830373c0013b5832", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Paired with the unregister in performOnDestroy; while registered, CopyWriter can call
        // refreshCopywriter.
        CopyWriter.getInstance().register(this);
    }

    @Override
    public final void onStatusChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "2d8ae4e3bb95c6a95afffc6f171fddf3", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "2d8ae4e3bb95c6a95afffc6f171fddf3", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Copies the controller's new state into the cinema, so a rebuilt menu shows it. It also
        // returns the state to the caller as the extra "isfollow" (1 or 0) with RESULT_OK.
        this.cinema.follow = z ? 1 : 0;
        Intent intent = new Intent();
        intent.putExtra("isfollow", z ? 1 : 0);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcb172a0261039217446832c7b5ca515", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcb172a0261039217446832c7b5ca515", new Class[0], Void.TYPE);
        } else {
            // Reapplies the skin through the same factory whose hook getViewFactory installs.
            this.copywriter.applySkin();
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity's onCreate, which cannot be called
     * through super from a static context.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // Shows the login hint for following a cinema after a short delay.
    private static final class FavorHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FavorHandler() {
            // The no-argument Handler binds to the looper of the thread that creates it, here the
            // thread that ran the click listener.
            if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f09810b4f6480bba96c91339118d7f2c", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f09810b4f6480bba96c91339118d7f2c", new Class[0], Void.TYPE);
            }
        }

        @Override
        public final void handleMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "ea04fce9ecada866fb5b39b71abdb30f", new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "ea04fce9ecada866fb5b39b71abdb30f", new Class[]{Message.class}, Void.TYPE);
            } else {
                // The message text comes from CopyWriter and is shown with the application context
                // rather than this activity.
                ToastUtils.show(MovieApplication.getAppContext(), CopyWriter.getInstance().getString(R.string.check_login_from_cinema_favor));
            }
        }
    }
}
