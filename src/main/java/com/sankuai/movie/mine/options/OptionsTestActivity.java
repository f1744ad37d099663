/*
 * A debug options screen. onCreate wires its buttons and three cache checkboxes either to this
 * activity or to listener objects, and onClick sends each button id to a test screen, a background
 * preload, a clipboard copy of the push token, an image memory-cache clear or a push-environment
 * switch. Two package-level helpers work on a movie list: notifyTomorrowMovies keeps the movies
 * whose fuzzy time equals the tomorrow string and posts one status-bar notification, and
 * showMovieListDialog shows the list in a dialog fragment. Each method first offers its call to
 * the static patch redirect and runs its own body only when no redirect claims it.
 */
package com.sankuai.movie.mine.options;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dianping.base.push.pushservice.PushServiceHelper;
import com.google.inject.Inject;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.mtnb.util.LogUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.dao.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.CacheManager;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.drarevel.android.image.service.ImageLoader;
import com.sankuai.movie.mtnb.DrarevelMTNBActivity;
import com.sankuai.movie.notify.MovieNotification;
import com.sankuai.movie.notify.NotifySettings;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class OptionsTestActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null unless a patch is installed, and while it is null every guard below falls through
     * to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @InjectView(R.id.btn_testServer)
    private TextView testServerButton;
    @InjectView(R.id.btn_jumpTest)
    private TextView jumpTestButton;
    @InjectView(R.id.btn_push_token)
    private TextView pushTokenButton;
    @InjectView(R.id.llCacheEnabled)
    private LinearLayout cacheLayout;
    @InjectView(R.id.cbEnableCache)
    private CheckBox cacheCheckBox;
    @InjectView(R.id.cbUseOffline)
    private CheckBox offlineCheckBox;
    @InjectView(R.id.cbUsePreview)
    private CheckBox previewCheckBox;
    @InjectView(R.id.btn_preload)
    private TextView preloadButton;
    @InjectView(R.id.btn_cleanCache)
    private TextView clearCacheButton;
    @InjectView(R.id.btn_mtnb_test)
    private TextView mtnbButton;
    @InjectView(R.id.git_info)
    private TextView gitInfoText;
    @InjectView(R.id.my_user_id)
    private TextView userIdText;

    @Inject
    private ImageLoader imageLoader;
    CacheManager cacheManager = CacheManager.getInstance();

    /**
     * Built once per activity instance and given a reference to this activity.
     */
    Handler handler = new OptionsHandler(this);

    @Override
    public void onCreate(final Bundle bundle) {

        // When a redirect claims the call it replaces the whole method, so super.onCreate,
        // setContentView and all the wiring below are skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(bundle);
            this.setContentView(R.layout.activity_options_test);
            this.getSupportActionBar().setTitle("OptionsTest");
            // Runs after setContentView so that the injected views exist; accountService comes
            // from the base activity.
            userIdText.setText("用户Id:" +accountService.getUserId());
            testServerButton.setVisibility(View.VISIBLE);
            testServerButton.setOnClickListener(this);
            jumpTestButton.setVisibility(View.VISIBLE);
            jumpTestButton.setOnClickListener(this);
            preloadButton.setOnClickListener(this);
            clearCacheButton.setOnClickListener(this);
            mtnbButton.setOnClickListener(this);
            // The label reflects the stored beta flag at creation, and onClick rewrites it after
            // each toggle.
            findViewById(R.id.btn_push_type).setOnClickListener(this);
            ((TextView) findViewById(R.id.btn_push_type)).setText(PushServiceHelper.isBetaEnv(getApplicationContext()) ? "Push Beta" : "Push Release");
            // Each toggle setup reads its current value from the shared cache manager before it
            // attaches a listener, so the initial setChecked does not fire that listener.
            setupCacheToggle();
            setupOfflineToggle();
            setupPreviewToggle();
            setupPushTokenButton();
            gitInfoText.setText("GIT_SHA: 2c0fe92\nGIT_BRANCH: HEAD\n");
            findViewById(R.id.btn_entomtguard).setOnClickListener(this);
            findViewById(R.id.btn_reflect).setOnClickListener(this);
        }
    }

    /**
     * Reached from onClick for btn_entomtguard, and opens MTGuardTestActivity.
     */
    public void entoMtguard(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
        } else {
            startActivity(new Intent(this, MTGuardTestActivity.class));
        }
    }

    private void setupPushTokenButton() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        this.pushTokenButton.setVisibility(View.VISIBLE);
        this.pushTokenButton.setOnClickListener(this);
    }

    private void setupCacheToggle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Only the cache row is made visible here; the offline and preview boxes keep their layout
        // visibility.
        this.cacheLayout.setVisibility(View.VISIBLE);
        final boolean shouldCache = this.cacheManager.shouldCache();
        this.cacheCheckBox.setChecked(shouldCache);
        this.cacheCheckBox.setOnCheckedChangeListener(new CacheToggleListener(this));
    }

    private void setupOfflineToggle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        final boolean shouldUseOffline = this.cacheManager.shouldUseOffline();
        this.offlineCheckBox.setChecked(shouldUseOffline);
        this.offlineCheckBox.setOnCheckedChangeListener(new OfflineToggleListener(this));
    }

    private void setupPreviewToggle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        final boolean shouldUsePreview = this.cacheManager.shouldUsePreview();
        this.previewCheckBox.setChecked(shouldUsePreview);
        this.previewCheckBox.setOnCheckedChangeListener(new PreviewToggleListener(this));
    }

    @Override
    public void onClick(final View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
            return;
        }
        // Any id not listed falls to default and does nothing.
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_jumpTest:
                this.startActivity(new Intent(this, JumpTestActivity.class));
                return;
            case R.id.btn_testServer:
                this.startActivity(new Intent(this, ServerHostMappingActivity.class));
                return;
            case R.id.btn_entomtguard:
                this.entoMtguard(view);
                return;
            case R.id.btn_preload:
                // Creates a new task on each tap, so repeated taps start separate preloads.
                new PreloadTask(this).start(new Void[0]);
                return;
            case R.id.btn_push_token:
                // Below API 11 a tap does nothing and shows no toast.
                if (Build.VERSION.SDK_INT >= 11) {
                    ((ClipboardManager) this.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("pushToken", DeviceInfo2.pushToken));
                    ToastUtils.makeText(this, R.string.push_text).show();
                    return;
                }
                return;
            case R.id.btn_cleanCache:
                // The toast appears before the clear runs, and only the image loader's memory
                // cache is cleared here.
                ToastUtils.makeText(this, "清理成功").show();
                this.imageLoader.clearMemoryCache(this);
                return;
            case R.id.btn_mtnb_test:
                // Logging is switched on before the test page opens and is never switched back off
                // here.
                LogUtils.setLogEnabled(true);
                this.startActivity(new Intent(this, DrarevelMTNBActivity.class).putExtra("url", "http://i.groupapp.example/test/mtnb"));
                return;
            case R.id.btn_push_type:
                // Flips the stored beta flag, then stops and starts the push service so that it
                // restarts after the change. The label is re-read from the flag afterwards rather
                // than set from the negated value.
                PushServiceHelper.setBetaEnv(getApplicationContext(), !PushServiceHelper.isBetaEnv(getApplicationContext()));
                PushServiceHelper.stopPushService(getApplicationContext());
                PushServiceHelper.startPushService(getApplicationContext());
                ToastUtils.makeText(getApplicationContext(), "切换成功", 0).show();
                ((TextView) findViewById(R.id.btn_push_type)).setText(PushServiceHelper.isBetaEnv(getApplicationContext()) ? "Push Beta" : "Push Release");
                return;
        }
    }

    /**
     * The list must be non-null. An empty list, or one with no movie dated tomorrow, gives type 0:
     * nothing is posted, but the remind time is still recorded.
     */
    void notifyTomorrowMovies(final List<Movie> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        // 0: no movie, 1: a single movie, 2: several movies
        int movieType = 0;
        String ticker = "";
        String message = "";
        String movieName = "";
        long movieId = 0;
        // Holds the tomorrow string, and a movie counts only if its fuzzy time equals it exactly.
        final String today = TimeFormatUtils.getTomorrow();
        final List<Movie> arrayList = new ArrayList<Movie>();
        for (final Movie movie : list) {
            if (today.equals(movie.getFuzzyTime())) {
                arrayList.add(movie);
            }
        }
        // The match count picks the type. One match gives a single-movie notice with an id and a
        // name. Two or more give a joined title list with no id.
        switch (arrayList.size()) {
            default: {
                movieType = 2;
                final StringBuilder sb = new StringBuilder();
                for (final Movie movie2 : arrayList) {
                    sb.append("《").append(movie2.getNm()).append("》、");
                }
                // Drops the trailing separator. For movies A and B the builder holds 《A》、《B》、 and
                // the ticker becomes 《A》、《B》.
                ticker = sb.toString().substring(0, sb.length() - 1);
                message = ticker + "明日上映";
                break;
            }
            case 1: {
                final Movie movie3 = arrayList.get(0);
                movieName = movie3.getNm();
                movieId = movie3.getId();
                ticker = "《" + movieName + "》";
                message = ticker + "明日上映";
                movieType = 1;
                break;
            }
            case 0: {
                movieType = 0;
                break;
            }
        }
        // Name and id stay empty and zero unless exactly one movie matched.
        final MovieNotification movieNotification = new MovieNotification(ticker, message, movieName, movieId, movieType);
        if (movieNotification.type != 0) {
            this.postReleaseNotification(movieNotification);
            return;
        }
        // Recorded even when nothing is posted; postReleaseNotification records it itself on the
        // other path.
        NotifySettings.getInstance(this).setMovieRemindTime(SntpClock.currentTimeMillis());
    }

    private void postReleaseNotification(final MovieNotification movieNotification) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{movieNotification}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{movieNotification}, this, changeQuickRedirect, false);
            return;
        }
        final PendingIntent activity;
        // A multi-movie notice opens the main screen, and any other type opens the single movie's
        // detail by its id and name.
        if (movieNotification.type == 2) {
            activity = PendingIntent.getActivity(this, 0, new Intent(this, MovieMainActivity.class), 0);
        } else {
            activity = PendingIntent.getActivity(this, 0, MovieIntents.openMovie(movieNotification.movieId, movieNotification.movieName, null), 0);
        }
        // The custom layout carries only the content text; the ticker text is set separately on
        // the notification.
        final RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.push_get_hurry);
        remoteViews.setTextViewText(R.id.tvGetHurry, movieNotification.content);
        final Notification notification = new Notification();
        // Plays only the default sound, and auto-cancel removes the notice once it is tapped.
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.icon = R.drawable.appicon;
        notification.tickerText = movieNotification.tickerText;
        notification.contentIntent = activity;
        notification.contentView = remoteViews;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager)this.getSystemService("notification")).notify(R.string.alarm_view_movie_for_tomorrow, notification);
        NotifySettings.getInstance(this).setMovieRemindTime(SntpClock.currentTimeMillis());
    }

    /**
     * Removes any fragment already tagged dialog in the same transaction and adds the transaction
     * to the back stack, so Back dismisses the dialog. show commits the transaction.
     */
    void showMovieListDialog(final List<Movie> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        final FragmentTransaction beginTransaction = this.getFragmentManager().beginTransaction();
        final Fragment fragmentByTag = this.getFragmentManager().findFragmentByTag("dialog");
        if (fragmentByTag != null) {
            beginTransaction.remove(fragmentByTag);
        }
        beginTransaction.addToBackStack((String)null);
        final MovieListDialogFragment movieListDialogFragment = new MovieListDialogFragment();
        movieListDialogFragment.setMovies(list);
        movieListDialogFragment.show(beginTransaction, "dialog");
    }
}
