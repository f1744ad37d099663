package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.text.DecimalFormat;

public class MovieShowAndCelebrityUnifiedView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView actionView;
    public Context context;
    public ConstraintLayout constraintContent;
    public RelativeLayout contentLayout;
    public TextView descriptionView;
    public DecimalFormat durationFormat;
    public FollowStateListener followStateListener;
    public ImageLoader imageLoader;
    public LinearLayout infoLayout;
    public TextView infoLeftView;
    public TextView infoMiddleView;
    public TextView infoRightView;
    public ImageView lookedIconView;
    public TextView myTitleView;
    public RatingBar ratingBar;
    public RatingBar ratingBarDown;
    public View rootView;
    public LinearLayout scoreDownDescLayout;
    public ImageView scoreDownIcon;
    public LinearLayout scoreDownLayout;
    public TextView scoreDownView;
    public TextView scoreView;
    public LinearLayout topArrowLayout;
    public TextView topScoreDescView;
    public RoundImageView postView;
    public TextView subScoreDescView;
    public TextView timeView;
    public TextView titleView;
    public LinearLayout scoreLayout;
    public TextView wishDescDownView;
    public TextView wishDescView;

    public interface FollowStateListener {
    }

    public MovieShowAndCelebrityUnifiedView(Context context2) {
        this(context2, null);
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MovieShowAndCelebrityUnifiedView(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
        Object[] objArr = {context2, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public MovieShowAndCelebrityUnifiedView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        Object[] objArr = {context2, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.durationFormat = new DecimalFormat(".0");
        this.context = context2;
        this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        initView(context2);
    }

    private void initView(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.rootView = LayoutInflater.from(context2).inflate(R.layout.layout_movie_celebrity_show_card_info_item, this, true);
        this.contentLayout = (RelativeLayout) this.rootView.findViewById(R.id.movie_content);
        this.postView = (RoundImageView) this.rootView.findViewById(R.id.movie_post);
        this.titleView = (TextView) this.rootView.findViewById(R.id.movie_title);
        this.timeView = (TextView) this.rootView.findViewById(R.id.movie_time);
        this.descriptionView = (TextView) this.rootView.findViewById(R.id.movie_description);
        this.lookedIconView = (ImageView) this.rootView.findViewById(R.id.ivMovieLooked);
        this.actionView = (TextView) this.rootView.findViewById(R.id.action);
        this.infoLayout = (LinearLayout) this.rootView.findViewById(R.id.movie_info);
        this.infoLeftView = (TextView) this.rootView.findViewById(R.id.movie_info_left);
        this.infoMiddleView = (TextView) this.rootView.findViewById(R.id.movie_info_middle);
        this.infoRightView = (TextView) this.rootView.findViewById(R.id.movie_info_right);
        this.constraintContent = (ConstraintLayout) this.rootView.findViewById(R.id.clContent);
        this.myTitleView = (TextView) this.rootView.findViewById(R.id.tvMyTitle);
        this.scoreLayout = (LinearLayout) this.rootView.findViewById(R.id.llMovieScore);
        this.scoreView = (TextView) this.rootView.findViewById(R.id.tvScore);
        this.wishDescView = (TextView) this.rootView.findViewById(R.id.tvWishDesc);
        this.ratingBar = (RatingBar) this.rootView.findViewById(R.id.rating_bar);
        this.scoreDownLayout = (LinearLayout) this.rootView.findViewById(R.id.llMovieScoreDown);
        this.scoreDownView = (TextView) this.rootView.findViewById(R.id.tvScoreDown);
        this.wishDescDownView = (TextView) this.rootView.findViewById(R.id.tvWishDescDown);
        this.ratingBarDown = (RatingBar) this.rootView.findViewById(R.id.rating_bar_down);
        this.scoreDownDescLayout = (LinearLayout) this.rootView.findViewById(R.id.llMovieScoreDownDesc);
        this.scoreDownIcon = (ImageView) this.rootView.findViewById(R.id.ivMovieScoreDown);
        this.subScoreDescView = (TextView) this.rootView.findViewById(R.id.tvMovieScoreDescDown);
        this.topArrowLayout = (LinearLayout) this.rootView.findViewById(R.id.llTopArrow);
        this.topScoreDescView = (TextView) this.rootView.findViewById(R.id.tvMovieScoreDescDownTop);
    }

    public void setFollowStateListener(FollowStateListener followStateListener2) {
        this.followStateListener = followStateListener2;
    }
}
