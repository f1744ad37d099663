/*
 * Shows cinema search results in a recycler list and reports row clicks to an
 * AdapterView.OnItemClickListener. Rows are inflated from list_cinema_item and filled by one
 * shared CinemaItemBinder, which gets the row's keyword before each bind. The binder's location is
 * read once, when the adapter is built. Each bind attaches a CinemaItemClickListener holding the
 * row position, and its clicks come back through dispatchClick and notifyItemClick. updateFollow
 * changes the follow state of a loaded cinema and redraws the list.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.CinemaItemBinder;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.movie.search.StatusResult;

public final class CinemaListAdapter extends RecyclerAdapter<StatusResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AdapterView.OnItemClickListener itemClickListener;
    public CinemaItemBinder cinemaHelper;

    public CinemaListAdapter(Context context, String str, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        Object[] objArr = {context, str, onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, the body is handed to accessDispatch and
        // skipped; the same guard opens the methods below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16507171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16507171);
            return;
        }
        this.itemClickListener = onItemClickListener;
        // The location is taken once here; later location changes do not reach the binder unless
        // setLocation is called on it again.
        MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
        this.cinemaHelper = new CinemaItemBinder(context, null, str);
        this.cinemaHelper.setLocation(location);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13651704) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13651704) : mInflater.inflate(R.layout.list_cinema_item, viewGroup, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15938140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15938140);
            return;
        }
        bindCinema(chainViewHolder, getItem(i));
        // A new listener is created on every bind, so a recycled holder reports the position it
        // was last bound to.
        chainViewHolder.itemView.setOnClickListener(new CinemaItemClickListener(this, i));
    }

    private void notifyItemClick(int i, View view) {
        Object[] objArr = {i, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6418962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6418962);
        } else if (this.itemClickListener != null) {
            // The AdapterView argument is null and the id is -1, so the receiver can rely only on
            // the position and the view. With no listener set, clicks are dropped.
            this.itemClickListener.onItemClick(null, view, i, -1L);
        }
    }

    private void bindCinema(ChainViewHolder chainViewHolder, StatusResult statusResult) {
        Object[] objArr = {chainViewHolder, statusResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14243196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14243196);
            return;
        }
        // Rows whose StatusResult carries no item are left unchanged; any item present must be a
        // CinemaInfoSearch, or the cast throws.
        Object item = statusResult.getItem();
        if (item != null) {
            CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) item;
            // The keyword is set before every bind because all rows share the single binder.
            this.cinemaHelper.setKeyword(statusResult.tag);
            this.cinemaHelper.bindItem(cinemaInfoSearch, chainViewHolder, null, statusResult.type);
        }
    }

    public final void updateFollow(long cinemaId, int follow) {
        Object[] objArr = {new Long(cinemaId), follow};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2245454)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2245454);
        } else if (!CollectionUtils2.isEmpty(getData())) {
            for (StatusResult statusResult : getData()) {
                CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) statusResult.getItem();
                if (cinemaInfoSearch.getId() == cinemaId) {
                    cinemaInfoSearch.follow = follow;
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Static bridge that lets CinemaItemClickListener reach the private notifyItemClick.
     */
    public static void dispatchClick(CinemaListAdapter adapter, int i, View view) {
        adapter.notifyItemClick(i, view);
    }
}
