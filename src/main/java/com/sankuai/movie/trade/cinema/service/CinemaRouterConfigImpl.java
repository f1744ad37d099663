package com.sankuai.movie.trade.cinema.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.cinema.bridge.CinemaIRouterConfig;
import com.drarevel.android.cinema.login.LoginCallback;
import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.utils.MovieIntents;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.permission.PermissionHelper;

public class CinemaRouterConfigImpl implements CinemaIRouterConfig {
    /**
     * Used by the Intent-building methods and as the scheme test in webPageIntent. The template
     * strings and jumpToMap write "movieapp" literally, so changing this constant does not change
     * them.
     */
    public static final String DEFAULT_SCHEME = "movieapp";
    /**
     * Static hook read by every PatchProxy check in the class. When isSupport returns true for a
     * method's key, that method returns accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String fansMeeting() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check-then-dispatch prelude repeats in each method with its own key and arguments.
        // Only the code after it is the local behaviour.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "237e36cee27b3311d15cbfe6b96cd5f9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "237e36cee27b3311d15cbfe6b96cd5f9");
        }
        // Returned as a fixed template. It is not filled here, so callers must set the cinemaId
        // value themselves.
        return "movieapp://www.movieapp.example/movie/fans_meeting?cinemaId=xxx";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String selectSeat() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "36a9ac9d9a7b64bc5a92a594f1719418", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "36a9ac9d9a7b64bc5a92a594f1719418");
        }
        // The template carries the seqNo and scheduleDate keys that the caller fills in.
        return "movieapp://www.movieapp.example/reserve?seqNo=xxx&scheduleDate=xxx";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String poiCinema() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a6be5013ac073e9636d7b90b68c90d6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a6be5013ac073e9636d7b90b68c90d6");
        }
        // The template carries three keys: id, movieId and scheduleDate.
        return "movieapp://www.movieapp.example/cinema?id=xxx&movieId=xxx&scheduleDate=xxx";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String moreMerchantList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e24ca55ebee6d86c030360aa5579141", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e24ca55ebee6d86c030360aa5579141");
        }
        return "movieapp://www.movieapp.example/movie/deal_merchants";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String movieCinemaList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e17bb349fe57a5cc8268f086b4729c2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e17bb349fe57a5cc8268f086b4729c2");
        }
        // inner=1 is fixed in the template, while id, date and nm are left for the caller.
        return "movieapp://www.movieapp.example/movie_schedule?id=xxx&date=xxx&nm=xxx&inner=1";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String movieMain() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0efc914b67dbebff75813455c1876d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0efc914b67dbebff75813455c1876d4");
        }
        return "movieapp://www.movieapp.example/filmlist";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String hotList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88b335333ec4934fb5ea3d7664897e5d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88b335333ec4934fb5ea3d7664897e5d");
        }
        // Returns exactly the same URI as movieMain, so both entries open the same route.
        return "movieapp://www.movieapp.example/filmlist";
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public String webPageUrlParamKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5d44ae6f25e2c57ec83c2588401dd0ac", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5d44ae6f25e2c57ec83c2588401dd0ac");
        }
        // Must stay equal to the query key that webPageIntent uses when it wraps a non-movieapp
        // URL.
        return "url";
    }

    /**
     * Left empty because every route is rebuilt from constants and arguments on each call.
     */
    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public void init(Context context) {
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent cinemaDetailIntent(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea2389f8463c84675e664f30f0b2e84d", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea2389f8463c84675e664f30f0b2e84d");
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        // The route itself carries no query parameters, so the target screen reads the cinema only
        // from the extra attached below.
        Uri parse = Uri.parse(DEFAULT_SCHEME + "://www.movieapp.example" + "/cinema/detail");
        intent.putExtra("movieCinema", movieCinema);
        intent.setData(parse);
        return intent;
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent onlineMovieDetail(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11ce890342b274d06c50b9a1f1de1924", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11ce890342b274d06c50b9a1f1de1924");
        }
        return new Intent("android.intent.action.VIEW", Uri.parse(DEFAULT_SCHEME + "://www.movieapp.example" + "/movie/onlinevideo").buildUpon().appendQueryParameter("movieId", String.valueOf(j)).build());
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent trailerIntent(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89c60ad9e1dc79e3aa0e80a092effa37", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89c60ad9e1dc79e3aa0e80a092effa37");
        }
        // Delegates to MovieIntents with both ids passed through unchanged.
        return MovieIntents.openMovieVideo("", j, j2);
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent movieDetailIntent(long j, String str) {
        Object[] objArr = {new Long(j), str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b03a1d07b64d69fefbe857f173b8062d", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b03a1d07b64d69fefbe857f173b8062d");
        }
        // The Uri.Builder encodes nm, so a name that contains spaces or & still arrives as one
        // parameter.
        return new Intent("android.intent.action.VIEW", Uri.parse(DEFAULT_SCHEME + "://www.movieapp.example" + "/movie").buildUpon().appendQueryParameter("id", String.valueOf(j)).appendQueryParameter("nm", str).build());
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent webPageIntent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c295c1cdff166a6036f9644cb8597202", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c295c1cdff166a6036f9644cb8597202");
        }
        Uri parse = Uri.parse(str);
        // A string without a scheme gives a null getScheme(), which fails this test and falls
        // through to the wrapped form.
        if (DEFAULT_SCHEME.equalsIgnoreCase(parse.getScheme())) {
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            // Both branches set isTrade, so the receiver sees the flag whichever branch is taken.
            intent.putExtra("isTrade", true);
            return intent;
        }
        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(DEFAULT_SCHEME + "://www.movieapp.example").buildUpon().appendEncodedPath("web").appendQueryParameter("url", str).build());
        intent2.putExtra("isTrade", true);
        return intent2;
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public void jumpToMap(final Activity activity, final MovieCinema movieCinema) {
        Object[] objArr = {activity, movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2fc8660b3437dd4f2e15bbc08c83fcd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2fc8660b3437dd4f2e15bbc08c83fcd");
        } else {
            // The map launch is handed to PermissionHelper as a Runnable together with the
            // storage-write permission name, so the Activity is started only when the helper runs
            // it.
            PermissionHelper.runWithPermission(activity, new Runnable() {
                // The anonymous Runnable has its own hook, separate from the outer class's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "626917a228728f619c8287a02506a1e7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "626917a228728f619c8287a02506a1e7");
                        return;
                    }
                    // Latitude first, then longitude. For lat 39.9 and lng 116.4 this gives
                    // "39.9,116.4".
                    String cinemaPoint = movieCinema.lat + "," + movieCinema.lng;
                    MYLocationHelper locationManager = MYLocationHelper.getInstance();
                    AccountService accountService = AccountService.getInstance();
                    // Current position, empty when no location is known
                    String localPoint = locationManager != null && locationManager.getLocation() != null
                            ? locationManager.getLocation().getLatitude() + "," + locationManager.getLocation().getLongitude()
                            : "";
                    // Only ASCII parentheses are removed, so "Cinema (East)" becomes "Cinema
                    // East". A null name becomes an empty string.
                    String name = movieCinema.name != null ? movieCinema.name.replace("(", "").replace(")", "") : "";
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("movieapp://www.movieapp.example/cinema_postiion"));
                    intent.putExtra("cinemaPoint", cinemaPoint);
                    intent.putExtra("localPoint", localPoint);
                    intent.putExtra("name", name);
                    // The city comes from the account service rather than from the cinema object.
                    intent.putExtra("cityName", accountService.getUserCityName());
                    intent.putExtra("id", movieCinema.cinemaId);
                    intent.putExtra("cinema_addr", movieCinema.addr);
                    // Uses the Activity captured from jumpToMap's arguments, so that Activity must
                    // still be able to start activities when the Runnable runs.
                    activity.startActivity(intent);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent movieReview(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8412437d8cc98cece5d6bb319a658650", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8412437d8cc98cece5d6bb319a658650");
        }
        return MovieIntents.openMovieCommentList(j, 0, 0);
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent movieWishShare(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6f9e2bab998f3d492095fed5c3371a38", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6f9e2bab998f3d492095fed5c3371a38");
        }
        Uri parse = Uri.parse(DEFAULT_SCHEME + "://www.movieapp.example" + "/movie/wannasee_share");
        return new Intent("android.intent.action.VIEW", parse.buildUpon().appendQueryParameter("id", String.valueOf(j)).build());
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public void login(Activity activity, final LoginCallback loginCallback) {
        Object[] objArr = {activity, loginCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fede9671c78e6a34fd153a62aed8e38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fede9671c78e6a34fd153a62aed8e38");
        } else {
            // Reports 1 to the callback on a successful login, 2 on failure
            UserCenter.getInstance((Context) activity).userObservable(activity).subscribe(user -> {
                // Fires on every user the observable emits, not only the first one.
                Object[] objArr2 = {loginCallback, user};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // The lambdas pass null as the target and true as the static flag, unlike the
                // instance methods.
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "5b1855836783ca1bb059bcf90967d9f7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "5b1855836783ca1bb059bcf90967d9f7");
                } else {
                    loginCallback.onLoginResult(1);
                }
            }, error -> {
                Object[] objArr2 = {loginCallback, error};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "9f6b3201614959f0f34b0f379513562f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "9f6b3201614959f0f34b0f379513562f");
                } else {
                    loginCallback.onLoginResult(2);
                }
            });
        }
    }

    @Override // com.drarevel.android.cinema.bridge.CinemaIRouterConfig
    public Intent dealList(Context context, long j) {
        Object[] objArr = {context, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "679235b6d62eb0c38ac964d7adc8fb50", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "679235b6d62eb0c38ac964d7adc8fb50");
        }
        // The base URL comes from the movieUrlOfDealList string resource, so context must be
        // non-null. For j = 9 the query becomes cinemaId=9.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.movieUrlOfDealList)).buildUpon().appendQueryParameter("cinemaId", String.valueOf(j)).build());
        // Adds the DEFAULT category on top of ACTION_VIEW. This is the only Intent in the class
        // that sets a category.
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }
}
