/*
 * Binds search results into a RecyclerView by handing layout choice and per-row binding to a
 * SearchMovieAdapter renderer built in the constructor. createItemView inflates the renderer's
 * layout, and bindItemView fills the row through bindResult and attaches an ItemClickListener. A
 * tap then flows back through notifyItemClickFrom to performItemClick and the AdapterView listener
 * passed in. One renderer serves every row, so setKeyword and each bind overwrite its keyword.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.search.StatusResult;

public final class SearchResultAdapter2 extends RecyclerAdapter<StatusResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AdapterView.OnItemClickListener itemClickListener;
    public ItemCallback renderer;

    public SearchResultAdapter2(Context context, boolean z, String str, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        Object[] objArr = {context, (byte) (z ? 1 : 0), str, onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the call goes to the patch and the
        // normal body is skipped; most methods here repeat this guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14451508)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14451508);
            return;
        }
        this.itemClickListener = onItemClickListener;
        this.renderer = new SearchMovieAdapter(context, z, str, "c_j12hn5s3");
    }

    private void performItemClick(int i, View view) {
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10289);
        } else if (this.itemClickListener != null) {
            // The listener gets null as its AdapterView parent and -1 as the id, so it can rely
            // only on the view and the position.
            this.itemClickListener.onItemClick(null, view, i, -1L);
        }
    }

    private void bindResult(ChainViewHolder chainViewHolder, StatusResult statusResult) {
        Object[] objArr = {chainViewHolder, statusResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1283818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1283818);
            return;
        }
        // Nothing is bound when the result carries no item.
        Object data = statusResult.getItem();
        if (data != null) {
            SearchMovieAdapter.ViewHolder viewHolder = new SearchMovieAdapter.ViewHolder();
            // The keyword comes from this result's tag and is set before binding, because the
            // shared renderer holds it for whichever row it binds next; a fresh ViewHolder is
            // filled from the row's root view each time.
            this.renderer.setKeyword(statusResult.tag);
            this.renderer.bindView(viewHolder, chainViewHolder.getRootView());
            this.renderer.bindItem(viewHolder, data, statusResult.type);
        }
    }

    public final void setKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12387659)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12387659);
        } else if (this.renderer instanceof SearchMovieAdapter) {
            this.renderer.setKeyword(str);
        }
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2428187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2428187);
            return;
        }
        bindResult(chainViewHolder, getItem(i));
        // Each bind installs a new listener that captures the position at bind time, replacing the
        // previous listener when the holder is recycled.
        chainViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i));
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16100715)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16100715);
        }
        // The view type argument is ignored, so every row uses the renderer's single layout;
        // attachToRoot is false so that the RecyclerView attaches the view itself.
        return mInflater.inflate(this.renderer.getLayoutId(), viewGroup, false);
    }

    /**
     * Static bridge that lets ItemClickListener reach the private performItemClick.
     */
    public static void notifyItemClickFrom(SearchResultAdapter2 adapter, int position, View view) {
        adapter.performItemClick(position, view);
    }
}
