/*
 * Shows a screen for a title that has not been released yet, where the user can toggle a wish mark
 * or report having watched it. onCreate reads the movie id and style from the launching intent,
 * builds a custom toolbar with a cancel button, and styles the wish button from the locally stored
 * wish state. Tapping wish sends a request with the inverted state; only once it succeeds does
 * onWishToggled flip the local state, update the button and post a wish event. Tapping watched
 * posts a seen event, opens the short-comment editor and closes this screen, and each tap also
 * sends an analytics event.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.trailer.TrailerApi;
import com.drarevel.android.trailer.TrailerApiProvider;
import com.drarevel.android.trailer.usecase.ReportTrailerUseCase;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieSeenModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ScreeningTypeChecker;
import com.sankuai.movie.notify.notification.NotificationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class UpcomingWatchedActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Patch hook read by every PatchProxy.isSupport guard below; when a patch applies to a method,
     * the call is handed to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String pageCid;
    public MediumRouter router;
    /**
     * Boxed id taken from the intent extras and unboxed with longValue() in requests and local
     * writes, so it must be set before any click is handled.
     */
    public Long movieId;
    public TextView tipsTv;
    public TextView wishButton;
    public TextView watchedButton;
    public SharedPreferences preferences;

    public UpcomingWatchedActivity() {
        // If a patch takes over the constructor, the early return means pageCid is never assigned
        // here and stays null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14775655)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14775655);
            return;
        }
        this.pageCid = "c_movie_9smhb7ox";
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 8047416)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 8047416);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.upcoming_watched);
        // The toolbar is set up before the intent check, so a screen that finishes at once still
        // has its action bar configured.
        onActionButtonClick();
        router = ServiceLoaderFacade.load(this, MediumRouter.class);
        // Without extras there is no movie id, so the screen closes immediately, and the return
        // keeps the view lookups and the wish query from running.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        // getLong returns 0 when the key is absent, so a bundle that lacks movieId still goes on
        // with id 0.
        this.movieId = Long.valueOf(extras.getLong("movieId"));
        this.tipsTv = (TextView) findViewById(R.id.tips_tv);
        this.wishButton = (TextView) findViewById(R.id.wish_btn);
        this.watchedButton = (TextView) findViewById(R.id.watched_btn);
        this.wishButton.setOnClickListener(this);
        this.watchedButton.setOnClickListener(this);
        int movieStyle = extras.getInt("movieStyle");
        // Chooses between two not-yet-released tips, depending on whether the style counts as the
        // checker's default type.
        if (ScreeningTypeChecker.INSTANCE.isDefaultType(movieStyle)) {
            this.tipsTv.setText("本片尚未上映");
        } else {
            this.tipsTv.setText("本剧尚未上映");
        }
        // The early return keeps the unwished look; falling through applies the wished background
        // and text instead.
        if (!isWished2()) {
            this.wishButton.setBackgroundResource(R.drawable.upcoming_watched_wish_bg);
            this.wishButton.setText(getString(R.string.sign_wish));
            return;
        }
        this.wishButton.setBackgroundResource(R.drawable.upcoming_watched_wished_bg);
        this.wishButton.setText(getString(R.string.text_have_wish_));
    }

    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1839346)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1839346);
            return;
        }
        // The toolbar is installed only if the layout has one; otherwise whatever support action
        // bar exists receives the custom view.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        // Hides the home, up and title elements so that only the inflated custom layout shows,
        // stretched to fill the bar.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            View inflate = LayoutInflater.from(this).inflate(R.layout.upcoming_watched_actionbar, null);
            inflate.findViewById(R.id.title_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Sends the cancel-tap analytics event before closing the screen.
                    Analyse.sendMge(Analyse.obtainMge().setLabel("c_movie_9smhb7ox").setEventId("b_movie_8nx38gfi_mc").setAction("click"));
                    UpcomingWatchedActivity.this.finish();
                }
            });
            supportActionBar.setCustomView(inflate, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7948714)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7948714);
            return;
        }
        // Only the two button ids are handled; a click from any other view does nothing.
        int id = view.getId();
        if (id == R.id.wish_btn) {
            // The event id chosen reflects the state before the tap, so the analytics tell apart a
            // tap that un-wishes from one that wishes.
            if (isWished2()) {
                Analyse.sendMge(Analyse.obtainMge().setLabel("c_movie_9smhb7ox").setEventId("b_movie_c6xgn31g_mc").setAction("click"));
            } else {
                Analyse.sendMge(Analyse.obtainMge().setLabel("c_movie_9smhb7ox").setEventId("b_movie_o8prm03z_mc").setAction("click"));
            }
            onUserProfileOpened();
        } else if (id == R.id.watched_btn) {
            Analyse.sendMge(Analyse.obtainMge().setLabel("c_movie_9smhb7ox").setEventId("b_movie_x9fr6fhc_mc").setAction("click"));
            startLoginActivity();
        }
    }

    public final boolean isWished2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13395817)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13395817)).booleanValue();
        }
        // Queries the local store for movieId on every call rather than caching the result;
        // onWishToggled relies on this to read the old state before it writes the new one.
        return ServiceLoaderFacade.load(getApplicationContext(), LocalWishProvider.class).isWished(this.movieId);
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1765917)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1765917);
        } else {
            // The request carries the desired state, the inverse of the current one, and the UI
            // and local store change only in the onNext callback, so the button keeps its old
            // state until the server call emits.
            new ReportTrailerUseCase(SchedulerProvider.INSTANCE, TrailerApiProvider.provideApi(this)).execute2(new PageParams<>(new TrailerApi.CommentRequest(this.movieId.longValue(), !isWished2(), "c_movie_9smhb7ox", "b_movie_o8prm03z_mc"))).subscribe(RxObservers.ofNext(new Action1() {
                @Override
                public final void call(Object obj) {
                    onWishToggled((Void) obj);
                }
            }));
        }
    }

    /**
     * Runs after the toggle request emits; the local store still holds the old state here, so
     * isWished2 decides the direction. Example: stored false leads to wished text and background,
     * the store being set to true, the notification guide, and an event with isWish true.
     */
    private void onWishToggled(Void result) {
        boolean wished;
        if (!isWished2()) {
            this.wishButton.setText(getString(R.string.text_have_wish_));
            this.wishButton.setBackgroundResource(R.drawable.upcoming_watched_wished_bg);
            ServiceLoaderFacade.load(this.wishButton.getContext(), LocalWishProvider.class).insertOrReplaceWishStatus(this.movieId.longValue(), true);
            showWishNotificationGuide();
            wished = true;
        } else {
            this.wishButton.setText(getString(R.string.sign_wish));
            this.wishButton.setBackgroundResource(R.drawable.upcoming_watched_wish_bg);
            ServiceLoaderFacade.load(this.wishButton.getContext(), LocalWishProvider.class).insertOrReplaceWishStatus(this.movieId.longValue(), false);
            SnackbarUtils.show(this.wishButton.getContext(), this.wishButton.getContext().getString(R.string.wish_cancle));
            wished = false;
        }
        MovieWishModel movieWishModel = new MovieWishModel();
        movieWishModel.isWish = wished;
        movieWishModel.movieId = this.movieId;
        // Posts the new state on the wish stream so that other listeners can update their own
        // views.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().post(movieWishModel);
    }

    private void startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5087088)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5087088);
            return;
        }
        // Announces the seen state first, then opens the short-comment editor for this movie with
        // the score fixed at 1, and finishes so this screen does not stay on the back stack.
        MovieSeenModel movieSeenModel = new MovieSeenModel();
        movieSeenModel.movieSeeStates = true;
        BusApiFactory.createProxy(EventStreams.class).observeMovieSeen().post(movieSeenModel);
        MediumRouter mediumRouter = this.router;
        MediumRouter.EditMovieShortCommentParams editMovieShortCommentParams = new MediumRouter.EditMovieShortCommentParams();
        editMovieShortCommentParams.movieId = this.movieId;
        editMovieShortCommentParams.score = 1;
        ActivityLauncher.startActivitySafely(this, mediumRouter.editMovieShortComment(editMovieShortCommentParams));
        finish();
    }

    // Offers the notification guide at most once per day; otherwise just confirms the wish.
    private void showWishNotificationGuide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9863555)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9863555);
        } else if (NotificationUtils.areNotificationsEnabled(this)) {
            SnackbarUtils.show(this.wishButton.getContext(), this.wishButton.getContext().getString(R.string.movie_wished));
        } else {
            // The field is set only on this path, and
            // showNotificationDialog depends on it to persist the date.
            this.preferences = getSharedPreferences("wish_notification", Context.MODE_PRIVATE);
            String string = this.preferences.getString("save_date", "");
            // An empty stored date means the guide has not been recorded before, so the dialog
            // opens straight away with today's date.
            if (TextUtils.isEmpty(string)) {
                showNotificationDialog(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return;
            }
            String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Dates are compared as yyyy-MM-dd strings built from the current time, so a value
            // saved on any earlier day differs from today's and reopens the dialog, while a value
            // from the same day falls back to the snackbar.
            if (!string.equals(format)) {
                showNotificationDialog(format);
            } else {
                SnackbarUtils.show(this.wishButton.getContext(), this.wishButton.getContext().getString(R.string.movie_wished));
            }
        }
    }

    private void showNotificationDialog(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3094881)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3094881);
            return;
        }
        // Saves the date before showing the dialog, so a second wish on the same day reaches the
        // snackbar branch; the null check skips saving when the preferences were never loaded.
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("save_date", str).apply();
        }
        NotificationDialogFragment newInstance = NotificationDialogFragment.newInstance(R.drawable.ic_notification_dialog, CopyWriterHelper.getInstance(this).getLocalizedString(R.string.movie_keep_push_guide_content_wish), CopyWriterHelper.getInstance(this).getLocalizedString(R.string.movie_keep_push_guide_btn_open_notification));
        // One Mge object is shared by all three callbacks; each one overwrites the action and
        // event id before sending, while the label and the movie_id extras set here stay the same
        // for every event.
        final Mge obtainMge = Analyse.obtainMge();
        final Map hashMap = new HashMap<>();
        hashMap.put("movie_id", this.movieId);
        obtainMge.label = "c_g42lbw3k";
        newInstance.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            @Override
            public void onShown() {
                obtainMge.setAction("view").setEventId("b_movie_cpnmvagt_mv").setExtras(hashMap);
                Analyse.sendMge(obtainMge);
            }

            @Override
            public void onButtonClick() {
                obtainMge.setAction("click").setEventId("b_movie_cpnmvagt_mc").setExtras(hashMap);
                Analyse.sendMge(obtainMge);
            }

            @Override
            public void onDismissed() {
                obtainMge.setAction("click").setEventId("b_movie_dy7rdhhu_mc").setExtras(hashMap);
                Analyse.sendMge(obtainMge);
            }
        });
        // The dialog is attached through the support fragment manager under its own tag.
        newInstance.show(getSupportFragmentManager(), "movie_wish");
    }
}
