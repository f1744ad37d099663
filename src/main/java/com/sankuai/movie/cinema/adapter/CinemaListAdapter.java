/*
 * Displays cinema search results in a header/footer-aware list, handing every row to one
 * CinemaItemBinder created in the constructor. The movie, show-date and showing-table setters
 * change state read at bind time and then redraw all rows; setLocation updates the binder without
 * redrawing, so drawn rows show the new location only when rebound. bindDataItem pairs each item
 * with the showing table whose cinema id matches, and routes row taps to an
 * AdapterView.OnItemClickListener. Every method except getItemId first asks PatchProxy whether a
 * replacement is registered and, if so, dispatches to it and skips its own body.
 */
package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.CinemaItemBinder;
import com.sankuai.movie.cinema.model.CinemaShowingTable;
import com.sankuai.movie.locate.MYLocationHelper;

import java.util.List;

/**
 * Adapter for cinema search results. Each row is bound by the shared CinemaItemBinder, along
 * with the showing table whose cinema id matches the row's cinema.
 */
public class CinemaListAdapter extends HeaderFooterAdapter<CinemaInfoSearch> {
    /**
     * Static handle read by PatchProxy.isSupport at the entry of each method in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case getTable returns null for every row.
     */
    public List<CinemaShowingTable> cinemaShowingTables;
    /**
     * One binder shared by all rows, so the movie, selectedDate and location stored on it apply to
     * every row bound afterwards.
     */
    public CinemaItemBinder cinemaItemViewDataBindingController;
    /**
     * May be null; row taps are then ignored.
     */
    public AdapterView.OnItemClickListener onItemClickListener;

    public void setCinemaShowingTables(List<CinemaShowingTable> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a replacement is registered, the call goes to accessDispatch and returns before the
        // list is stored or the rows redrawn.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11f39f5c70059760d1f922bcf6ba95b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11f39f5c70059760d1f922bcf6ba95b7");
            return;
        }
        this.cinemaShowingTables = list;
        // Redraws every row so each one rebinds with its matching table from the new list.
        notifyDataSetChanged();
    }

    public CinemaListAdapter(Context context, Movie movie, String str, AdapterView.OnItemClickListener onItemClickListener2) {
        super(context);
        Object[] objArr = {context, movie, str, onItemClickListener2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If dispatched, the body returns after super(context) but before the binder and listener
        // are assigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2c01f1744a76bbe834336c29d1bf051", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2c01f1744a76bbe834336c29d1bf051");
            return;
        }
        this.cinemaItemViewDataBindingController = new CinemaItemBinder(context, movie, str);
        this.onItemClickListener = onItemClickListener2;
    }

    public void setLocation(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7679228c45c897b763729968009a748a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7679228c45c897b763729968009a748a");
            return;
        }
        // Wraps the platform Location in MYLocationHelper.MYLocation.
        this.cinemaItemViewDataBindingController.setLocation(new MYLocationHelper.MYLocation(location));
    }

    public void setMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a460f1a411d554cd96828452a3f83882", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a460f1a411d554cd96828452a3f83882");
            return;
        }
        // Sets the binder's field directly, then redraws so each row reflects the new movie.
        this.cinemaItemViewDataBindingController.movie = movie;
        notifyDataSetChanged();
    }

    public void setShowDate(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "371ae54e9b8884986ab8c94264e9bbe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "371ae54e9b8884986ab8c94264e9bbe4");
        } else if (!TextUtils.equals(this.cinemaItemViewDataBindingController.selectedDate, str)) {
            this.cinemaItemViewDataBindingController.selectedDate = str;
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is the adapter position itself, so an item's id changes when items before it are
        // inserted or removed.
        return (long) i;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8e0f1f32ff656fbc51c6e88204f4a079", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8e0f1f32ff656fbc51c6e88204f4a079");
        }
        // Passing false for attachToRoot leaves adding the view to the list, while the parent
        // still supplies its layout params.
        return this.mInflater.inflate(R.layout.list_cinema_item, viewGroup, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] objArr = {recyclerViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4324c08a83b2baa936712a1e66843cd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4324c08a83b2baa936712a1e66843cd4");
            return;
        }
        // getItem(i) is looked up twice, once for the binder and once for the table search;
        // getTable takes a MovieCinema, so each CinemaInfoSearch item is passed to it as one.
        this.cinemaItemViewDataBindingController.bindItem(getItem(i), new ViewHelperImpl(recyclerViewHolder.itemView), getTable(getItem(i)), i);
        // A fresh listener is set on each bind, replacing the one left on a recycled view, so a
        // tap reports the position of its current binding.
        recyclerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "beaf1af88eaf75162dabb48ff33c4238", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "beaf1af88eaf75162dabb48ff33c4238");
                } else if (CinemaListAdapter.this.onItemClickListener != null) {
                    // The listener gets a null parent and an id of -1; only the tapped view and
                    // the position i captured at bind time carry information.
                    CinemaListAdapter.this.onItemClickListener.onItemClick(null, view, i, -1);
                }
            }
        });
    }

    private CinemaShowingTable getTable(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f02a503f5ff03a60880db0d7e104141e", 4611686018427387904L)) {
            return (CinemaShowingTable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f02a503f5ff03a60880db0d7e104141e");
        } else if (this.cinemaShowingTables == null || movieCinema == null) {
            return null;
        } else {
            // Linear scan in list order; the first table with an equal cinema id wins. Null
            // entries count as id -1. With tables for cinemas 10 and 20, cinema 20 gets the second
            // table and cinema 30 gets null.
            long j = movieCinema.cinemaId;
            for (int i = 0; i < this.cinemaShowingTables.size(); i++) {
                CinemaShowingTable cinemaShowingTable = this.cinemaShowingTables.get(i);
                if ((cinemaShowingTable != null ? cinemaShowingTable.getCinemaId() : -1) == j) {
                    return cinemaShowingTable;
                }
            }
            return null;
        }
    }
}
