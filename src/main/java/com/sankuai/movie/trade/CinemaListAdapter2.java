/*
 * Turns a list of MovieCinema records into rows of promotion cinema item views for a recycler
 * list. createItemView builds one row view and gives it the image manager passed to the
 * constructor. bindItemView then fills that view for a position, recolours its distance and price
 * text, sends row clicks to the optional item click listener and logs a view analytics event. Each
 * method first asks PatchProxy whether it supports the call; if so, it hands the call over and
 * skips its own body.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.view.MoviePromotionCinemaItemView;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

public class CinemaListAdapter2 extends RecyclerAdapter<MovieCinema> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Given to every row view in createItemView, so all rows share this one image manager.
     */
    public MovieBatchesImageManager batchesImageManager;
    /**
     * May be null, in which case row clicks do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public CinemaListAdapter2(Context context, MovieBatchesImageManager movieBatchesImageManager, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        Object[] objArr = {context, movieBatchesImageManager, onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16389462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16389462);
            return;
        }
        this.batchesImageManager = movieBatchesImageManager;
        this.itemClickListener = onItemClickListener;
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9061857)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9061857);
        }
        // Passing a null attribute set builds the view from code with default attributes.
        MoviePromotionCinemaItemView moviePromotionCinemaItemView = new MoviePromotionCinemaItemView(this.mContext, null);
        moviePromotionCinemaItemView.setBatchesImageManager(this.batchesImageManager);
        moviePromotionCinemaItemView.setBackgroundColor(this.mContext.getResources().getColor(R.color.movie_color_ffffff));
        return moviePromotionCinemaItemView;
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public void bindItemView(ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {chainViewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = CinemaListAdapter2.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 368905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 368905);
            return;
        }
        // Only the analytics block below checks item for null; the lines before it pass it on
        // unchecked.
        MovieCinema item = getItem(i);
        ((MoviePromotionCinemaItemView) chainViewHolder.itemView).setData(item);
        ((TextView) chainViewHolder.itemView.findViewById(R.id.distance)).setTextColor(this.mContext.getResources().getColor(R.color.movie_color_999999));
        // The casts hold because createItemView made the row view. The distance and price_tv
        // lookups need views with those ids inside it. The colours are set after setData, so they
        // win over any colour setData applies.
        MoviePriceCustomTextView moviePriceCustomTextView = (MoviePriceCustomTextView) chainViewHolder.itemView.findViewById(R.id.price_tv);
        moviePriceCustomTextView.setUnitTextColor(ContextCompat.getColor(this.mContext, R.color.hex_f34d41));
        // Runs after setUnitTextColor so that the price text is redrawn with the new unit colour.
        moviePriceCustomTextView.refreshText();
        // Each bind replaces the row's listener. The new one captures this bind's position i and
        // reports clicks with a null parent and an id of -1.
        chainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The listener field is read at click time, so a listener assigned after binding
                // is still used.
                if (CinemaListAdapter2.this.itemClickListener == null) {
                    return;
                }
                CinemaListAdapter2.this.itemClickListener.onItemClick(null, view, i, -1L);
            }
        });
        // Example: binding position 3 with a cinema sends index 3 plus cinemaid and activity_name;
        // a null item sends index 3 alone.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(i));
        if (item != null) {
            hashMap.put("cinemaid", item.cinemaId);
            // The localized VIP tag and package coupon labels are passed in for getMgeActivityName
            // to build the activity name from.
            hashMap.put("activity_name", item.getMgeActivityName(CopyWriterHelper.getInstance(this.mContext).getLocalizedString(R.string.movie_keep_coupon_viptag), CopyWriterHelper.getInstance(this.mContext).getLocalizedString(R.string.movie_keep_coupon_package)));
        }
        // The event is built and logged on every bind, so a row that scrolls back into view is
        // logged again.
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_5wq2u5r").setPageId("b_gybh9487").setParams(hashMap).setEventName("view").build();
        // The analytics client is looked up through ServiceLoaderFacade with the application
        // instance on each call.
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(build);
    }
}
