package com.sankuai.movie.movie.moviedetail.block.relatedmoviesblock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.component.MovieItem1;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.TagItem;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.metrics.WishRateReporter;
import com.sankuai.movie.movie.moviedetail.ScoreTextFormatter;

import java.util.List;

public class RelatedMoviesView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView emptyView;
    public RecyclerView recyclerView;

    public RelatedMoviesView(Context context) {
        this(context, (AttributeSet) null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6648943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6648943);
        }
    }

    public RelatedMoviesView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8293209)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8293209);
        }
    }

    public RelatedMoviesView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4506350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4506350);
            return;
        }
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9052770)) {
            inflate(context, R.layout.layout_movie_detail_related_movies, this);
            this.emptyView = (TextView) findViewById(R.id.tv_empty);
            this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                    rect.right = DimensionUtils.dpToPx(8.0f);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9052770);
    }

    public final void bind(long j, boolean z, List<TagView> list) {
        Object[] objArr = {Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0), list};
        ChangeQuickRedirect changeQuickRedirect = RelatedMoviesView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16184453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16184453);
            return;
        }
        List<TagItem> list2 = CollectionUtils2.isEmpty(list) ? null : list.get(0).getItems();
        if (CollectionUtils2.isEmpty(list2)) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerView.setAdapter(new TagAdapter(j, z, list2));
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(j))));
    }

    static final class TagAdapter extends RecyclerView.Adapter<TagAdapter.ItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<TagItem> items;
        public long movieId;
        public boolean wishMode;

        public TagAdapter(long j, boolean z, List<TagItem> list) {
            Object[] objArr = {Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0), list};
            ChangeQuickRedirect changeQuickRedirect = TagAdapter.changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13175568)) {
                this.movieId = j;
                this.wishMode = z;
                this.items = list;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13175568);
        }

        @Override
        public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = TagAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16458750)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16458750);
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_movie_detail_related_movies, viewGroup, false);
            return new ItemViewHolder(inflate);
        }

        @Override
        public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            Object[] objArr = {itemViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = TagAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 624859)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 624859);
                return;
            }
            itemViewHolder.bind(this.items.get(i), i, this.movieId, this.wishMode);
        }

        @Override
        public final int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = TagAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4256522)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4256522)).intValue();
            }
            return this.items.size();
        }

        static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public MovieItem1 movieItem;
            public TextView nameView;

            public ItemViewHolder(View view) {
                super(view);
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6951923)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6951923);
                    return;
                }
                this.movieItem = (MovieItem1) view.findViewById(R.id.view_movie_item);
                this.nameView = (TextView) view.findViewById(R.id.tv_name);
            }

            public final void bind(TagItem tagItem, int i, long j, boolean z) {
                Object[] objArr = {tagItem, Integer.valueOf(i), Long.valueOf(j), Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14087161)) {
                    this.itemView.setOnClickListener(view -> openRelatedMovie(j, tagItem, i, view));
                    this.nameView.setText(tagItem.getTitle());
                    bindMovieItem(tagItem, i, !z);
                    return;
                }
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14087161);
            }

            private void openRelatedMovie(long j, TagItem tagItem, int i, View view) {
                Object[] objArr = {Long.valueOf(j), tagItem, Integer.valueOf(i), view};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9311876)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9311876);
                    return;
                }
                Analyse.sendEvent("", true, new Object[]{});
                Intent openMovieWithRefer = MovieIntents.openMovieWithRefer(Long.parseLong(tagItem.getDesc()), tagItem.getTitle(), null, String.format("related;%s", Long.valueOf(j)));
                MovieIntents.startIntentWithCallback(this.movieItem.getContext(), openMovieWithRefer, null);
            }

            private void bindMovieItem(TagItem tagItem, int i, boolean z) {
                Object[] objArr = {tagItem, Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3681396)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3681396);
                    return;
                }
                MovieItem1.DataBuilder withImageUrl = new MovieItem1.DataBuilder().withDefaultImage(R.drawable.bg_default_cat_gray).withImageUrl(ImageUrlUtils.getResizedUrl(tagItem.getImg(), 96, 134));
                if (z) {
                    withImageUrl.withTitle(buildScoreLabel(tagItem)).withIcon(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.ic_main_movie_wish)).withSelected(ServiceLoaderFacade.load(this.itemView.getContext(), LocalWishProvider.class).isWished(Long.parseLong(tagItem.getDesc())));
                } else {
                    withImageUrl.withTitle(ScoreTextFormatter.buildScoreText(new ScoreTextFormatter.ScoreInfo(tagItem.globalReleased, tagItem.getSc(), 0), this.movieItem.getContext()));
                }
                this.movieItem.bind(withImageUrl);
                if (z) {
                    this.movieItem.getRightTopImageView().setOnClickListener(view -> handleWishClick(tagItem, i, view));
                }
            }

            private void handleWishClick(TagItem tagItem, int i, View view) {
                Object[] objArr = {tagItem, Integer.valueOf(i), view};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10541397)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10541397);
                    return;
                }
                String str = view.getContext() instanceof PageInfoProvider ? ((PageInfoProvider) view.getContext()).getPageName() : "";
                boolean isSelected = view.isSelected();
                Analyse.sendMge(Analyse.obtainMge().setLabel(str).setEventId("").setAction("click").setExtras(AnalyseMapUtils.buildMap("movie_id", tagItem.getDesc(), "index", Integer.valueOf(i), "click_type", isSelected ? "cancel" : "wantsee")));
                WishUiUtils.toggleWish(view.getContext(), Long.parseLong(tagItem.getDesc()), str, "", new WishUiUtils.WishResultCallback() {
                    @Override
                    public final void onWishError(Throwable th, boolean z) {
                        WishUiUtils.handleWishError(view.getContext(), th, z);
                        view.setSelected(z);
                    }

                    @Override
                    public final void onWishResult(boolean z, boolean z2) {
                        WishRateReporter.reportWish(z2, true);
                        view.setSelected(z2);
                        ItemViewHolder.this.movieItem.getButtom().setText(buildScoreLabel(tagItem));
                    }
                });
            }

            private CharSequence buildScoreLabel(TagItem tagItem) {
                Object[] objArr = {tagItem};
                ChangeQuickRedirect changeQuickRedirect = ItemViewHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2470967)) {
                    return (CharSequence) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2470967);
                } else if (tagItem.getSc() > 0.0) {
                    return ScoreTextFormatter.buildScoreValueText(this.itemView.getContext(), tagItem.getSc());
                } else {
                    return ScoreTextFormatter.buildWishSpanForMovie(this.itemView.getContext(), Long.parseLong(tagItem.getDesc()), tagItem.wishNum);
                }
            }
        }
    }
}
