/*
 * Binds one movie search result row using the normal layout. bindView caches the container,
 * divider and MovieSearchViewNormal from the inflated row. bindItem styles the row from the edge
 * flags and passes the movie, the normalized keyword list and the raw query to the view.
 * setEdgeFlags and setKeyword only store state on the binder, so they must be called before
 * bindItem for their values to apply.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drarevel.rest.model.search.SearchMovieBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.adapter.movie.MovieSearchViewNormal;

import java.util.ArrayList;
import java.util.List;

/**
 * The ItemCallback is typed by the holder that caches the views and by the movie bean bound into
 * it.
 */
public final class SearchMovieNormalBinder
        implements ItemCallback<SearchMovieNormalBinder.SearchMovieNormalHolder, SearchMovieBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final class SearchMovieNormalHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        public ViewGroup container;
        public View divider;
        public MovieSearchViewNormal normalView;
    }

    /**
     * Both edge flags start false, which selects the white middle style.
     */
    public boolean isTop;
    public boolean isBottom;
    /**
     * Normalized query words rebuilt by setKeyword and used for matching in the view.
     */
    public List<String> keywords;
    /**
     * The raw query as passed to setKeyword. It starts as an empty string.
     */
    public String keyword;

    public SearchMovieNormalBinder() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5800124)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5800124);
            return;
        }
        keywords = new ArrayList<>();
        keyword = "";
    }

    /**
     * Sets the edge flags consumed by the next bindItem call. For example, (true, true) marks a
     * lone row: single background and no divider.
     */
    public final void setEdgeFlags(boolean top, boolean bottom){
        isTop = top;
        isBottom = bottom;
    }

    @Override
    public final void bindView(SearchMovieNormalHolder holder, View view) {
        if(PatchProxy.isSupport(new Object[]{holder, view}, this, changeQuickRedirect, 13819198)) {
            PatchProxy.accessDispatch(new Object[]{holder, view}, this, changeQuickRedirect, 13819198);
            return;
        }
        // A null holder is ignored. A row missing any of the three ids leaves the corresponding
        // field null, because findViewById returns null.
        if(holder == null) return;
        holder.container = (ViewGroup) view.findViewById(R.id.cl_container);
        holder.divider = view.findViewById(R.id.movie_bottom_divider);
        holder.normalView = (MovieSearchViewNormal)view.findViewById(R.id.normal_view);
    }

    @Override
    public final void bindItem(SearchMovieNormalHolder holder, SearchMovieBean movie, int position) {
        if(PatchProxy.isSupport(new Object[]{holder, movie, position}, this, changeQuickRedirect, 8853481)){
            PatchProxy.accessDispatch(new Object[]{holder, movie, position}, this, changeQuickRedirect, 8853481);
            return;
        }
        if(holder == null) return;
        // The context comes from the cached container, so bindView must have run on this holder
        // first.
        Context context = holder.container.getContext();
        // Background follows the flags, and the divider is hidden exactly when the row is a bottom
        // edge. So a top-only row keeps it, and a lone row hides it.
        if(isTop && isBottom) {//如果上下都是边界
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            holder.divider.setVisibility(View.GONE);
        } else if(isTop) {//上边界
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            holder.divider.setVisibility(View.VISIBLE);
        } else if(isBottom) {//下边界
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            holder.divider.setVisibility(View.GONE);
        } else {//中间
            // Middle rows get an opaque white fill instead of a shaped drawable.
            holder.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Both forms of the query are passed on: the split, normalized list and the unmodified
        // string.
        holder.normalView.bind(movie, keywords, keyword, position);
    }

    @Override
    public final int getLayoutId() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4802807)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4802807);
        }
        // Layout that must contain cl_container, movie_bottom_divider and normal_view for
        // bindView.
        return R.layout.search_movie_item_new_normal;
    }

    @Override
    public final void setKeyword(String searchKeyword) {
        if(PatchProxy.isSupport(new Object[]{searchKeyword}, this, changeQuickRedirect, 8819219)){
            PatchProxy.accessDispatch(new Object[]{searchKeyword}, this, changeQuickRedirect, 8819219);
            return;
        }
        // The list is cleared first, so a new query replaces the old words. A null or empty query
        // leaves the list empty.
        keywords.clear();
        if(!TextUtils.isEmpty(searchKeyword)) {
            // split the query on spaces into normalized keywords
            String[] keywords_array = searchKeyword.trim().split(" ");
            // Interior runs of spaces produce empty entries, which are still added. For example,
            // "a  b" splits into "a", "" and "b", and each piece goes through removePunctuation.
            for (String keyword : keywords_array) {
                keywords.add(TextFormatUtils.removePunctuation(keyword));
            }
        }
        // The raw query is stored as given, untrimmed, and may be null.
        keyword = searchKeyword;
    }

}
