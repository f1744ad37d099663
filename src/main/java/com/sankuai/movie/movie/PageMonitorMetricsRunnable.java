/*
 * Recycler adapter for MovieMainWishOrUserIconModel entries. Each row shows a small icon and a
 * text, with a divider after every row except the last. Images load through the ImageLoader
 * service with one shared option set. A tap reports the row's model to whichever
 * WishLookClickListener is set at tap time.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.model.MovieMainWishOrUserIconModel;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class PageMonitorMetricsRunnable extends RecyclerAdapter<MovieMainWishOrUserIconModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WishLookClickListener clickListener;
    public RequestOptions options;
    public LayoutInflater inflater;
    public ImageLoader imageLoader;

    /**
     * Static accessor for clickListener. It returns null while no listener has been set.
     */
    public static WishLookClickListener getClickListener(PageMonitorMetricsRunnable adapter) {
        return adapter.clickListener;
    }

    public PageMonitorMetricsRunnable(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11592573)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11592573);
            return;
        }
        // Built once and reused for every row. Error and placeholder use the same color resource,
        // so a failed image looks the same as one still loading.
        this.options = new RequestOptions.Builder()
                .enableMemoryCache()
                .errorResId(R.color.hex_4cffffff)
                .placeholderResId(R.color.hex_4cffffff)
                .build();
        this.inflater = LayoutInflater.from(context);
        // The image loader is looked up once through ServiceLoaderFacade when the adapter is
        // constructed.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }


    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 562405)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 562405);
        }
        return inflater.inflate(R.layout.movie_detail_wish_look_status_item, parent, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 11439402)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 11439402);
            return;
        }
        MovieMainWishOrUserIconModel model = getItem(position);
        // A null entry returns early, leaving the recycled row showing whatever it was last bound
        // to.
        if (model == null)
            return;

        // The icon URL is resized to 22 by 22 before loading.
        imageLoader.advanceLoad((ImageView) holder.findView(R.id.iv_wish_look),
                ImageUrlUtils.getResizedUrl(model.iconImg, 22, 22),
                options);

        holder.setContentText(R.id.tv_wish_look, model.iconContent);

        // Both branches are needed because rows are recycled. With three entries, position 2 gets
        // View.GONE for v_look_line and positions 0 and 1 get View.VISIBLE, so a row reused from
        // the last slot shows its divider again.
        if (position == getData().size() - 1) {
            holder.setTextSize(R.id.v_look_line, View.GONE);
        } else {
            holder.setTextSize(R.id.v_look_line, View.VISIBLE);
        }

        // A new listener per bind captures this row's model. It reads clickListener only when
        // tapped, so a listener set after binding still applies, and a null one makes the tap do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onWishLookClick(model);
                }
            }
        });
    }

    /**
     * May be called before or after rows are bound, since taps read the field when they happen.
     */
    public final void setClickListener(WishLookClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface WishLookClickListener {
        void onWishLookClick(MovieMainWishOrUserIconModel model);
    }
}
