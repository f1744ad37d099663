/*
 * Shows each MovieCinema as a MovieCinemaItemBlock on a white background inside a
 * HeaderFooterAdapter. createDataItemView builds the block and gives it the shared image manager.
 * bindDataItem fills the block with the item at the position, recolours the distance and price
 * unit text, and forwards row clicks to the supplied OnItemClickListener. It then sends one
 * analytics "view" event for that row through the IAnalyseClient service. Every method, including
 * the click handler, first offers the call to PatchProxy and skips its own body when the call is
 * taken.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.view.MoviePriceCustomTextView;
import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.util.HashMap;

/**
 * Renders MovieCinema rows as MovieCinemaItemBlock and logs a "view" analytics event each time a
 * row is bound.
 */
public class MyCinemaListAdapter extends HeaderFooterAdapter<MovieCinema> {
    /**
     * When PatchProxy.isSupport reports a replacement through this redirect, accessDispatch runs
     * it instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to every block created, so all rows load images through this one manager.
     */
    public MovieBatchesImageManager batchesImageManager;
    /**
     * May be null, in which case row clicks do nothing.
     */
    public AdapterView.OnItemClickListener itemClickListener;

    public MyCinemaListAdapter(Context context, MovieBatchesImageManager batchesImageManager,
                               AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        Object[] objects = {context, batchesImageManager, onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "c2dbc389ff6a7d8d38ce955218db630b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "c2dbc389ff6a7d8d38ce955218db630b");
            return;
        }

        this.batchesImageManager = batchesImageManager;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public View createDataItemView(ViewGroup container, int dataViewType) {
        Object[] objects = {container, dataViewType};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "cee4db026d5fa4b644a13adf368983e8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "cee4db026d5fa4b644a13adf368983e8");
        }

        // dataViewType is ignored and every row built here is a cinema block, so other types must
        // be routed elsewhere, as the subclass does.
        MovieCinemaItemBlock movieCinemaItem = new MovieCinemaItemBlock(mContext, null);
        movieCinemaItem.setBatchesImageManager(batchesImageManager);
        movieCinemaItem.setBackgroundColor(mContext.getResources().getColor(R.color.movie_color_ffffff));
        return movieCinemaItem;
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder holder, final int position) {
        Object[] objects = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = MyCinemaListAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect,
                false, "48a4e35ba077e61e4d05ea423adb2332", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect,
                    false, "48a4e35ba077e61e4d05ea423adb2332");
            return;
        }

        // The item goes to setData as it is; only the analytics step below guards against a null
        // cinema.
        MovieCinema cinema = getItem(position);
        ((MovieCinemaItemBlock) holder.itemView).setData(cinema);
        ((TextView) holder.itemView.findViewById(R.id.distance)).setTextColor(this.mContext.getResources().getColor(R.color.movie_color_999999));
        // The price view is looked up inside the block on every bind, and refreshText runs after
        // the unit colour is set so the new colour is applied.
        MoviePriceCustomTextView moviePriceCustomTextView = holder.itemView.findViewById(R.id.price_tv);
        moviePriceCustomTextView.setUnitTextColor(ContextCompat.getColor(mContext, R.color.hex_f34d41));
        moviePriceCustomTextView.refreshText();
        // Each bind replaces the row's listener with one that captures this bind's position, so a
        // recycled view reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objects = {view};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objects, this, redirect,
                        false, "5d4b92095b372ba152c69f6d7985291c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objects, this, redirect,
                            false, "5d4b92095b372ba152c69f6d7985291c");
                    return;
                }

                if (itemClickListener == null) {
                    return;
                }
                // No parent AdapterView is passed and the id is -1, so the listener can rely only
                // on the view and the position.
                itemClickListener.onItemClick(null, view, position, -1);
            }
        });

        // Binding position 3 of a non-null cinema sends index 3 plus that cinema's cinemaId; a
        // null item sends only the index.
        HashMap<String, Object> val = new HashMap<>();
        val.put("index", position);
        if (cinema != null) {
            val.put("cinemaid", cinema.cinemaId);
        }
        // Page name, page id and event name are fixed, so every bind logs the same kind of event
        // and only the params differ.
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_5wq2u5r")
                .setPageId("b_gybh9487")
                .setParams(val)
                .setEventName("view")
                .build();
        // The analytics client is looked up on every bind, and rebinding a row after scrolling
        // logs another view event for it.
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);

    }
}
