package com.sankuai.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.author.AuthorImageView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieSeenModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.community.UserProfileActivity;
import com.sankuai.movie.metrics.WishRateReporter;
import com.sankuai.movie.movie.UpcomingWatchedActivity;

import java.util.Map;

public class WishScoreRelativeLayout extends RelativeLayout implements View.OnClickListener, LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView leftButton;
    public View leftView;
    public long movieId;
    public long commentId;
    public ILoginSession loginSession;
    public MediumRouter router;
    public ImageLoader imageLoader;
    public ImageView wishImage;
    public LinearLayout wishedLayout;
    public FrameLayout wishedFrame;

    public WishUiUtils.WishRequest wishCancelable;

    public OnWishSuccessListener wishSuccessListener;

    public interface OnWishSuccessListener {
        void onWishChanged(boolean isWish);
    }


    public TextView wishedContent;
    public Movie movie;
    public boolean noScore;
    public Comment comment;

    public WishScoreRelativeLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4046281)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4046281);
        }
    }

    private WishScoreRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9625952)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9625952);
        }
    }

    private WishScoreRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 3191253)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 3191253);
            return;
        }
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }


    public final void bindMovie(Movie movie, long commentId, Comment comment) {

        Object[] objArr = {movie, new Long(commentId), comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 118496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 118496);
            return;
        }
        removeAllViews();
        if (movie == null) {
            return;
        }
        this.movie = movie;
        movieId = movie.getId();
        this.commentId = commentId;
        if (commentId > 0) {
            this.comment = comment;
        }
        float scoreFloat = (movie.getMysc() / 2.0f);
        noScore = movie.getMysc() == 0.0f;

        if (movie.getViewedSt() == 0) {
            inflate(getContext(), R.layout.movie_wish_score_independent, this);

            leftButton = (TextView) findViewById(R.id.btn_left);
            wishImage = (ImageView) findViewById(R.id.wish_img);

            wishedLayout = findViewById(R.id.ll_wished_view);
            wishedFrame = findViewById(R.id.fl_wished);
            wishedContent = findViewById(R.id.tv_wished_content);


            leftView = findViewById(R.id.ll_left);
            leftView.setOnClickListener(this);
            findViewById(R.id.ll_right).setOnClickListener(this);
            if (ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movie.getId())) {
                leftButton.setTextColor(getResources().getColor(R.color._80_ffffff));
                leftButton.setText("");
                wishImage.setVisibility(GONE);
                logAnalyse("", "view", false, buildAnalyseParams(2));
            } else {
                leftButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
                leftButton.setText("");
                wishImage.setVisibility(VISIBLE);
                wishImage.setImageResource(R.drawable.movie_detail_header_wish_off);
                logAnalyse("", "view", false, buildAnalyseParams(1));
            }
            logAnalyse("", "view", false, buildAnalyseParams(3));
            updateWishState(ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movie.getId()));
        } else if (movie.getViewedSt() == 1) {
            logAnalyse("", "view", false, buildAnalyseParams(4));
            if (scoreFloat > 0) {
                inflate(getContext(), R.layout.movie_detail_header_wish_score_combine_has_score, this);
                ViewGroup layout = (ViewGroup) findViewById(R.id.layout_score);
                ((AuthorImageView) layout.findViewById(R.id.avatar)).setImageUrl(ImageUrlUtils.getResizedUrl(loginSession.getAvatarUrl(), 37, 37));
                layout.findViewById(R.id.avatar).setOnClickListener(this);
                TextView textView = (TextView) this.findViewById(R.id.tips_text);
                textView.setText("");
                TextView tvScore = (TextView) this.findViewById(R.id.my_score);
                tvScore.setText(String.valueOf((int) (scoreFloat * 2)));
                ((RatingBar) findViewById(R.id.fiveScoreStarsView)).setRating(scoreFloat);
                layout.setOnClickListener(this);
            } else {
                inflate(getContext(), R.layout.movie_detail_header_wish_score_combine_no_score, this);
                ViewGroup layout = (ViewGroup) findViewById(R.id.layout_score);
                ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
                ((AuthorImageView) layout.findViewById(R.id.avatar)).setImageUrl(ImageUrlUtils.getResizedUrl(loginSession.getAvatarUrl(), 37, 37));
                layout.findViewById(R.id.avatar).setOnClickListener(this);
                ((RatingBar) findViewById(R.id.fiveScoreStarsView)).setRating(scoreFloat);
                layout.setOnClickListener(this);
            }
        }
    }


    // Builds the analytics parameters for the given event type; unknown types yield null.
    private Map<String, Object> buildAnalyseParams(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 4044868)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 4044868);
        }
        switch (type) {
            case 1:
                return AnalyseMapUtils.buildMap(
                        "movie_id", movieId,
                        "movie_type", movie.getMovieStyle(),
                        "type", "old");
            case 2:
                return AnalyseMapUtils.buildMap(
                        "movie_id", movieId,
                        "movie_type", movie.getMovieStyle());
            case 3:
                return AnalyseMapUtils.buildMap(
                        "movie_id", movieId,
                        "movie_type", movie.getMovieStyle(),
                        "status", "unScore",
                        "type", "old");
            case 4:
                return AnalyseMapUtils.buildMap(
                        "movie_id", movieId,
                        "movie_type", movie.getMovieStyle());
            case 5:
                return AnalyseMapUtils.buildMap(
                        "movie_id", movieId,
                        "status", noScore ? "unScore" : "scored");
            default:
                return null;
        }
    }

    private void logAnalyse(String category, String eventName, boolean immediate, Map data) {
        if (PatchProxy.isSupport(new Object[]{category, eventName, new Byte(immediate ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, 12639645)) {
            PatchProxy.accessDispatch(new Object[]{category, eventName, new Byte(immediate ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, 12639645);
            return;
        }
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("")
                .setPageId(category)
                .setParams(data)
                .setLegacyEventName(eventName)
                .setImmediate(immediate)
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge((event));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 7598033)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 7598033);
            return;
        }
        if (!loginSession.isLogin()) {
            Intent intent = new Intent(getContext(), DrarevelLoginActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, 100);
            return;
        }
        ILoginSession loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        int id = v.getId();
        if (id == R.id.ll_left) {
            startWishFlow(movie, wishImage, leftButton, leftView);
        } else if (id == R.id.ll_right) {
            logAnalyse("", "click", true, buildAnalyseParams(3));
            handleRightAction();
        } else if (id == R.id.avatar) {
            Intent intent = UserProfileActivity.newIntent(getContext(), loginSession.getUserId(), loginSession.getAvatarUrl(), true);
            MovieIntents.startIntent(getContext(), intent);
        } else if (id == R.id.layout_score) {
            logAnalyse("", "click", true, buildAnalyseParams(5));
            openComment(v.getContext());
        }
    }

    private void openComment(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 932583)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 932583);
            return;
        }
        if (noScore) {
            MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
            params.movieId = movieId;
            params.score = 0;
            params.content = comment != null ? new Gson().toJson(comment) : "";
            ActivityLauncher.startActivitySafely(context, router.editMovieShortComment(params));
        } else {
            boolean shouldShowDialog = commentId <= 0 && movie instanceof MovieFake && ((MovieFake) movie).orderSt == 1;
            if (shouldShowDialog) {
                openWishDialog();
                return;
            }
            CommentUtils.shareCommentCard(getContext(), movieId, commentId, loginSession.getUserId(), null);
        }
    }



    private void handleRightAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8614035)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8614035);
            return;
        }
        if (movie.getViewedSt() == 1) {
            openComment(getContext());
            Analyse.sendEventWithParams("", true, new Object[]{});
            return;
        }
        if (movie.guideToWish) {
            Intent intent = new Intent(getContext(), UpcomingWatchedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("movieId", movie.getId());
            bundle.putInt("movieStyle", movie.getMovieStyle());
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            return;
        }
        openWishDialog();
    }

    private void startWishFlow(Movie movie, ImageView itemWishImg, TextView wishTv, View wrap) {
        if (PatchProxy.isSupport(new Object[]{movie, itemWishImg, wishTv, wrap}, this, changeQuickRedirect, 1768392)) {
            PatchProxy.accessDispatch(new Object[]{movie, itemWishImg, wishTv, wrap}, this, changeQuickRedirect, 1768392);
            return;
        }

        String pageName = getContext() instanceof PageInfoProvider ? ((PageInfoProvider) getContext()).getPageName() : "";
        wishCancelable = WishUiUtils.requestWish(getContext(), movie, new WishUiUtils.WishStateListener() {

            @Override
            public final void onWishStart() {
                if (wrap != null) {
                    wrap.setEnabled(false);
                }
            }


            @Override
            public final void onWishResult(boolean wished, boolean flag) {
                if (wrap != null) {
                    wrap.setEnabled(true);
                }
                updateWishState(wished);
                EventStreams eventStreams = BusApiFactory.createProxy(EventStreams.class);
                eventStreams.observeMovieSeen().post(new MovieSeenModel());
                WishRateReporter.reportWish(wished, true);
            }


            @Override
            public final void onWishChanged(boolean wished) {
                MovieWishModel wishModel = new MovieWishModel();
                wishModel.movieId = movie.getId();
                wishModel.isWish = wished;
                EventStreams eventStreams = BusApiFactory.createProxy(EventStreams.class);
                eventStreams.observeMovieWish().post(wishModel);
                if (wishSuccessListener != null) {
                    wishSuccessListener.onWishChanged(wished);
                }
            }
        }, itemWishImg, wishTv, 5, true, false, pageName);

    }

    public final void updateWishState(boolean wished) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3211379)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3211379);
            return;
        }

        if (wished) {
            leftButton.setTextColor(getResources().getColor(R.color._80_ffffff));
            leftView.setBackgroundResource(R.drawable.btn_movie_has_watched_or_wished_bg);
        } else {
            if (wishedLayout != null) {
                wishedLayout.setVisibility(GONE);
            }
            leftView.setBackgroundResource(R.drawable.btn_movie_watch_wish_bg);
            leftButton.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        }
    }

    public final void resetWishView(boolean wished) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 662270)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(wished ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 662270);
            return;
        }
        if (!(leftView == null || leftButton == null)) {

            leftView.setEnabled(true);
            updateWishState(wished);
        }

        WishRateReporter.reportWish(wished, true);
    }


    private void openWishDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11308556)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11308556);
            return;
        }

        WishUiUtils.editShortComment(getContext(), movieId, movie.getMovieStyle(), comment);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3720065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3720065);
            return;
        }
        if (wishCancelable != null) {
            wishCancelable.cancel();
        }

    }


    public void setOnWishSuccessListener(OnWishSuccessListener listener) {
        this.wishSuccessListener = listener;
    }

    public final void loadWishImage(String pic, final String text) {
        if (PatchProxy.isSupport(new Object[]{pic, text}, this, changeQuickRedirect, 408574)) {
            PatchProxy.accessDispatch(new Object[]{pic, text}, this, changeQuickRedirect, 408574);
            return;
        }
        if (this.wishImage == null) {
            return;
        }

        if (
                movie.getViewedSt() == 0 && !TextUtils.isEmpty(pic) && ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class).isWished(movie.getId())
        ) {
            if (this.wishImage != null) {
                this.wishImage.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx((float) 20), DimensionUtils.dpToPx((float) 20)));

            }

            imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(pic, 20, 20), new BitmapCallback() {


                @Override
                public final void onSuccess(Bitmap bitmap) {

                    if (WishScoreRelativeLayout.this.wishImage != null) {
                        WishScoreRelativeLayout.this.wishImage.setImageBitmap(bitmap);
                        WishScoreRelativeLayout.this.wishImage.setVisibility(VISIBLE);
                        WishScoreRelativeLayout.this.wishedLayout.setAlpha(0.0f);
                        WishScoreRelativeLayout.this.wishedLayout.setVisibility(VISIBLE);
                        WishScoreRelativeLayout.this.wishedContent.setText(text);
                        wishImage.post(new Runnable() {
                            @Override
                            public final void run() {
                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.bottomMargin = DimensionUtils.dpToPx((float) -5);
                                layoutParams.startToStart = R.id.ll_left;
                                layoutParams.bottomToTop = R.id.ll_left;
                                // Center the bubble horizontally over the wish icon.
                                layoutParams.setMarginStart((int) ((wishImage.getX() + DimensionUtils.dpToPx((float) 10)) - (WishScoreRelativeLayout.this.wishedLayout.getWidth() / 2.0f)));
                                WishScoreRelativeLayout.this.wishedLayout.setLayoutParams(layoutParams);
                                WishScoreRelativeLayout.this.wishedLayout.setAlpha(1.0f);
                                GradientDrawable itemDrawable = new GradientDrawable();
                                itemDrawable.setShape(0);
                                itemDrawable.setCornerRadius((float) DimensionUtils.dpToPx(4.0f));
                                if (movie instanceof MovieFake) {
                                    try {
                                        itemDrawable.setColor(Color.parseColor(((MovieFake) movie).backgroundColor));
                                    } catch (Exception e) {
                                        itemDrawable.setColor(Color.parseColor(""));
                                    }
                                } else {
                                    itemDrawable.setColor(Color.parseColor(""));
                                }
                                wishedFrame.setBackground(itemDrawable);
                            }
                        });
                    }
                }

                @Override
                public final void onError(Exception e) {
                    if (WishScoreRelativeLayout.this.wishImage != null) {
                        WishScoreRelativeLayout.this.wishImage.setVisibility(GONE);
                    }
                }
            });
            return;
        }
        ImageView imageView = this.wishImage;
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }
        if (wishedLayout != null) {
            wishedLayout.setVisibility(GONE);
        }
    }

    public static ImageView getWishImage(WishScoreRelativeLayout wishScoreRelativeLayout) {
        return wishScoreRelativeLayout.wishImage;
    }

    public static LinearLayout getWishedLayout(WishScoreRelativeLayout wishScoreRelativeLayout) {
        return wishScoreRelativeLayout.wishedLayout;
    }

    public static TextView getWishedContent(WishScoreRelativeLayout wishScoreRelativeLayout) {
        return wishScoreRelativeLayout.wishedContent;
    }

    public static Movie getMovie(WishScoreRelativeLayout wishScoreRelativeLayout) {
        return wishScoreRelativeLayout.movie;
    }

    public static FrameLayout getWishedFrame(WishScoreRelativeLayout wishScoreRelativeLayout) {
        return wishScoreRelativeLayout.wishedFrame;
    }
}
