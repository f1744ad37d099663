package com.sankuai.movie.movie.libary.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.component.ActionMovieWishView1;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.FixBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

public class MovieBoardItemView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    public ImageView imageView;
    public ActionMovieWishView1 wishView;
    public TextView nameView;
    public TextView actorView;
    public TextView createView;
    public TextView rankView;
    public TextView bigYellowView;
    public TextView smallYellowView;
    public TextView firstYellowView;
    public ImageView numBgView;
    public TextView boardNumView;
    public TextView boxTipView;

    public MovieBoardItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public MovieBoardItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public MovieBoardItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.board_list_item, this, true);
        this.nameView = (TextView)findViewById(R.id.name);
        this.actorView = (TextView)findViewById(R.id.actor);
        this.createView = (TextView)findViewById(R.id.create);
        this.rankView = (TextView)findViewById(R.id.rank);
        this.bigYellowView = (TextView)findViewById(R.id.bigyellow);
        this.smallYellowView = (TextView)findViewById(R.id.smallyellow);
        this.firstYellowView = (TextView)findViewById(R.id.firstyellow);
        this.numBgView = (ImageView)findViewById(R.id.num_bg);
        this.boardNumView = (TextView)findViewById(R.id.board_num);
        this.imageView = (ImageView)findViewById(R.id.image);
        this.wishView = (ActionMovieWishView1)findViewById(R.id.tv_wish);
        this.boxTipView = (TextView)findViewById(R.id.box_tip);
    }

    public final void bindData(Movie movie, FixBoard fixBoard, DrareVelBaseFragment drareVelBaseFragment) {
        Object[] objArr = {movie, fixBoard, drareVelBaseFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.nameView.setText(movie.getNm());
        this.actorView.setVisibility(View.INVISIBLE);
        this.numBgView.setVisibility(View.GONE);
        this.boardNumView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(movie.getImg())) {
            ServiceLoaderFacade.load(getContext().getApplicationContext(), ImageLoader.class).loadWithPlaceHolder(this.imageView, ImageUrlUtils.getResizedUrl(movie.getImg()), R.drawable.bg_default_cat_gray);
        }
        this.wishView.setWishSource(new WishUiUtils.FragmentWishChecker(drareVelBaseFragment)).updateWishState(movie.getId(), 0);
        if (movie.getScore() <= 0.0) {
            // Not rated yet: show the wish count for unreleased movies that have wishes
            if (movie.getGlobalReleased()) {
                this.bigYellowView.setVisibility(View.INVISIBLE);
                this.smallYellowView.setText(getContext().getString(R.string.text_movie_detail_norating));
            } else if (ServiceLoaderFacade.load(getContext().getApplicationContext(), LocalWishProvider.class)
                    .wishCount(movie.getId()) <= 0) {
                this.bigYellowView.setVisibility(View.INVISIBLE);
                this.smallYellowView.setText(getContext().getString(R.string.text_movie_detail_norating));
            } else {
                this.bigYellowView.setVisibility(View.VISIBLE);
                this.smallYellowView.setText(getContext().getString(R.string.text_wish_people));
                this.bigYellowView.setText(String.valueOf(ServiceLoaderFacade.load(getContext().getApplicationContext(),
                        LocalWishProvider.class).wishCount(movie.getId())));
            }
            this.firstYellowView.setVisibility(View.GONE);
        } else {
            if (movie.getGlobalReleased()) {
                this.firstYellowView.setVisibility(View.GONE);
            } else {
                this.firstYellowView.setVisibility(View.VISIBLE);
            }
            this.bigYellowView.setVisibility(View.VISIBLE);
            this.smallYellowView.setText(getContext().getString(R.string.text_goal));
            this.bigYellowView.setText(String.valueOf(movie.getScore()));
        }
        this.createView.setText(movie.getCat());
        this.rankView.setText(movie.getPubDesc());
    }
}
