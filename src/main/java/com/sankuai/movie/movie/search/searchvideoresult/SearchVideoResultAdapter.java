/*
 * Renders video search results as list rows. The constructor fetches an ImageLoader service and
 * stores the search keyword. createDataItemView inflates one row layout per data item, and
 * bindDataItem fills that row from the item at the given position. Each row shows a cover image, a
 * formatted duration, the title with the keyword highlighted and, only when positive, a formatted
 * play count. Row taps go to the public listener field, which the owner assigns after
 * construction; until then taps do nothing. Every method first asks PatchProxy whether to hand the
 * call to PatchProxy.accessDispatch, and in that case its normal body is skipped.
 */
package com.sankuai.movie.movie.search.searchvideoresult;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.movie.search.adapter.SearchVideoItemBinder;

public class SearchVideoResultAdapter extends HeaderFooterAdapter<SearchVideoResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader mImageLoader;
    /**
     * Keyword highlighted in every bound title; it is fixed at construction, so a new search needs
     * a new adapter or a direct assignment to this field.
     */
    public String mKeyword;
    public OnResultClickListener listener;

    /**
     * Callback for taps on a data row; it receives the bound item and the position that row was
     * bound at.
     */
    public interface OnResultClickListener {
        void onResultClick(SearchVideoResult item, int position);
    }


    public SearchVideoResultAdapter(Context context, String keyword) {
        super(context);
        Object[] objArr = {context, keyword};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy supports this call, the dispatched version runs instead and neither
        // field below is assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "385452ab946b23c86c0fbc1bc329382c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "385452ab946b23c86c0fbc1bc329382c");
            return;
        }
        this.mImageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.mKeyword = keyword;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13aff51b58579bdf5b8085cb4a13566f", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13aff51b58579bdf5b8085cb4a13566f");
        }
        return this.mInflater.inflate(R.layout.search_video_result_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed7704db0590ac3c3dbd6a523711c925", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed7704db0590ac3c3dbd6a523711c925");
            return;
        }
        final SearchVideoResult item = getItem(position);
        ImageView iv = (ImageView) holder.getView(R.id.iv_img);
        this.mImageLoader.load(iv, item.imgUrl);
        holder.setText(R.id.tv_duration, SearchVideoItemBinder.formatDuration(item.duration));
        ((TextView) holder.getView(R.id.tv_title)).setText(TextFormatUtils.highlightKeyword(item.title, this.mKeyword));
        // Zero or negative counts hide the view. The GONE branch is needed because rows are
        // recycled: a row that last showed an item with a count would otherwise keep that count
        // visible.
        if (item.playCount > 0) {
            holder.setVisibility(R.id.tv_play_count, View.VISIBLE);
            holder.setText(R.id.tv_play_count, this.mContext.getString(R.string.movie_search_video_play_count, CountFormatter.formatCount(item.playCount)));
        } else {
            holder.setVisibility(R.id.tv_play_count, View.GONE);
        }
        // A fresh listener is set on every bind, replacing the previous item's, and it captures
        // this bind's item and position. The listener field is read at tap time, so assigning it
        // after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                Object[] objArr2 = {v};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e30c34b9d94fc04729e3c9eb4dcf3c2b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e30c34b9d94fc04729e3c9eb4dcf3c2b");
                } else if (SearchVideoResultAdapter.this.listener != null) {
                    SearchVideoResultAdapter.this.listener.onResultClick(item, position);
                }
            }
        });
    }
}
