package com.drarevel.android.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.NewsProductionWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SingleProduction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class MovieItem3 extends FrameLayout implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewHolder holder;
    public boolean dividerHidden;
    public SparseArray<Drawable> typeIcons;
    public ShowStatusPredicate showStatusPredicate;
    public ShowInfoBinder showInfoBinder;
    public DescriptionBinder descriptionBinder;
    public ImageLoader imageLoader;

    public MovieItem3(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16696881)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16696881);
        }
    }

    public MovieItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12873506)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12873506);
            return;
        }
        this.showStatusPredicate = new ShowStatusChecker();
        this.showInfoBinder = new ShowInfoTextBinder();
        this.descriptionBinder = new DescriptionTextBinder();
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9036662)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9036662);
            return;
        }
        inflate(context, R.layout.movie_list_item_new, this);
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        holder = new ViewHolder();
        holder.poster = (ImageView) findViewById(R.id.image);
        holder.title = (TextView) findViewById(R.id.title);
        holder.comment = (TextView) findViewById(R.id.comment);
        holder.showings = (TextView) findViewById(R.id.showings);
        holder.trailerPlayIcon = findViewById(R.id.iv_trailer_play);
        holder.trailerPlayLayout = findViewById(R.id.fl_trailer_play);
        holder.wishView = (ActionMovieSellWishView1) findViewById(R.id.action);
        holder.recommend = (TextView) findViewById(R.id.recommend);
        holder.divider = findViewById(R.id.divider);
    }

    public final MovieItem3 setTypeIcons(SparseArray<Drawable> drawables) {
        typeIcons = drawables;
        return this;
    }

    public final MovieItem3 hideDivider(boolean hidden) {
        this.dividerHidden = hidden;
        return this;
    }

    public final MovieItem3 setShowStatusPredicate(ShowStatusPredicate showStatusPredicate) {
        if (PatchProxy.isSupport(new Object[]{showStatusPredicate}, this, changeQuickRedirect, 4628618)) {
            return (MovieItem3) PatchProxy.accessDispatch(new Object[]{showStatusPredicate}, this, changeQuickRedirect, 4628618);
        } else if (showStatusPredicate == null) {
            return this;
        } else {
            this.showStatusPredicate = showStatusPredicate;
            return this;
        }
    }

    public final MovieItem3 setShowInfoBinder(ShowInfoBinder showInfoBinder) {
        if (PatchProxy.isSupport(new Object[]{showInfoBinder}, this, changeQuickRedirect, 11987767)) {
            return (MovieItem3) PatchProxy.accessDispatch(new Object[]{showInfoBinder}, this, changeQuickRedirect, 11987767);
        } else if (showInfoBinder == null) {
            return this;
        } else {
            this.showInfoBinder = showInfoBinder;
            return this;
        }
    }

    public final void bind(MovieItemModel movieItemModel) {
        if (PatchProxy.isSupport(new Object[]{movieItemModel}, this, changeQuickRedirect, 8444708)) {
            PatchProxy.accessDispatch(new Object[]{movieItemModel}, this, changeQuickRedirect, 8444708);
            return;
        }
        bindMovie(movieItemModel.movieModel, movieItemModel.pos);
        bindWishAndTrailer(movieItemModel.movieModel, movieItemModel.pos);
        this.showInfoBinder.bind(this.holder.showings, movieItemModel.movieModel);
        this.descriptionBinder.bind(this.holder.comment, movieItemModel.movieModel);
        // a divider hidden by hideDivider() still keeps its space
        this.holder.divider.setVisibility(this.dividerHidden ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindMovie(SingleProduction movie, int pos) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(pos)}, this, changeQuickRedirect, 147050)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(pos)}, this, changeQuickRedirect, 147050);
            return;
        }
        if (!TextUtils.isEmpty(movie.getImageUrl())) {
            this.imageLoader.loadWithPlaceHoderAndError(this.holder.poster, ImageUrlUtils.getResizedUrl(movie.getImageUrl(), 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            this.imageLoader.load(this.holder.poster, R.drawable.bg_default_cat_gray);
        }
        this.holder.title.setText(movie.getName());
        if (this.typeIcons == null) {
            this.typeIcons = new SparseArray<>(1);
        }
        if (this.typeIcons.get(pos) == null) {
            int preShow = 0;
            if (movie.isPreShow()) {
                preShow = R.drawable.pre_show;
            }
            Drawable drawable = MovieUtils.getTypeIcon(getContext(), movie, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()), new int[]{preShow});
            if (drawable != null) {
                this.typeIcons.put(pos, drawable);
            }
        }
        this.holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.typeIcons.get(pos), null);
        DimensionUtils.setMargins(this.holder.showings, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
        MovieUtils.setRecommendTxt(this.holder.recommend, movie);
    }

    private void bindWishAndTrailer(final SingleProduction movie, int pos) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(pos)}, this, changeQuickRedirect, 15424839)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(pos)}, this, changeQuickRedirect, 15424839);
            return;
        }
        this.holder.wishView.setVisibility(View.VISIBLE);
        final MovieItemView.MgeBean mgeBean = new MovieItemView.MgeBean();
        Map<String, String> map = new HashMap<>();
        map.put("clickWishBtn", "");
        mgeBean.tags = map;
        mgeBean.category = "";
        this.holder.wishView.setWishListener(new WishUiUtils.WishResultCallback() {

            @Override // com.sankuai.common.utils.WishUiUtils.WishResultCallback
            public final void onWishError(Throwable e, boolean isDel) {
                MovieUtils.setRecommendTxt(MovieItem3.this.holder.recommend, movie);
            }

            @Override // com.sankuai.common.utils.WishUiUtils.WishResultCallback
            public final void onWishResult(boolean isSuccess, boolean isDel) {
                MovieUtils.setRecommendTxt(MovieItem3.this.holder.recommend, movie);
                if (isSuccess) {
                    NewsProductionWishModel newsProductionWishModel = new NewsProductionWishModel();
                    newsProductionWishModel.type = movie.getObjType();
                    newsProductionWishModel.itemId = movie.getObjId();
                    newsProductionWishModel.wishState = ServiceLoaderFacade.load(MovieItem3.this.getContext().getApplicationContext(), LocalWishProvider.class).isWished(movie.getObjId()) ? 1 : 0;
                    BusApiFactory.createProxy(EventStreams.class).observeNewsProductionWish().post(newsProductionWishModel);
                }
            }
        }).bind(new ActionMovieSellWishView1.MovieWishInfo(movie.getObjId(), this.showStatusPredicate.isPresale(movie), this.showStatusPredicate.isOnShow(movie), true, movie.getName(), pos, mgeBean));
        if (TextUtils.isEmpty(movie.getVideoUrl())) {
            this.holder.trailerPlayIcon.setVisibility(View.GONE);
            this.holder.trailerPlayLayout.setOnClickListener(new View.OnClickListener() {

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Intent intent;
                    switch (movie.getObjType()) {
                        case 0:
                        case 1:
                        case 2:
                            intent = MovieIntents.openMovieWithName(String.valueOf(movie.getObjId()), movie.getName());
                            break;
                        default:
                            intent = null;
                            break;
                    }
                    if (intent != null) {
                        intent.putExtra("from_news_detail", "from_news_detail");
                        MovieIntents.startActivityForResult((Activity) MovieItem3.this.getContext(), intent, 5000, null);
                        Analyse.sendViewEvent(view, "", new Object[0]);
                    }
                }
            });
            return;
        }
        this.holder.trailerPlayIcon.setVisibility(View.VISIBLE);
        this.holder.trailerPlayLayout.setTag(movie);
        this.holder.trailerPlayLayout.setOnClickListener(new View.OnClickListener() {

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SingleProduction production = (SingleProduction) view.getTag();
                Intent intent = MovieIntents.openMovieVideo(production.getName(), production.getObjId(), 0L);
                Bundle bundle = new Bundle();
                bundle.putDouble("score", production.getScore());
                intent.putExtras(bundle);
                Analyse.sendViewEvent(view, "", new Object[0]);
                MovieIntents.startIntentWithCallback(MovieItem3.this.getContext(), intent, null);
            }
        });
    }

    static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView poster;
        public ActionMovieSellWishView1 wishView;
        public TextView title;
        public TextView recommend;
        public TextView showings;
        public View trailerPlayIcon;
        public View trailerPlayLayout;
        public View divider;
        public TextView comment;

        public ViewHolder() {
        }
    }

    public static final class ShowStatusChecker implements ShowStatusPredicate {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.drarevel.android.component.MovieItem3.ShowStatusPredicate
        public final boolean isPresale(SingleProduction movie) {
            if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 12332018)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 12332018)).booleanValue();
            }
            return movie.getShowSt() == 3;
        }

        @Override // com.drarevel.android.component.MovieItem3.ShowStatusPredicate
        public final boolean isOnShow(SingleProduction movie) {
            if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 3159990)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 3159990)).booleanValue();
            }
            return movie.getShowSt() == 4;
        }
    }

    public static final class ShowInfoTextBinder implements ShowInfoBinder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.drarevel.android.component.MovieItem3.ShowInfoBinder
        public final void bind(TextView showInfoText, SingleProduction movie) {
            if (PatchProxy.isSupport(new Object[]{showInfoText, movie}, this, changeQuickRedirect, 5705720)) {
                PatchProxy.accessDispatch(new Object[]{showInfoText, movie}, this, changeQuickRedirect, 5705720);
                return;
            }
            showInfoText.setText(movie.getShowInfo());
            showInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showInfoText.setTextColor(-10066330);
            showInfoText.setOnClickListener(null);
            showInfoText.setClickable(false);
        }
    }

    public static final class DescriptionTextBinder implements DescriptionBinder {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.drarevel.android.component.MovieItem3.DescriptionBinder
        public final void bind(TextView description, SingleProduction movie) {
            if (PatchProxy.isSupport(new Object[]{description, movie}, this, changeQuickRedirect, 7961902)) {
                PatchProxy.accessDispatch(new Object[]{description, movie}, this, changeQuickRedirect, 7961902);
                return;
            }
            description.setText(TextUtils.isEmpty(movie.getDesc()) ? "" : movie.getDesc());
        }
    }

    public interface ShowStatusPredicate {
        boolean isOnShow(SingleProduction singleProduction);

        boolean isPresale(SingleProduction singleProduction);
    }

    public interface ShowInfoBinder {
        void bind(TextView textView, SingleProduction singleProduction);
    }

    public interface DescriptionBinder {
        void bind(TextView textView, SingleProduction singleProduction);
    }

    @Override // rx.functions.Action1
    public void call(Object data) {
        bind((MovieItemModel) data);
    }

    public static final class MovieItemModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SingleProduction movieModel;
        public int pos;

        public MovieItemModel(SingleProduction movieModel, int pos) {
            if (PatchProxy.isSupport(new Object[]{movieModel, Integer.valueOf(pos)}, this, changeQuickRedirect, 1009946)) {
                PatchProxy.accessDispatch(new Object[]{movieModel, Integer.valueOf(pos)}, this, changeQuickRedirect, 1009946);
                return;
            }
            this.movieModel = movieModel;
            this.pos = pos;
        }
    }
}
