/*
 * Lists recommended places and a "more" link in a RecyclerView. getItemViewType sorts items into
 * two kinds by their class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, sets a click listener and logs a view event through MovieStatistics. Clicks reach
 * onPoiItemClick or onMoreLinkClick through the static dispatch methods. Those methods log a click
 * event with the same tag_name and open the item's URL through MovieRouter. Each method first
 * offers the call to PatchProxy and skips its own body when PatchProxy takes it.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecommendAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context from the constructor, used for logging, for the statistics page string and for
     * starting activities.
     */
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Sent as tag_name with every view and click event this adapter logs.
     */
    public String tagName;

    /**
     * Holds the views of one place row, looked up once per inflated row so that binding needs no
     * further findViewById calls.
     */
    static final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView categoryText;
        public LinearLayout distanceLayout;
        public TextView distanceText;
        public TextView poiTitle;
        public TextView priceText;
        public RoundImageView posterImage;
        public TextView scoreText;

        public RecommendViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = RecommendViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12609221)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12609221);
                return;
            }
            this.posterImage = (RoundImageView) view.findViewById(R.id.item_image_iv);
            this.distanceText = (TextView) view.findViewById(R.id.item_distance_tv);
            this.distanceLayout = (LinearLayout) view.findViewById(R.id.distance_gradient_layout);
            this.categoryText = (TextView) view.findViewById(R.id.item_label_tv);
            this.poiTitle = (TextView) view.findViewById(R.id.poi_title);
            this.scoreText = (TextView) view.findViewById(R.id.item_score_tv);
            this.priceText = (TextView) view.findViewById(R.id.item_avg_price_tv);
        }
    }

    /**
     * Holds the "more" link row; it keeps no views of its own, since binding only sets a click
     * listener on itemView.
     */
    public static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MoreViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = MoreViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7105476)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7105476);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        Object[] objArr = new Object[]{Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16612708)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16612708);
        }
        // Type 0 is the more link and 1 is everything else, including null items; for example,
        // items [poi, poi, LinkItem] give 1, 1, 0.
        return (getItem(position) == null || !(getItem(position) instanceof RecommendDerivativeView.LinkItem)) ? 1 : 0;
    }

    public RecommendAdapter(Context context, String tag) {
        super(context);
        Object[] objArr = new Object[]{context, tag};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3783351)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3783351);
            return;
        }
        this.context = context;
        // The image loader is resolved once here and shared by all bindings.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.tagName = tag;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = new Object[]{parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11280135)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11280135);
        }
        // The type numbers must match getItemViewType: 0 inflates the more layout, and every other
        // type inflates the place layout.
        if (viewType == 0) {
            return new MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_recommend_item_more, parent, false));
        }
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_recommen_item, parent, false));
    }

    @Override
    public final boolean canSelect(int position) {
        return true;
    }

    @Override
    public final void setData(List<Object> data) {
        Object[] objArr = new Object[]{data};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10860303)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10860303);
        } else if (!ListUtils.isListEmpty(data)) {
            super.setData(data);
        }
    }

    @Override
    public final void scrollToCenter(int position) {
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6593256)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6593256);
        } else if (getItem(position) != null) {
            if (getItem(position) instanceof RecommendDerivativeView.LinkItem) {
                // This cast holds because getItemViewType gave LinkItem positions type 0, which
                // onCreateViewHolder turns into a MoreViewHolder.
                MoreViewHolder viewHolder = (MoreViewHolder) holder;
                String url = ((RecommendDerivativeView.LinkItem) getItem(position)).url;
                // The URL is captured now, so a later click opens the link bound at this time,
                // even if the data changes without a rebind.
                viewHolder.itemView.setOnClickListener(new RecommendLinkClickListener(this, url));
                Map<String, Object> valLab = new HashMap();
                valLab.put("tag_name", this.tagName);
                valLab.put("stype", "right");
                // The view event is logged on every bind, so scrolling the row out and back in
                // logs it again.
                MovieStatistics.logView(this.context, "b_movie_9v1z8a03_mv", valLab, this.context.getString(R.string.movie_order_detail_cid_new));
                return;
            }
            RecommendViewHolder viewHolder2 = (RecommendViewHolder) holder;
            // Any non-null item that is not a LinkItem is read as a PoiItemBean; other types throw
            // ClassCastException here.
            MovieRecommendBean.PoiItemBean item = (MovieRecommendBean.PoiItemBean) getItem(position);
            viewHolder2.posterImage.setRadiusDp(6.0f);
            // Requests a 100 by 100 resized image; the same placeholder drawable is shown while
            // loading and on error.
            this.imageLoader.loadWithPlaceHoderAndError(viewHolder2.posterImage, ImageUrlUtils.getResizedUrl(item.image, 100, 100), R.drawable.movie_order_recommend_holder, R.drawable.movie_order_recommend_holder);
            TradeViewUtils.setTextOrGone(viewHolder2.categoryText, item.categoryName);
            // The whole distance row, not just its text, is hidden when no distance is given. It
            // is made visible again otherwise, because a recycled holder may have hidden it.
            if (TextUtils.isEmpty(item.distance)) {
                viewHolder2.distanceLayout.setVisibility(View.GONE);
            } else {
                viewHolder2.distanceLayout.setVisibility(View.VISIBLE);
                viewHolder2.distanceText.setText(item.distance);
            }
            TradeViewUtils.setTextOrGone(viewHolder2.poiTitle, item.poiName);
            TradeViewUtils.setTextOrGone(viewHolder2.scoreText, item.score);
            TradeViewUtils.setTextOrGone(viewHolder2.priceText, item.avgPrice);
            // The listener keeps the bind-time position, so the index logged on click is the one
            // from the last bind.
            viewHolder2.itemView.setOnClickListener(new RecommendItemClickListener(this, item, position));
            Map<String, Object> valLab2 = new HashMap();
            valLab2.put("tag_name", this.tagName);
            valLab2.put("project_id", item.poiId);
            valLab2.put("name", item.poiName);
            // index is the adapter position, counted from 0 and including any link item placed
            // before this row.
            valLab2.put("index", Integer.valueOf(position));
            MovieStatistics.logView(this.context, "b_movie_fn1p7xfu_mv", valLab2, this.context.getString(R.string.movie_order_detail_cid_new));
        }
    }

    private void onMoreLinkClick(String url, View v) {
        Object[] objArr = new Object[]{url, v};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2487207)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2487207);
            return;
        }
        // The click event carries the same tag_name and stype as the view event logged when the
        // link row was bound.
        Map<String, Object> valLab = new HashMap();
        valLab.put("tag_name", this.tagName);
        valLab.put("stype", "right");
        MovieStatistics.logClick(this.context, "b_movie_9v1z8a03_mc", valLab, this.context.getString(R.string.movie_order_detail_cid_new));
        // url comes from the LinkItem at bind time and is given to MovieRouter.passThroughIntent
        // to build the intent.
        this.context.startActivity(MovieRouter.passThroughIntent(this.context, url));
    }

    private void onPoiItemClick(MovieRecommendBean.PoiItemBean item, int position, View v) {
        Object[] objArr = new Object[]{item, Integer.valueOf(position), v};
        ChangeQuickRedirect changeQuickRedirect = RecommendAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9368748)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9368748);
            return;
        }
        Map<String, Object> valLab = new HashMap();
        valLab.put("tag_name", this.tagName);
        valLab.put("name", item.poiName);
        valLab.put("project_id", item.poiId);
        valLab.put("index", Integer.valueOf(position));
        // The click is logged before navigating, so it is recorded even if starting the activity
        // throws.
        MovieStatistics.logClick(this.context, "b_movie_fn1p7xfu_mc", valLab, this.context.getString(R.string.movie_order_detail_cid_new));
        this.context.startActivity(MovieRouter.passThroughIntent(this.context, item.url));
    }

    // Entry point for RecommendItemClickListener.
    public static void dispatchPoiItemClick(RecommendAdapter adapter, MovieRecommendBean.PoiItemBean item, int position, View view) {
        // Static bridge that lets RecommendItemClickListener reach the private onPoiItemClick.
        adapter.onPoiItemClick(item, position, view);
    }

    // Entry point for RecommendLinkClickListener.
    public static void dispatchMoreLinkClick(RecommendAdapter adapter, String url, View view) {
        // Static bridge that lets RecommendLinkClickListener reach the private onMoreLinkClick.
        adapter.onMoreLinkClick(url, view);
    }
}
