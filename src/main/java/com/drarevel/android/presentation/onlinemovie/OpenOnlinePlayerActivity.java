/*
 * Opens the player for the movie named by the movieId query parameter of the launching URI. It
 * fetches a player schema on the IO scheduler and, back on the main scheduler, hands the app
 * schema and the H5 fallback to openAppOrFallback. That method asks findHandlerPackage which
 * installed package handles the app schema, logs which branch was taken, and either launches that
 * package or passes the H5 URL to openInBrowser. The activity finishes itself on bad input, on a
 * request error or null result, and after a launch attempt. The one pending request is kept in
 * schemaSubscription and released in onDestroy.
 */
package com.drarevel.android.presentation.onlinemovie;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.domain.repository.onlinemovie.model.PlayerSchemaResult;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.net.PlayerSchemaRequest;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class OpenOnlinePlayerActivity extends MovieCompatActivity {

    /**
     * Hot-patch hook from the Robust library: each method first asks PatchProxy.isSupport whether
     * a replacement is registered here and, if so, runs it through accessDispatch and skips its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parsed from the launch URI in onCreate; any negative value ends the activity before a
     * request is made.
     */
    public long movieId;
    /**
     * Loaded in onCreate before the intent is checked, so it is set by the time openAppOrFallback
     * logs which branch it took.
     */
    public IAnalyseClient analyseClient;
    /**
     * Held only so onDestroy can unsubscribe; null when no request was started or after it was
     * released.
     */
    private Subscription schemaSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15505e1461eb1fa5251e04662006a3a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15505e1461eb1fa5251e04662006a3a5");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarevel_online_open_player);
        analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        // Without a data URI there is no movieId to read, so the activity closes at once.
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        // A missing parameter makes getQueryParameter return null and Long.valueOf throw, as it
        // also does for text like "abc"; either way the activity closes.
        try {
            this.movieId = Long.valueOf(getIntent().getData().getQueryParameter("movieId"));
        } catch (Throwable e) {
            finish();
            return;
        }
        // Zero passes this check; only negative ids stop here.
        if (movieId < 0) {
            finish();
            return;
        }
        // 获取播放跳转地址后打开
        schemaSubscription = new PlayerSchemaRequest(getApplicationContext()).getPlayerSchema(this.movieId).subscribeOn(SchedulerProvider.INSTANCE.getIoScheduler()).observeOn(SchedulerProvider.INSTANCE.getMainScheduler()).subscribe(new Subscriber<PlayerSchemaResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Completion does nothing by itself; finishing happens on the result and error paths.
            @Override
            public void onCompleted() {
            }

            // Delivered on the main scheduler; with no schema to open, the activity just closes.
            @Override
            public void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "09b2acb88aa24710752e671186fbd51a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "09b2acb88aa24710752e671186fbd51a");
                    return;
                }
                OpenOnlinePlayerActivity.this.finish();
            }

            @Override
            public void onNext(PlayerSchemaResult playerSchemaResult) {
                handleResult(playerSchemaResult);
            }

            // A null result closes the activity; otherwise both schemas go to openSchema, whose
            // path finishes the activity after the launch attempt.
            private void handleResult(PlayerSchemaResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "4f9cf479ef5e9368d87456b7f6067ac9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "4f9cf479ef5e9368d87456b7f6067ac9");
                    return;
                }
                if (result == null) {
                    OpenOnlinePlayerActivity.this.finish();
                    return;
                }
                openSchema(OpenOnlinePlayerActivity.this, result.appSchema, result.h5Schema);

            }
        });
    }

    /**
     * Unsubscribing before super.onDestroy stops a late result from calling finish or
     * startActivity on a destroyed activity; nulling the field makes a second call do nothing.
     */
    @Override
    public void onDestroy() {
        if (schemaSubscription != null) {
            schemaSubscription.unsubscribe();
            schemaSubscription = null;
        }
        super.onDestroy();
    }

    /**
     * Forwards both schemas to openAppOrFallback on the given activity, which must not be null.
     */
    public static void openSchema(OpenOnlinePlayerActivity playerActivity, String playerSchema, String fallbackH5Schema) {
        playerActivity.openAppOrFallback(playerSchema, fallbackH5Schema);
    }

    /**
     * A non-empty package from findHandlerPackage pins the intent to that app and launches it; an
     * empty one logs the H5 event and opens fallbackH5Schema instead. Any throw inside the try,
     * such as from startActivity, also falls back to the H5 URL.
     */
    private void openAppOrFallback(String playerSchema, String fallbackH5Schema) {
        if (PatchProxy.isSupport(new Object[]{playerSchema, fallbackH5Schema}, this, changeQuickRedirect, false, "cad56635d510173a18c7d63ef6e49d77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{playerSchema, fallbackH5Schema}, this, changeQuickRedirect, false, "cad56635d510173a18c7d63ef6e49d77");
            return;
        }
        try {
            Intent schemaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playerSchema));
            // The target starts in its own task, apart from this activity, which finishes right
            // after.
            schemaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String schemaPackage = findHandlerPackage(schemaIntent);
            if (!TextUtils.isEmpty(schemaPackage)) {
                // The page id here differs from the one in the else branch, so the log records
                // whether the app or the H5 page was chosen.
                IAnalyseClient.AnalyseEvent advancedLog = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName("c_movie_r161smkv")
                        .setPageId("b_movie_jv40w3yy_mc")
                        .build();
                analyseClient.advancedLogMge(advancedLog);
                // Restricts resolution to the package findHandlerPackage picked instead of every
                // matching activity.
                schemaIntent.setPackage(schemaPackage);
                startActivity(schemaIntent);
            } else {
                IAnalyseClient.AnalyseEvent advancedLog = new IAnalyseClient.AnalyseEventBuilder()
                        .setPageName("c_movie_r161smkv")
                        .setPageId("b_movie_qe8lj78a_mc")
                        .build();
                analyseClient.advancedLogMge(advancedLog);
                openInBrowser(fallbackH5Schema);
            }
        } catch (Throwable e) {
            openInBrowser(fallbackH5Schema);
        }
        // Reached after both branches and after the catch, because openInBrowser swallows its own
        // errors; the activity closes whether or not anything opened.
        finish();
    }

    /**
     * Opens the H5 URL; for http or https it is pinned to the system browser when
     * findHandlerPackage finds it, otherwise the system picks the handler. Failures are ignored so
     * the caller's finish still runs.
     */
    private void openInBrowser(String h5Schema) {
        if (PatchProxy.isSupport(new Object[]{h5Schema}, this, changeQuickRedirect, false, "1ee43082a8b701afd17ccb9ca2681c36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{h5Schema}, this, changeQuickRedirect, false, "1ee43082a8b701afd17ccb9ca2681c36");
            return;
        }
        try {
            Intent h5Intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5Schema));
            h5Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String h5Package = findHandlerPackage(h5Intent);
            if (!TextUtils.isEmpty(h5Package)) {
                h5Intent.setPackage(h5Package);
            }
            startActivity(h5Intent);
        } catch (Throwable e) {
            // do nothing
        }
    }

    // http 链接只选系统浏览器，其他 scheme 取第一个能处理的应用
    private String findHandlerPackage(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "eed1f927e10dcfef98b306ac02f8df0e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "eed1f927e10dcfef98b306ac02f8df0e");
        }
        // Returns "" for no match, and also when anything throws, for example a null data URI or
        // scheme reaching toLowerCase.
        try {
            // MATCH_ALL asks for the full list without the platform's usual filtering, so the
            // system browser can appear even when it is not the default.
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            String packageName = "";
            if (resolveInfoList.size() <= 0) {
                return packageName;
            }
            // The lowercased prefix test covers both http and https; "HTTPS" becomes "https" and
            // matches.
            if (intent.getData().getScheme().toLowerCase().startsWith("http")) {
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    // resolvePackageName is used when set, else the activity's own packageName.
                    String temp = resolveInfo.resolvePackageName;
                    if (TextUtils.isEmpty(temp) && resolveInfo.activityInfo != null) {
                        temp = resolveInfo.activityInfo.packageName;
                    }
                    // Only this exact package is accepted; if it is absent, packageName stays
                    // empty, which sends openAppOrFallback to the H5 branch and leaves
                    // openInBrowser launching without a package.
                    if ("com.android.browser".equals(temp)) {
                        packageName = temp;
                        break;
                    }
                }
            } else {
                // Other schemes take the first match in the order returned, preferring
                // resolvePackageName over activityInfo.packageName as above.
                ResolveInfo resolveInfo = resolveInfoList.get(0);
                if (!TextUtils.isEmpty(resolveInfo.resolvePackageName)) {
                    packageName = resolveInfo.resolvePackageName;
                } else if (resolveInfo.activityInfo != null && !TextUtils.isEmpty(resolveInfo.activityInfo.packageName)) {
                    packageName = resolveInfo.activityInfo.packageName;
                }
            }
            return packageName;
        } catch (Throwable e) {
            return "";
        }
    }
}
