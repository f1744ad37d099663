/*
 * Binds one short-video feed item to a bottom strip that shows the author, the title and, when the
 * feed has one, a movie or show card with an action button. bindFeed is the entry point; it fills
 * in the author and title, then bindFeedContent stores the feed's video data, movie and show in
 * fields. Later click handlers, event logging and the wish and score refreshes all read those
 * fields. A movie card gets its button from bindActionButton and its score line from
 * updateScoreText, while a show card gets a fixed ticket button from bindTicketButton. Each method
 * first asks PatchProxy and, when it reports support, dispatches there and skips its own body.
 */
package com.sankuai.movie.littlevideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.MovieModel;
import com.drarevel.android.presentation.littlevideo.modle.ShowModel;
import com.drarevel.android.presentation.littlevideo.modle.UserModel;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LittleVideoBottomView extends LinearLayout {
    private static final String BID_GRAY_EN_ACTION = "b_movie_37g8cli0_mc";
    private static final String BID_GRAY_EN_ACTION_MV = "b_movie_37g8cli0_mv";
    private static final String BID_SCREENING_INFO = "b_movie_b_idujq3yo_mv";
    private static final String BID_SCREENING_INFO_CLICK = "b_movie_w0ou1d66_mc";
    private static final String BID_WISH_ACTION = "b_movie_xcn1sepq_mc";
    private static final String BID_WISH_ACTION_MV = "b_movie_xcn1sepq_mv";
    private static final String MOVIE_SCHEME = "filmapp://www.filmapp.example/movie";
    /**
     * These are values for the analytics type parameter; point, buy and presell come from the
     * state-button branch, and unfollow comes from the wish branch and submitWish.
     */
    private static final String TYPE_BUY = "buy";
    private static final String TYPE_PRESELL = "presell";
    private static final String TYPE_POINT = "point";
    private static final String TYPE_UNAFFTER = "unfollow";
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public TextView authorName;
    public TextView videoTitle;
    public ConstraintLayout movieInfo;
    public TextView movieName;
    public TextView scoreText;
    public RoundImageView posterImage;
    public TextView showText;
    public TextView actionButton;
    public ShadowLayout shadowLayout;
    /**
     * bindFeedContent fills these fields, and click handlers and sendEvent read them when they
     * run, not when they were registered.
     */
    public LittleVideoData videoData;
    public MovieModel movie;
    public ShowModel show;
    public ImageView playIcon;
    public ConstraintLayout actionContainer;

    public LittleVideoBottomView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5666043)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5666043);
        }
    }

    public LittleVideoBottomView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1346679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1346679);
        }
    }

    /**
     * The two shorter constructors chain to this one, which inflates the layout and then looks up
     * the child views.
     */
    public LittleVideoBottomView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3945466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3945466);
            return;
        }
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById lookups below must come after this call.
        inflate(getContext(), R.layout.drarevel_littlevideo_item_bottomview_new, this);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.authorName = (TextView) findViewById(R.id.author_name);
        this.videoTitle = (TextView) findViewById(R.id.video_title);
        this.movieInfo = (ConstraintLayout) findViewById(R.id.movie_info);
        this.movieName = (TextView) findViewById(R.id.movie_name);
        this.scoreText = (TextView) findViewById(R.id.movie_scroe);
        this.posterImage = (RoundImageView) findViewById(R.id.movie_post);
        this.showText = (TextView) findViewById(R.id.tv_movie_show);
        this.actionButton = (TextView) findViewById(R.id.action);
        this.shadowLayout = (ShadowLayout) findViewById(R.id.mShadowLayout);
        this.playIcon = (ImageView) findViewById(R.id.ivActionPlay);
        this.actionContainer = (ConstraintLayout) findViewById(R.id.cl_action);
    }

    public final void bindFeed(Feed feed, String str) {
        Object[] objArr = {feed, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11051156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11051156);
            return;
        }
        // Author: nickname first, then username
        String str2 = null;
        // The name comes from feed.getUser() whenever that is non-null, and userModel is used only
        // when getUser() is null. So a user with both names empty gives an empty label even if
        // userModel has a name.
        if (feed.getUser() != null) {
            if (!TextUtils.isEmpty(feed.getUser().getNickName())) {
                str2 = feed.getUser().getNickName();
            } else if (!TextUtils.isEmpty(feed.getUser().getUsername())) {
                str2 = feed.getUser().getUsername();
            }
        } else if (feed.littleVideoData != null && feed.littleVideoData.userModel != null) {
            UserModel userModel = feed.littleVideoData.userModel;
            if (!TextUtils.isEmpty(userModel.nickName)) {
                str2 = userModel.nickName;
            } else if (!TextUtils.isEmpty(userModel.username)) {
                str2 = userModel.username;
            }
        }
        // A found name gets an @ prefix, so nickname abc shows @abc; with no name, any text left
        // from a previous bind is cleared.
        if (str2 != null) {
            this.authorName.setText("@" + str2);
        } else {
            this.authorName.setText("");
        }
        this.videoTitle.setText(TextUtils.isEmpty(feed.getTitle()) ? "" : feed.getTitle());
        // The card is hidden first so it stays hidden when the feed has no littleVideoData;
        // bindFeedContent shows it again for a movie or a show.
        this.movieInfo.setVisibility(View.GONE);
        bindFeedContent(feed, str);
    }

    private void bindFeedContent(Feed feed, String str) {
        Object[] objArr = {feed, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13715372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13715372);
        } else if (feed.littleVideoData != null) {
            this.videoData = feed.littleVideoData;
            this.videoTitle.setText(this.videoData.tl);
            this.movie = this.videoData.movie;
            this.show = this.videoData.show;
            // A movie takes priority, so when both movie and show are set only the movie card is
            // bound.
            if (this.movie != null) {
                sendEvent(BID_SCREENING_INFO, "view", "", false, str);
                this.movieInfo.setVisibility(View.VISIBLE);
                // movieName is made visible again because the show branch hides it and this view
                // can be bound again.
                this.movieName.setVisibility(View.VISIBLE);
                this.posterImage.setRadiusDp(2.0f);
                if (!TextUtils.isEmpty(this.movie.image)) {
                    // The poster is requested resized to 30 by 43 through ImageUrlUtils; without
                    // an image, a bundled placeholder drawable is shown.
                    this.imageLoader.load(this.posterImage, ImageUrlUtils.getResizedUrl(this.movie.image, 30, 43));
                } else {
                    this.posterImage.setImageResource(R.drawable.drarevel_littlevideo_movie_bg);
                }
                if (!TextUtils.isEmpty(this.movie.name)) {
                    this.movieName.setText(this.movie.name);
                } else {
                    this.movieName.setText("");
                }
                bindActionButton(str);
                updateScoreText();
                // A tap builds a movie URI from MOVIE_SCHEME with id and nm query parameters and
                // fires a VIEW intent. For example, movieId 123 and a null name give
                // ...movie?id=123&nm=.
                this.movieInfo.setOnClickListener(view -> {
                    sendEvent(BID_SCREENING_INFO_CLICK, "click", "", false, str);
                    Uri build = Uri.parse(MOVIE_SCHEME).buildUpon().appendQueryParameter("id", String.valueOf(this.videoData.movieId)).appendQueryParameter("nm", this.movie.name != null ? this.movie.name : "").build();
                    Intent intent = new Intent("android.intent.action.VIEW", build);
                    if (getContext() != null) {
                        getContext().startActivity(intent);
                    }
                });
            } else if (this.show != null) {
                sendEvent(BID_SCREENING_INFO, "view", "", false, str);
                this.movieInfo.setVisibility(View.VISIBLE);
                this.posterImage.setRadiusDp(2.0f);
                if (!TextUtils.isEmpty(this.show.postUrl)) {
                    this.imageLoader.load(this.posterImage, ImageUrlUtils.getResizedUrl(this.show.postUrl, 30, 43));
                } else {
                    this.posterImage.setImageResource(R.drawable.drarevel_littlevideo_movie_bg);
                }
                bindTicketButton();
                this.movieInfo.setOnClickListener(view -> {
                    // When jumpUrl is empty, a tap on the show card neither logs nor navigates.
                    if (!TextUtils.isEmpty(this.show.jumpUrl)) {
                        sendEvent(BID_SCREENING_INFO_CLICK, "click", "", false, str);
                        MovieIntents.openUri(getContext(), this.show.jumpUrl);
                    }
                });
            } else {
                this.movieInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logs one analytics event. str is passed as the page id, str4 as the page name, str2 as the
     * legacy event name and z as the immediate flag. Click events from the action button pass
     * true; all other calls pass false.
     */
    private void sendEvent(String str, String str2, String str3, boolean z, String str4) {
        Object[] objArr = {str, str2, str3, Byte.valueOf(z ? (byte) 1 : 0), str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16463981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16463981);
            return;
        }
        HashMap hashMap = new HashMap();
        // Feed, owner and movie ids come from whatever videoData is currently bound; with none
        // bound, the map carries only the optional type.
        if (this.videoData != null) {
            hashMap.put("feed_id", this.videoData.id);
            if (this.videoData.userModel != null) {
                hashMap.put("ownerId", this.videoData.userModel.id);
            }
            hashMap.put("movie_id", Long.valueOf(this.videoData.movieId));
        }
        // The type key is added only when non-empty, so the screening-info calls, which pass an
        // empty string, send no type.
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("type", str3);
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(str4).setPageId(str).setParams(hashMap).setImmediate(z).setLegacyEventName(str2).build());
    }

    /**
     * Picks one of three button modes for the bound movie. It uses the server's state button when
     * present, otherwise a long-video play or presell button when longVideoStatus is non-zero, and
     * otherwise the wish toggle. Each mode logs a view event and subscribes a throttled click
     * handler whose errors are ignored.
     */
    private void bindActionButton(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11616723)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11616723);
        } else if (this.movie.showStateButton != null) {
            // The color string is checked before Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse; when the check fails, the
            // shadow layout holding the button is hidden.
            if (ShadowColorUtils.isValidColor(this.movie.showStateButton.getColor())) {
                this.playIcon.setVisibility(View.GONE);
                this.shadowLayout.setVisibility(View.VISIBLE);
                this.actionContainer.setBackgroundColor(Color.parseColor(this.movie.showStateButton.getColor()));
                this.actionButton.setText(this.movie.showStateButton.getContent());
                this.actionButton.setTextColor(Color.WHITE);
                // An only-pre-show button gives point; otherwise showSt 3 gives buy and any other
                // showSt gives presell. For example, showSt 4 without only-pre-show logs presell.
                final String str2 = this.movie.showStateButton.isOnlyPreShow() ? TYPE_POINT : this.movie.showSt == 3 ? TYPE_BUY : TYPE_PRESELL;
                sendEvent(BID_GRAY_EN_ACTION_MV, "view", str2, false, str);
                // Repeated taps within 500 ms are ignored
                RxView.clicks(this.actionContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(obj -> {
                    sendEvent(BID_GRAY_EN_ACTION, "click", str2, true, str);
                    if (this.movie != null) {
                        // showSt 4 opens the schedule in reserve mode; any other value opens it in
                        // all mode.
                        navigateToMovie(this.videoData.movieId, this.movie, this.movie.showSt == 4 ? "reserve" : "all");
                    }
                }, throwable -> {
                });
            } else {
                this.shadowLayout.setVisibility(View.GONE);
            }
        } else if (this.movie.longVideoStatus != 0) {
            this.playIcon.setVisibility(View.VISIBLE);
            this.shadowLayout.setVisibility(View.VISIBLE);
            String str3 = "presell";
            // longVideoStatus 1 means playable and gets the orange color, the play label and the
            // seefilm type. Any other non-zero value gets the blue color, the presell label and
            // the presell type.
            this.actionContainer.setBackgroundColor(this.movie.longVideoStatus == 1 ? Color.parseColor("#FF943F") : Color.parseColor("#3C9FE6"));
            this.actionButton.setTextColor(Color.WHITE);
            this.actionButton.setText(this.movie.longVideoStatus == 1 ? "播放" : "预售");
            if (this.movie.longVideoStatus == 1) {
                str3 = "seefilm";
            }
            sendEvent(BID_GRAY_EN_ACTION_MV, "view", str3, false, str);
            RxView.clicks(this.actionContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(obj -> {
                sendEvent(BID_GRAY_EN_ACTION, "click", this.movie.longVideoStatus == 1 ? "seefilm" : "presell", true, str);
                // When longVideoSchema is empty, nothing is opened, but the click event has
                // already been logged.
                if (!TextUtils.isEmpty(this.movie.longVideoSchema)) {
                    MovieIntents.openUri(getContext(), this.movie.longVideoSchema);
                }
            }, throwable -> {
            });
        } else {
            // The view event reflects the current state: wishst 1 logs follow, and any other value
            // logs unfollow.
            final String str4 = this.movie.wishst == 1 ? "follow" : TYPE_UNAFFTER;
            this.shadowLayout.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.GONE);
            sendEvent(BID_WISH_ACTION_MV, "view", str4, false, str);
            updateWishButton();
            RxView.clicks(this.actionContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(obj -> {
                if (getContext() == null) {
                    return;
                }
                // A user who is not logged in is sent to the login screen and no wish request is
                // made, so the tap must be repeated after login.
                if (!AccountService.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), DrarevelLoginActivity.class);
                    getContext().startActivity(intent);
                    return;
                }
                submitWish(str);
            }, throwable -> {
            });
        }
    }

    /**
     * Toggles the bound movie's wish state through LittleVideoApi, running the request on the io
     * scheduler and handling the result on the main thread.
     */
    private void submitWish(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2617441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2617441);
            return;
        }
        // The model is captured so that a response arriving after the view is rebound still
        // updates the model it was made for. The button and score are redrawn only if that model
        // is still the bound one.
        final MovieModel movieModel = this.movie;
        // The add flag is wishst == 0, so a movie not yet wished is added and a wished one is
        // removed.
        LittleVideoApi.INSTANCE.doWish(getContext(), this.videoData.movieId, movieModel.wishst == 0, str, BID_WISH_ACTION).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(doWishResult -> {
            // The click type uses the state before the toggle, the reverse of the view event, so
            // wishst 1 (being removed) logs unfollow.
            sendEvent(BID_WISH_ACTION, "click", movieModel.wishst == 1 ? TYPE_UNAFFTER : "follow", false, str);
            // Local state flips only after a successful response. For example, wishst 0 with wish
            // 200 becomes wishst 1 with wish 201, so an unreleased, unscored movie then shows
            // 201人想看 instead of the no-score text.
            if (movieModel.wishst == 0) {
                movieModel.wishst = 1;
                movieModel.wish++;
            } else {
                movieModel.wishst = 0;
                movieModel.wish--;
            }
            if (movieModel == this.movie) {
                updateWishButton();
                updateScoreText();
            }
        }, throwable -> {
        });
    }

    /**
     * Paints the wish button from movie.wishst: 1 uses the wished label and colors, and any other
     * value uses the want-to-see label and colors. It does nothing when no movie is bound.
     */
    public void updateWishButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13087044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13087044);
        } else if (this.movie != null) {
            this.actionContainer.setBackgroundColor(this.movie.wishst == 1 ? Color.parseColor("#33FFFFFF") : Color.parseColor("#FAAF00"));
            this.actionButton.setText(this.movie.wishst == 1 ? "已想看" : "想看");
            this.actionButton.setTextColor(this.movie.wishst == 1 ? -1711276033 : -1);
        }
    }

    /**
     * Needs this.movie to be non-null; it is called only from the movie branch and from
     * submitWish. It also reverses bindTicketButton's layout by hiding showText and showing
     * scoreText.
     */
    private void updateScoreText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11285120)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11285120);
            return;
        }
        this.showText.setVisibility(View.GONE);
        this.scoreText.setVisibility(View.VISIBLE);
        // A released movie shows its score or the no-score text, and an unreleased one falls back
        // to the wish count only above 200. For example, an unreleased movie with score 0 and wish
        // 350 shows 350人想看, wish 200 shows the no-score text, and score 8.5 shows 8.5分 either way.
        if (this.movie.globalReleased) {
            if (this.movie.score > 0.0d) {
                this.scoreText.setText(this.movie.score + "分");
                return;
            }
            this.scoreText.setText("暂无影迷评分");
        } else if (this.movie.score > 0.0d) {
            this.scoreText.setText(this.movie.score + "分");
        } else if (this.movie.wish > 200) {
            this.scoreText.setText(this.movie.wish + "人想看");
        } else {
            this.scoreText.setText("暂无影迷评分");
        }
    }

    /**
     * Sets up the show card: the show name replaces the movie name line, the score text is
     * cleared, and the button becomes a fixed ticket button. Its tap opens show.jumpUrl when
     * non-empty and, unlike the card tap, logs no event.
     */
    private void bindTicketButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14908363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14908363);
            return;
        }
        this.scoreText.setText("");
        this.showText.setVisibility(View.VISIBLE);
        this.movieName.setVisibility(View.GONE);
        this.showText.setText(this.show.showName);
        this.actionButton.setText("购票");
        this.actionButton.setTextColor(-1);
        this.playIcon.setVisibility(View.GONE);
        this.shadowLayout.setVisibility(View.VISIBLE);
        this.actionContainer.setBackgroundColor(Color.parseColor("#f03d37"));
        RxView.clicks(this.actionContainer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(obj -> {
            if (!TextUtils.isEmpty(this.show.jumpUrl)) {
                MovieIntents.openUri(getContext(), this.show.jumpUrl);
            }
        }, throwable -> {
        });
    }

    /**
     * Opens the screen that MovieIntents.openMovieSchedule builds from the movie id, name and mode
     * string, and does nothing when there is no context.
     */
    private void navigateToMovie(long j, MovieModel movieModel, String str) {
        Object[] objArr = {new Long(j), movieModel, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7247004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7247004);
        } else if (getContext() != null) {
            getContext().startActivity(MovieIntents.openMovieSchedule(j, movieModel.name, str));
        }
    }
}
