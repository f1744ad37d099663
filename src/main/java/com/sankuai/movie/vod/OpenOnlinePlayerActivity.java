/*
 * Opens the player for a movie from a deep link carrying a movieId query parameter. onCreate
 * validates the id, requests the player schemas and passes the result to onSchemaResult or the
 * error to onError. openAppOrFallback then tries the app schema in the package that
 * findHandlerPackage picks, and falls back to the h5 schema through openFallback. Every failure
 * path and the end of openAppOrFallback call finish().
 */
package com.sankuai.movie.vod;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.domain.repository.onlinemovie.model.PlayerSchemaResult;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.net.PlayerSchemaRequest;

import java.util.List;

public class OpenOnlinePlayerActivity extends MovieCompatActivity {
    /**
     * When PatchProxy.isSupport reports support for this field, a method's call goes to
     * accessDispatch instead of its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    public IAnalyseClient analyseClient;
    /**
     * Parsed from the deep link in onCreate and passed on to PlayerSchemaRequest.
     */
    public long movieId;

    /**
     * Any failure of the schema request closes the activity without opening anything.
     */
    private void onError(Throwable error) {
        Object[] args = {error};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6181f2cd8ba528b6fc8ec8d5280cb973", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6181f2cd8ba528b6fc8ec8d5280cb973");
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "69e54a95fb3c34706652fb41521d79b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "69e54a95fb3c34706652fb41521d79b6");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.drarevel_online_open_player);
        // Loaded before the intent checks; openAppOrFallback uses it to log which branch it took.
        this.analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class);
        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }
        try {
            // A missing parameter passes null to Long.valueOf, which throws NumberFormatException,
            // as does text such as "abc"; both are caught and close the activity. "123" gives 123.
            this.movieId = Long.valueOf(getIntent().getData().getQueryParameter("movieId")).longValue();
        } catch (Throwable e) {
            finish();
            return;
        }
        // Negative ids are rejected, but 0 is accepted and requested.
        if (this.movieId < 0) {
            finish();
            return;
        }
        // Successful results go to onSchemaResult and errors go to onError, so each outcome ends
        // in an activity change or finish().
        RxUtils.subscribe(new PlayerSchemaRequest(this).getPlayerSchema(this.movieId), result -> onSchemaResult(result), error -> onError(error), null, this);
    }

    private void onSchemaResult(PlayerSchemaResult playerSchemaResult) {
        Object[] args = {playerSchemaResult};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7711761e119f6a93370dc42a1e1579d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7711761e119f6a93370dc42a1e1579d6");
        } else if (playerSchemaResult == null) {
            finish();
        } else {
            // appSchema is tried first, and h5Schema is used only when no suitable package is
            // found or opening the app fails.
            openAppOrFallback(playerSchemaResult.appSchema, playerSchemaResult.h5Schema);
        }
    }

    private void openAppOrFallback(String appSchema, String h5Schema) {
        Object[] args = {appSchema, h5Schema};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ec5aefe541383fd5a2ae40e5dafaa3fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ec5aefe541383fd5a2ae40e5dafaa3fb");
            return;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the target start in its own task even though this
            // activity finishes right after.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appSchema));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = findHandlerPackage(intent);
            // A non-empty package means an installed activity can handle the app schema, so the
            // intent is pinned to that package. Otherwise a different event is logged and the h5
            // link is tried.
            if (!TextUtils.isEmpty(packageName)) {
                this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_r161smkv").setPageId("b_movie_jv40w3yy_mc").build());
                intent.setPackage(packageName);
                startActivity(intent);
            } else {
                this.analyseClient.advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_r161smkv").setPageId("b_movie_qe8lj78a_mc").build());
                openFallback(h5Schema);
            }
        } catch (Throwable e) {
            openFallback(h5Schema);
        }
        // Runs after both the app and the fallback paths, so this activity never stays open once a
        // schema result has arrived.
        finish();
    }

    /**
     * Unlike the app path, the intent is started even when no package is found, leaving the choice
     * of handler to the system. Exceptions such as ActivityNotFoundException are swallowed.
     */
    private void openFallback(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "59064e2241d340268243bab008ee2fde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "59064e2241d340268243bab008ee2fde");
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = findHandlerPackage(intent);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    private String findHandlerPackage(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f35cc287fedd2cbb519a045ed226a2e6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "f35cc287fedd2cbb519a045ed226a2e6");
        }
        try {
            // 65536 is the value of PackageManager.MATCH_DEFAULT_ONLY, so only activities that
            // accept implicit VIEW intents are listed.
            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 65536);
            // Returning "" signals that no handler was found; callers test it with
            // TextUtils.isEmpty.
            if (resolveInfos.size() <= 0) {
                return "";
            }
            // Web links are only handed to the stock browser
            if (intent.getData().getScheme().toLowerCase().startsWith("http")) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String packageName = resolveInfo.resolvePackageName;
                    // resolvePackageName is often empty, so the activity's own package is used
                    // instead.
                    if (TextUtils.isEmpty(packageName) && resolveInfo.activityInfo != null) {
                        packageName = resolveInfo.activityInfo.packageName;
                    }
                    if ("com.android.browser".equals(packageName)) {
                        return packageName;
                    }
                }
                // Web links with no stock browser among the matches return "", which sends
                // openAppOrFallback to openFallback.
                return "";
            }
            // For non-web schemes the first match wins, taking resolvePackageName first and then
            // the activity's package.
            ResolveInfo firstInfo = resolveInfos.get(0);
            if (!TextUtils.isEmpty(firstInfo.resolvePackageName)) {
                return firstInfo.resolvePackageName;
            }
            if (firstInfo.activityInfo != null && !TextUtils.isEmpty(firstInfo.activityInfo.packageName)) {
                return firstInfo.activityInfo.packageName;
            }
            return "";
        } catch (Throwable e) {
            return "";
        }
    }
}
