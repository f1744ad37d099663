/*
 * Renders a movie detail header bar with an up button, a round image, a title, a rating or
 * fallback text line, an action button, an optional envelope button, an optional image advert and
 * a tips or trailer strip. Callers first call setMovie, which fills the text line, decides on the
 * envelope, starts an ad request for movies that pass isAbsMovie, and logs a view event. The ad
 * request runs through Rx; helper actions reach the private ad methods through the public static
 * entry points. Three fields, tipsType, tipsVisible and haveTopPoster, are shared by setTips,
 * setTipsVisible and setHaveHTopPoster, and together they decide whether the tips text or the
 * trailer strip is shown.
 */
package com.sankuai.common.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ratingbar.ScaleRatingBar;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestListener;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import rx.Observable;

/**
 * 电影详情页ActionBar，可设置、隐藏返回按钮
 */
public final class MovieDetailActionBar extends RelativeLayout implements View.OnClickListener, TitleAlphaTarget {
    /**
     * Each method below first asks PatchProxy whether a redirect is registered for its numeric
     * key; if one is, the call is handed to PatchProxy and the body here does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView upButton;
    public TextView titleView;
    public ImageView roundImage;
    public RelativeLayout homeLayout;
    public ScaleRatingBar ratingBar;
    public TextView descView;
    public View titleLayout;

    public ImageView actionButton;

    public Context context;
    public CustomActionBarEvent actionBarEvent;
    public Movie movie;
    public ImageLoader imageLoader;
    public ImageView advertView;
    public TextView envelopeView;
    /**
     * Ad position id passed both to the request builder and to the exposure and click reports, so
     * all three refer to the same slot.
     */
    private static final int TYPE_IMAGE_ADVERT = 1319;
    public TextView tipsView;
    public LinearLayout trailerLayout;
    public LottieAnimationView trailerAnimation;
    public TextView trailerText;
    /**
     * Set to true by setTips and changed by setTipsVisible; it is read again by setHaveHTopPoster,
     * so later poster changes keep the chosen visibility.
     */
    public boolean tipsVisible = false;
    /**
     * When true and the movie passes isAbsMovie, the plain tips text is kept hidden whatever
     * tipsVisible says.
     */
    public boolean haveTopPoster = false;

    public AdRequestBuilder adLoader;
    /**
     * 0 selects the plain tipsView and 1 selects the trailer strip; any other value makes the tips
     * methods change no views.
     */
    public int tipsType = 0;

    /**
     * Passed as the listener for the advert image load; a successful load needs no action, because
     * showAd has already marked the view for display.
     */
    public RequestListener<String, Object> imageCallback = new RequestListener<String, Object>() {

        @Override
        public void onResourceReady(Object resource, String model, boolean isFirstResource, boolean isFromMemoryCache) {
        }

        @Override
        public void onException(Exception e, String model, boolean isFirstResource) {
            // A failed image download hides the advert, so a broken ad never leaves an empty
            // clickable slot.
            advertView.setVisibility(View.GONE);
        }
    };

    public MovieDetailActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs and defStyleAttr are not passed on to the parent
        super(context, null, 0);
        if(PatchProxy.isSupport(new Object[]{context, null, 0}, this, changeQuickRedirect, 12898414)) {
            PatchProxy.accessDispatch(new Object[]{context, null, 0}, this, changeQuickRedirect, 12898414);
            return;
        }
        // The context is kept because loadAd later casts it to Activity, so this view must be
        // built with an Activity context.
        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        // Inflates into this layout with attachToRoot set to true, so every findViewById below
        // searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.actionbar_movie_custom, this, true);
        upButton = (ImageView) findViewById(R.id.upbutton);
        titleView = (TextView) findViewById(R.id.title);

        roundImage = (ImageView) findViewById(R.id.round_image);
        homeLayout = (RelativeLayout) findViewById(R.id.home);

        ratingBar = (ScaleRatingBar) findViewById(R.id.rating_bar);
        descView = (TextView) findViewById(R.id.desc);

        titleLayout = findViewById(R.id.ll_title);

        actionButton = (ImageView) findViewById(R.id.actionbutton);
        advertView = (ImageView) findViewById(R.id.action_advert);

        envelopeView = (TextView) findViewById(R.id.action_envelope);
        tipsView = (TextView) findViewById(R.id.type_tips);
        trailerLayout = (LinearLayout) findViewById(R.id.ll_trailer);
        trailerAnimation = (LottieAnimationView) findViewById(R.id.lottie_trailer);
        trailerText = (TextView) findViewById(R.id.tv_trailer);
        // The advert gets this listener for now, but onClick only handles the home and action ids;
        // showAd later replaces the advert listener with AdClickListener.
        homeLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        advertView.setOnClickListener(this);
        // The builder is made once per view; setMovie adds the movie id to it before each ad load.
        adLoader = AdRequestBuilder.forPositionId(context, TYPE_IMAGE_ADVERT);
    }

    @Override
    public void setTitleAlpha(float alpha) {
        if(PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 4526004)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 4526004);
            return;
        }
        // The round image and the title block fade together, while the up and action buttons keep
        // full opacity.
        roundImage.setAlpha(alpha);
        titleLayout.setAlpha(alpha);
    }

    public void hideExtras() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3424587)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3424587);
            return;
        }
        // Collapses the bar to just the up button and tints it; setMovie undoes the tint and shows
        // the action button again.
        tipsView.setVisibility(GONE);
        trailerLayout.setVisibility(GONE);
        advertView.setVisibility(GONE);
        actionButton.setVisibility(GONE);
        envelopeView.setVisibility(GONE);
        upButton.setColorFilter(Color.parseColor("#f03d37"));
    }

    public MovieDetailActionBar setTitle(CharSequence title) {
        if(PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 14338647)) {
            return (MovieDetailActionBar)PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 14338647);
        }
        titleView.setText(title);
        return this;
    }


    public MovieDetailActionBar setMovie(Movie movie) {
        if(PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 6010079)) {
            return (MovieDetailActionBar)PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 6010079);
        }
        // Stored before updateEnvelope runs, since that method reads this.movie instead of taking
        // a parameter.
        this.movie = movie;
        upButton.setColorFilter(null);
        actionButton.setVisibility(VISIBLE);

        // The movie must not be null, because its getters are called without a check.
        long movieId = movie.getId();
        float score = (float) movie.getScore();
        // The wish count goes through WishUiUtils with the context, then MovieUtils turns it into
        // display text, which updateRating compares with "0".
        String wishText = MovieUtils.getWishFormatNum(
                WishUiUtils.getWishCount(movie.getId(), movie.getWishNum(), context));
        String pubDesc = movie.getPubDesc();
        // Only movies that pass isAbsMovie request an advert; for other movies the advert keeps
        // whatever visibility it already had.
        if(movie.isAbsMovie()) {
            adLoader.withMovieId(movieId);
            loadAd(movieId);
        }
        updateRating(score, wishText, pubDesc);
        updateEnvelope();
        logEvent("b_buried_trash_b_1ynhbq6e_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", movieId, "movie_type", movie.getMovieStyle()));
        return this;
    }

    public void updateRating(float score, String wishText, String pubDesc) {
        if(PatchProxy.isSupport(new Object[]{new Float(score), wishText, pubDesc}, this, changeQuickRedirect, 6205638)) {
            PatchProxy.accessDispatch(new Object[]{new Float(score), wishText, pubDesc}, this, changeQuickRedirect, 6205638);
            return;
        }
        // The stars appear only for a positive score; a score of 0 or below hides them and drops
        // to the text fallbacks below.
        ratingBar.setVisibility(score > 0 ? VISIBLE : GONE);


        if (score > 0) {
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ffbb29));
            // The score is on a 10-point scale and the bar takes half of it, so a score of 8.6
            // becomes 4.3 stars, with "8.6" shown next to them.
            ratingBar.setRating(score / 2);
            String scoreString = String.valueOf(score);
            SpannableString spannableString = new SpannableString(scoreString);
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_yellow_16), 0, scoreString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(spannableString);
        } else if (!"0".equals(wishText)) {
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ffffff));
            SpannableString spannableString = new SpannableString(wishText + "人想看");
            // Only the number part gets the yellow style: for "1.2万人想看" the span covers the first
            // 4 characters and leaves the 3-character suffix plain.
            spannableString.setSpan(new TextAppearanceSpan(getContext(), R.style.text_yellow_16), 0, wishText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descView.setText(spannableString);
        } else if (!TextUtils.isEmpty(pubDesc)) {
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ffffff));
            descView.setText(pubDesc);
        } else {
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.hex_ffffff));
            // Last fallback, used when there is no score, no wishes and an empty release
            // description.
            descView.setText("未定档");
        }

    }

    private void updateEnvelope() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11843394)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11843394);
            return;
        }
        // Any missing link in the movie, extra VO, envelope, button text or schema URL chain hides
        // the envelope button.
        if (this.movie == null || this.movie.movieExtraVO == null || this.movie.movieExtraVO.envelope == null || TextUtils.isEmpty(this.movie.movieExtraVO.envelope.buttonContent) || TextUtils.isEmpty(this.movie.movieExtraVO.envelope.schemaUrl)) {
            envelopeView.setVisibility(GONE);
        } else {
            String buttonContent = this.movie.movieExtraVO.envelope.buttonContent;
            final String schemaUrl = this.movie.movieExtraVO.envelope.schemaUrl;
            if (TextUtils.isEmpty(buttonContent) || TextUtils.isEmpty(schemaUrl)) {
                envelopeView.setVisibility(GONE);
            } else {
                envelopeView.setVisibility(VISIBLE);
                // Labels longer than five characters are cut to the first five, so "ABCDEFG" shows
                // as "ABCDE"; shorter labels show as they are.
                if (buttonContent.length() <= 5) {
                    envelopeView.setText(buttonContent);
                } else {
                    char[] chars = new char[5];
                    buttonContent.getChars(0, 5, chars, 0);
                    envelopeView.setText(String.valueOf(chars));
                }
                // A new listener is set on each call, and the URL captured from the current movie
                // is opened on click.
                envelopeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieIntents.openUri(getContext(), schemaUrl);
                        logEvent("b_movie_z1kuoxku_mc", "click", true, AnalyseMapUtils.buildMap("movie_id", movie != null ? movie.getId() : 0L));
                    }
                });
                // The view event is logged each time the envelope is shown, so each setMovie call
                // with a valid envelope logs once more.
                logEvent("b_movie_z1kuoxku_mv", "view", false, AnalyseMapUtils.buildMap("movie_id", movie != null ? movie.getId() : 0L));
            }
        }
    }

    public ImageView getImageView() {
        return roundImage;
    }

    public View getActionButton() {
        return actionButton;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if(PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15007961)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15007961);
            return;
        }
        // Disabling the home layout as well as hiding the arrow stops the empty area from still
        // sending home clicks.
        if (enabled) {
            upButton.setVisibility(VISIBLE);
            homeLayout.setEnabled(true);
        } else {
            upButton.setVisibility(GONE);
            homeLayout.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 725599)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 725599);
            return;
        }
        // With no event receiver set, every click is ignored.
        if (actionBarEvent == null) {
            return;
        }
        // Views are told apart by id; any id other than home or the action button, such as the
        // advert's, does nothing here.
        int id = v.getId();
        if (id == R.id.home) {
            actionBarEvent.onHomeClick();
        } else if (id == R.id.actionbutton) {
            actionBarEvent.onActionButtonClick();
        }
    }

    public void setCustomActionBarEvent(CustomActionBarEvent actionBarEvent) {
        this.actionBarEvent = actionBarEvent;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, and lets callers override the visibility
     * that setMovie and hideExtras set.
     */
    public void setActionButtonVisibility(int visibility) {
        if(PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 4243367)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 4243367);
            return;
        }
        actionButton.setVisibility(visibility);
    }

    private void logEvent(String pageId, String event, boolean immediate, Map<String, Object> paramsMap) {
        if(PatchProxy.isSupport(new Object[]{pageId, event, new Byte((byte) (immediate ? 1 : 0)), paramsMap}, this, changeQuickRedirect, 12270195)) {
            PatchProxy.accessDispatch(new Object[]{pageId, event, new Byte((byte) (immediate ? 1 : 0)), paramsMap}, this, changeQuickRedirect, 12270195);
            return;
        }
        // Each event uses the fixed page name with the caller's event id, event name, parameters
        // and send-immediately flag; clicks pass true and views pass false.
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k")
                .setPageId(pageId)
                .setParams(paramsMap)
                .setEventName(event)
                .setImmediate(immediate).build();
        // The analytics client is looked up through the service loader on every call rather than
        // cached.
        IAnalyseClient client = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        client.advancedLogMge(analyseEvent);
    }

    private void loadAd(final long movieId) {
        if(PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 11354368)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 11354368);
            return;
        }
        // A one-element array, so the subscriber actions built below can share and change one
        // visibility value; it starts as GONE.
        final int[] visibility = {View.GONE};
        // concatWith(just(null)) followed by first() makes sure exactly one item is emitted: the
        // first item of the ad list, or null if that stream completes empty.
        Observable<ImageAd> observable =
                AdDataRepository.getInstance(getContext())
                        .loadAdList(ImageAd.class, adLoader)
                        .concatWith(Observable.just(null))
                        .first()
                        .map(ImageAdListMapper.INSTANCE);

        // The subscription is bound to the context cast to Activity; errors go to
        // ErrorPrintAction, and both other actions get the same visibility array.
        RxUtils.subscribe(observable, new MovieDetailAdAction(this, visibility, movieId), ErrorPrintAction.INSTANCE, new MovieDetailInitAction(this, visibility), (Activity) context);
    }

    private void showAd(int[] visibility, final long movieId, final ImageAd ad) {
        if(PatchProxy.isSupport(new Object[]{visibility, new Long(movieId), ad}, this, changeQuickRedirect, 6808345)) {
            PatchProxy.accessDispatch(new Object[]{visibility, new Long(movieId), ad}, this, changeQuickRedirect, 6808345);
            return;
        }
        // An ad with no link is ignored, which leaves the array at GONE.
        if (ad != null && !TextUtils.isEmpty(ad.link)) {
            // 0 is View.VISIBLE; it is only recorded here, and setAdVisibility applies it to the
            // view.
            visibility[0] = 0;
            AdEventReporter.reportAdExposure(getContext(), TYPE_IMAGE_ADVERT, ad);
            // The memory cache is disabled for this image, so each load goes through the loader
            // again.
            RequestOptions options = new RequestOptions.Builder().listener(imageCallback).disableMemoryCache().build();
            imageLoader.advanceLoad(advertView, ad.image, options);
            // Replaces the bar's own click listener on the advert, so ad clicks go to onAdClick
            // with this ad and movie id.
            advertView.setOnClickListener(new AdClickListener(this, ad, movieId));
        }
    }


    private void onAdClick(ImageAd ad, long movieId, View view) {
        if(PatchProxy.isSupport(new Object[]{ad, new Long(movieId), view}, this, changeQuickRedirect, 12591193)) {
            PatchProxy.accessDispatch(new Object[]{ad, new Long(movieId), view}, this, changeQuickRedirect, 12591193);
            return;
        }
        // Reports the click, opens the ad link, then logs an immediate click event with the movie
        // id.
        AdEventReporter.reportAdClickSimple(view.getContext(), TYPE_IMAGE_ADVERT, ad);
        MovieIntents.openUri(getContext(), ad.link);
        logEvent("b_movie_qk0w683g_mc", "click", true, AnalyseMapUtils.buildMap("movie_id", movieId));
    }
    private void setAdVisibility(int[] visibility) {
        if(PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, 4059957)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, 4059957);
            return;
        }
        // Applies whatever the shared array holds at this moment: GONE unless showAd has set it to
        // VISIBLE.
        advertView.setVisibility(visibility[0]);
    }

    /**
     * Static entry points that let the ad action and listener classes reach the private handlers.
     */
    public static void showAdStatic(MovieDetailActionBar actionBar, int[] visibility, long movieId, ImageAd ad) {
        actionBar.showAd(visibility, movieId, ad);
    }

    /**
     * Lets outside actions apply the shared ad visibility without making setAdVisibility public.
     */
    public static void applyAdVisibility(MovieDetailActionBar actionBar, int[] visibility) {
        actionBar.setAdVisibility(visibility);
    }

    /**
     * Lets AdClickListener send a click to the private onAdClick.
     */
    public static void handleAdClick(MovieDetailActionBar actionBar, ImageAd ad, long movieId, View view) {
        actionBar.onAdClick(ad, movieId, view);
    }

    /**
     * With SOURCE retention the marker is dropped at compile time and has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TipsType {
    }

    public void setTips(@TipsType int tipsType , String text) {
        if(PatchProxy.isSupport(new Object[]{new Integer(tipsType), text}, this, changeQuickRedirect, 15549913)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tipsType), text}, this, changeQuickRedirect, 15549913);
            return;
        }
        // The type is stored first, because setTipsVisible, setTipsAlpha and setHaveHTopPoster all
        // branch on it later.
        this.tipsType = tipsType;
        if (tipsType == 0) {
            // For type 0 the text is always updated, but visibility is changed only to hide it for
            // an abs movie with a top poster; otherwise showing it is left to setTipsVisible.
            if(movie != null  && movie.isAbsMovie()  && haveTopPoster) {
                tipsView.setVisibility(GONE);
                tipsView.setText(text);
            } else {
                tipsView.setText(text);
            }
            trailerLayout.setVisibility(GONE);
        } else if (tipsType == 1) {
            trailerLayout.setVisibility(VISIBLE);
            trailerText.setText(text);
            // Playback is started only when the animation is not already running, so repeated
            // calls do not restart it.
            if(trailerAnimation!=null && !trailerAnimation.isAnimating() ) {
                trailerAnimation.playAnimation();
            }
            tipsView.setVisibility(GONE);
        }
        // Set for any type, including values other than 0 and 1.
        tipsVisible = true;
    }

    public void setTipsVisible(boolean tipsVisible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(tipsVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13210063)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(tipsVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13210063);
            return;
        }
        this.tipsVisible = tipsVisible;
        // Same rule as setTips: for type 0 the top-poster case overrides the requested visibility.
        if (tipsType == 0) {
            if(movie != null  && movie.isAbsMovie() && this.haveTopPoster ) {
                tipsView.setVisibility(GONE);
            } else {
                tipsView.setVisibility(this.tipsVisible ? VISIBLE : GONE);
            }
        } else if (tipsType == 1) {
            // The trailer strip follows the flag directly, with no top-poster check.
            trailerLayout.setVisibility(tipsVisible ? VISIBLE : GONE);
        }
    }

    public void setTipsAlpha(float alpha) {
        if(PatchProxy.isSupport(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 9754935)) {
            PatchProxy.accessDispatch(new Object[]{new Float(alpha)}, this, changeQuickRedirect, 9754935);
            return;
        }
        // Only the trailer strip fades; the plain tips text keeps its alpha.
        if (tipsType == 1) {
            trailerLayout.setAlpha(alpha);
        }
    }

    public void setHaveHTopPoster(boolean  haveTopPoster) {
        if(PatchProxy.isSupport(new Object[]{new Byte(haveTopPoster ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9248613)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(haveTopPoster ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9248613);
            return;
        }
        this.haveTopPoster = haveTopPoster;
        // Checks the argument, which is equal to the field set above; the movie must already be
        // set for the hide case to apply.
        if(movie != null  && movie.isAbsMovie()  && haveTopPoster) {
            tipsView.setVisibility(GONE);
        } else {
            // The plain tips show again only if tips were made visible and type 1 is not selected,
            // so the trailer type keeps tipsView hidden.
            tipsView.setVisibility(tipsVisible && tipsType != 1 ? VISIBLE : GONE);
        }
    }
}
