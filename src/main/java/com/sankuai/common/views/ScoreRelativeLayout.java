/*
 * Renders a movie's rating area inside a RelativeLayout by picking one of several inflated
 * layouts, or a ScoreView built in code, from a three-bit rating type. bindMovie clears the old
 * children and gets the type from computeRatingType. It then fills score text, progress bars and
 * count labels through the small format and set helpers, and wires clicks that open either the
 * professional score list screen or an audience rating URI. Tips go out through a weakly held
 * BubbleListener, which must be set before bindMovie for any tip to reach it. The view joins an
 * injected EventBus when built and leaves it on the first ScoreRefreshEvent or on
 * unregisterEventBus. Each method first asks PatchProxy; when a patch answers for its id, the call
 * is handed over and the method's own body is skipped.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.drarevel.android.analyse.AnalyticsTracker;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import java.util.Timer;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieDetailBlockActivity;
import com.sankuai.movie.movie.ProScoreListActivity;
import com.sankuai.movie.movie.ProScoreListFragment;

import java.lang.ref.WeakReference;

import roboguice.RoboGuice;

public class ScoreRelativeLayout extends RelativeLayout {
    /**
     * Static patch hook read by every PatchProxy check in this class, so it is shared by all
     * instances rather than held per view.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    DimenUtils dimenUtils;
    private String cid;
    @Inject
    private de.greenrobot.event.EventBus eventBus;
    @Inject
    @Named("status")
    private SharedPreferences sp;
    /**
     * Cancelled, if one is held, when the first score refresh event arrives.
     */
    private Timer timer;
    /**
     * Held weakly so this view does not keep the listener alive; once it is collected, get()
     * returns null and showTip drops tips without error.
     */
    private WeakReference<BubbleListener> bubbleListener;
    /**
     * Set to true once a ScoreRefreshEvent has been handled and never reset in this class.
     */
    boolean eventHandled;

    /**
     * Receives the tip text that bindMovie picks when the bound movie has a persona flag set for
     * the layout it shows.
     */
    public interface BubbleListener {
        void onTip(String str);
    }

    /**
     * Both short constructors chain to the three-argument one, so injection and bus registration
     * happen on every construction path.
     */
    public ScoreRelativeLayout(Context context) {
        this(context, null);
    }

    public ScoreRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.timer = null;
        this.bubbleListener = null;
        this.eventHandled = false;
        // Injection must come first: eventBus stays null until injectMembers fills it, and the
        // register call below would then throw a NullPointerException.
        RoboGuice.getInjector(context).injectMembers(this);
        // Until the first score refresh or the owner's unregisterEventBus.
        this.eventBus.register(this);
    }

    public void setOnBubbleListener(BubbleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 15865, new Class[]{BubbleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 15865, new Class[]{BubbleListener.class}, Void.TYPE);
            return;
        }
        // Each call replaces any earlier listener; passing null still wraps it, get() returns
        // null, and showTip then sends nothing.
        this.bubbleListener = new WeakReference(listener);
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Packs score presence and release state into a value from 0 to 7 that bindMovie switches on,
     * e.g. a released movie with a professional score but no user score gives 6.
     */
    private int computeRatingType(Movie movie, boolean chekPermission) {
        int result = 0;
        boolean hasProScore;
        boolean hasCommonScore;
        if (PatchProxy.isSupport(new Object[]{movie, new Byte(chekPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15866, new Class[]{Movie.class, Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{movie, new Byte(chekPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15866, new Class[]{Movie.class, Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        // Only strictly positive scores count, so 0.0 or a negative value is treated as no score.
        if (movie.getProScore() > 0.0d) {
            hasProScore = true;
        } else {
            hasProScore = false;
        }
        if (movie.getScore() > 0.0d) {
            hasCommonScore = true;
        } else {
            hasCommonScore = false;
        }
        if (hasProScore) {
            result = 1;
        }
        // bit 2: professional score, bit 1: released, bit 0: user score
        result = ((result << 1) | (chekPermission ? 1 : 0)) << 1;
        if (hasCommonScore) {
            result |= 1;
        }
        return result;
    }

    /**
     * String.valueOf prints the double as Java renders it, with no rounding, so 8.0 gives "8.0"
     * and 7.25 gives "7.25".
     */
    private String formatScore(double score) {
        if (PatchProxy.isSupport(new Object[]{new Double(score)}, this, changeQuickRedirect, false, 15867, new Class[]{Double.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Double(score)}, this, changeQuickRedirect, false, 15867, new Class[]{Double.TYPE}, String.class);
        }
        return String.valueOf(score);
    }

    /**
     * Wraps the text from TimeFormatUtils.formatCount in the text_movie_detail_ratingnum resource
     * string.
     */
    private String formatCount(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 15868, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, this, changeQuickRedirect, false, 15868, new Class[]{Long.TYPE}, String.class);
        }
        return getContext().getString(R.string.text_movie_detail_ratingnum, new Object[]{TimeFormatUtils.formatCount(count)});
    }

    private void setCountText(TextView tv, int count) {
        if (PatchProxy.isSupport(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 15869, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 15869, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
        } else if (count >= 10) {
            tv.setText(formatCount((long) count));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Same threshold of 10 as setCountText, but the text uses the bracketed resource string.
     */
    private void setBraceCountText(TextView tv, int count) {
        if (PatchProxy.isSupport(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 15870, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tv, new Integer(count)}, this, changeQuickRedirect, false, 15870, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE);
        } else if (count >= 10) {
            tv.setText(getResources().getString(R.string.text_movie_detail_ratingnum_brace, new Object[]{TimeFormatUtils.formatCount((long) count)}));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    private void openProScoreList(Movie m) {
        if (PatchProxy.isSupport(new Object[]{m}, this, changeQuickRedirect, false, 15871, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{m}, this, changeQuickRedirect, false, 15871, new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(getContext(), ProScoreListActivity.class);
        // The list screen gets the movie id, name, professional score and professional score count
        // as intent extras.
        ProScoreListFragment.putProScoreExtras(intent, m.getId(), m.getNm(), m.getProScore(), m.getProScoreNum());
        getContext().startActivity(intent);
    }

    private void setMargins(int top, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(top), new Integer(bottom)}, this, changeQuickRedirect, false, 15872, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(top), new Integer(bottom)}, this, changeQuickRedirect, false, 15872, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The cast expects the parent to supply RelativeLayout.LayoutParams or a subclass; any
        // other params type throws ClassCastException. With no params yet, the margins are simply
        // not set. Values go into the margin fields as given, as raw pixels.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = top;
            layoutParams.bottomMargin = bottom;
        }
    }

    /**
     * A null movie leaves the view empty, because the children are removed before the null check.
     */
    public final void bindMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, 15873, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, 15873, new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // Each bind starts from no children so layouts from earlier binds never pile up. Click
        // listeners set on this layout itself are not cleared here.
        removeAllViews();
        if (movie != null) {
            // The global release flag fills the middle bit of the type.
            int ratingType = computeRatingType(movie, movie.getGlobalReleased());
            // Types 5, 6 and 7 all have a professional score plus a user score, a release, or
            // both. They share the two-bar layout. Type 4, a professional score alone, takes its
            // own branch below.
            if (ratingType >= 5) {
                setMargins(7, 0);
                inflate(getContext(), R.layout.rating_type_101, this);
                TextView titleUser = (TextView) findViewById(R.id.tv_title_user);
                ProgressBar piaofangUser = (ProgressBar) findViewById(R.id.progressbar_yellow);
                ProgressBar piaofangProfession = (ProgressBar) findViewById(R.id.progressbar_blue);
                // Bit 1 clear means not yet released: the user bar gets the literal title and the
                // pre-score tip. Once released it gets the user_rating title and the common-score
                // tip.
                if ((ratingType & 2) == 0) {
                    titleUser.setText("点映评");
                    if (movie.getPreScorePersona()) {
                        findViewById(R.id.audidence_arrow).setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_prescore).setOnClickListener(view -> onRatingBlockClick(movie, view));
                        showTip(getContext().getString(R.string.movie_pre_score_tips));
                    }
                } else {
                    titleUser.setText(getContext().getString(R.string.user_rating));
                    if (movie.getComScorePersona()) {
                        findViewById(R.id.audidence_arrow).setVisibility(View.VISIBLE);
                        // Unlike the unreleased case, this path logs an analytics event through
                        // trackScoreClick before opening the same audience rating screen.
                        findViewById(R.id.rl_prescore).setOnClickListener(view -> trackScoreClick(movie, view));
                        showTip(getContext().getString(R.string.movie_con_score_tips));
                    }
                }
                TextView tvUserScore = (TextView) findViewById(R.id.tv_score_user);
                TextView tvUserCount = (TextView) findViewById(R.id.tv_count_user);
                // Bit 0 clear means no user score, e.g. type 6: the placeholder shows, the yellow
                // bar drops to 0, and the score and count labels are hidden.
                if ((ratingType & 1) == 0) {
                    findViewById(R.id.tv_score_user_none).setVisibility(View.VISIBLE);
                    piaofangUser.setProgress(0);
                    tvUserScore.setVisibility(View.GONE);
                    tvUserCount.setVisibility(View.GONE);
                } else {
                    tvUserScore.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
                    tvUserScore.setText(formatScore(movie.getScore()));
                    // Progress is the score times 10, truncated toward zero, so 8.57 gives 85.
                    piaofangUser.setProgress((int) (movie.getScore() * 10.0d));
                    setCountText(tvUserCount, movie.getScoreNum());
                }
                TextView tvProScore = (TextView) findViewById(R.id.tv_score_profession);
                tvProScore.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
                ((TextView) findViewById(R.id.tv_score_profession)).setText(formatScore(movie.getProScore()));
                // The professional bar uses the same scaling. Its count is always set, without the
                // 10-or-more threshold applied to the user count.
                piaofangProfession.setProgress((int) (movie.getProScore() * 10.0d));
                ((TextView) findViewById(R.id.tv_count_profession)).setText(formatCount((long) movie.getProScoreNum()));
                findViewById(R.id.rl_profession).setOnClickListener(view -> onProfessionClick(movie, view));
                return;
            } else if (ratingType == 4) {
                setMargins(6, 0);
                inflate(getContext(), R.layout.rating_type_100, this);
                ((TextView) findViewById(R.id.tv_score)).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
                TextView tv = (TextView) findViewById(R.id.tv_score);
                tv.setText(formatScore(movie.getProScore()));
                ((TextView) findViewById(R.id.tv_count)).setText(getResources().getString(R.string.text_movie_detail_ratingnum_brace, new Object[]{TimeFormatUtils.formatCount((long) movie.getProScoreNum())}));
                ((TextView) findViewById(R.id.tv_wish)).setText(getContext().getString(R.string.text_wish_number, new Object[]{Integer.valueOf(ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId()))}));
                // Tapping the score block opens the professional score list, as the profession row
                // does in the two-bar layout.
                findViewById(R.id.ll_score).setOnClickListener(view -> onScoreDetailClick(movie, view));
                return;
            } else if (ratingType != 3) {
                if (ratingType == 2) {
                    // Type 2, released with no score of either kind, only inflates its layout and
                    // fills nothing.
                    setMargins(12, 8);
                    inflate(getContext(), R.layout.rating_type_010, this);
                } else if (ratingType == 1) {
                    // Type 1 is a user score before release, with no professional score. The count
                    // label hides below 10, and the wish count is fetched from LocalWishProvider
                    // on every bind.
                    setMargins(6, 0);
                    inflate(getContext(), R.layout.rating_type_001, this);
                    if (movie.getPreScorePersona()) {
                        findViewById(R.id.dianyin_arrow).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_read).setOnClickListener(view -> onAudienceArrowClick(movie, view));
                        showTip(getContext().getString(R.string.movie_pre_score_tips));
                    }
                    ((TextView) findViewById(R.id.tv_score)).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
                    ((TextView) findViewById(R.id.tv_score)).setText(formatScore(movie.getScore()));
                    setBraceCountText((TextView) findViewById(R.id.tv_count), movie.getScoreNum());
                    ((TextView) findViewById(R.id.tv_wish)).setText(getContext().getString(R.string.text_wish_number, new Object[]{Integer.valueOf(ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId()))}));
                } else if (ratingType == 0) {
                    // Type 0, no scores and not released, shows only the wish count, and it goes
                    // into the view with id tv_score.
                    setMargins(12, 8);
                    inflate(getContext(), R.layout.rating_type_000, this);
                    ((TextView) findViewById(R.id.tv_score)).setText(getContext().getString(R.string.text_wish_number, new Object[]{Integer.valueOf(ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId()))}));
                }
            } else if (movie.getMovieStyle() == 0) {
                setMargins(7, 2);
                inflate(getContext(), R.layout.rating_type_011, this);
                if (movie.getComScorePersona()) {
                    findViewById(R.id.audidence_arrow).setVisibility(View.VISIBLE);
                    // The listener is set on this layout itself, not on a child, so the whole
                    // block reacts to taps and a later removeAllViews does not detach it.
                    setOnClickListener(view -> onRatingClick(movie, view));
                    showTip(getContext().getString(R.string.movie_con_score_tips));
                }
                ((TextView) findViewById(R.id.rb_score)).setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
                TextView tv = (TextView) findViewById(R.id.rb_score);
                tv.setText(formatScore(movie.getScore()));
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar_yellow);
                // Same times-10 truncating scale as the user bar in the two-bar layout.
                progressBar.setProgress((int) (movie.getScore() * 10.0d));
                TextView ratingCount = (TextView) findViewById(R.id.rb_count);
                setCountText(ratingCount, movie.getScoreNum());
            } else {
                addScoreView(movie);
            }
        }
    }

    /**
     * Click target for the arrow row in the type 1 layout; it opens the audience rating screen
     * with no analytics.
     */
    final void onAudienceArrowClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15885, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15885, new Class[]{Movie.class, View.class}, Void.TYPE);
        } else {
            openAudienceRating(movie);
        }
    }

    final void onRatingClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15884, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15884, new Class[]{Movie.class, View.class}, Void.TYPE);
            return;
        }
        openAudienceRating(movie);
    }

    /**
     * Click target for the score block in the type 4 layout.
     */
    final void onScoreDetailClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15883, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15883, new Class[]{Movie.class, View.class}, Void.TYPE);
            return;
        }
        openProScoreList(movie);
    }

    /**
     * Click target for the profession row in the two-bar layout.
     */
    final void onProfessionClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15882, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15882, new Class[]{Movie.class, View.class}, Void.TYPE);
            return;
        }
        openProScoreList(movie);
    }

    private void trackScoreClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15881, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15881, new Class[]{Movie.class, View.class}, Void.TYPE);
            return;
        }
        // The event carries the movie id, user score and score count as key-value pairs, and it is
        // logged before navigating.
        AnalyticsTracker.getInstance().trackEvent("b_d92cn25e", new Object[]{"movieId", Long.valueOf(movie.getId()), "score", Double.valueOf(movie.getScore()), "count", Integer.valueOf(movie.getScoreNum())});
        openAudienceRating(movie);
    }

    /**
     * Click target for the pre-score row of an unreleased movie in the two-bar layout.
     */
    private void onRatingBlockClick(Movie movie, View v) {
        if (PatchProxy.isSupport(new Object[]{movie, v}, this, changeQuickRedirect, false, 15880, new Class[]{Movie.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, v}, this, changeQuickRedirect, false, 15880, new Class[]{Movie.class, View.class}, Void.TYPE);
            return;
        }
        openAudienceRating(movie);
    }

    private void addScoreView(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, 15874, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, 15874, new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // The ScoreView is added with wrap_content and no relative rules, so it sits at the
        // layout's top start corner.
        ScoreView scoreView = new ScoreView(getContext());
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scoreView.setScore(formatScore(movie.getScore()));
        scoreView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Wish_Score.TTF"));
        addView(scoreView, param);
    }

    private void showTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect, false, 15875, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect, false, 15875, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(tip) && this.bubbleListener != null && this.bubbleListener.get() != null) {
            this.bubbleListener.get().onTip(tip);
        }
    }

    private void openAudienceRating(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, 15876, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, 15876, new Class[]{Movie.class}, Void.TYPE);
        } else {
            // The movie id is formatted with %d into the audience rating URI template, and
            // MovieIntents.openUri opens it.
            MovieIntents.openUri(getContext(), String.format("https://ratings.example/movie/%d/audienceRating", new Object[]{Long.valueOf(movie.getId())}));
        }
    }

    /**
     * Lets the owner leave the bus when this view is dropped before any ScoreRefreshEvent has
     * arrived.
     */
    public final void unregisterEventBus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15878, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15878, new Class[0], Void.TYPE);
        } else {
            this.eventBus.unregister(this);
        }
    }

    /**
     * EventBus delivers ScoreRefreshEvent here on the main thread because of the onEventMainThread
     * name. Handling is one-shot: the view unregisters, so later refresh events never reach it,
     * and nothing is redrawn here.
     */
    public void onEventMainThread(MovieDetailBlockActivity.ScoreRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 15879, new Class[]{MovieDetailBlockActivity.ScoreRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 15879, new Class[]{MovieDetailBlockActivity.ScoreRefreshEvent.class}, Void.TYPE);
            return;
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.eventHandled = true;
        this.eventBus.unregister(this);
    }
}
