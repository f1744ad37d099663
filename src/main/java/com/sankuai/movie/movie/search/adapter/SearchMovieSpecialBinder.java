/*
 * Binds one movie search result row using the special layout. bindView caches the container,
 * divider and MovieSearchViewSpecial from the row. bindItem picks the background and divider from
 * the edge flags, then hands the movie, the normalized keywords and the raw query to the special
 * view. The edge flags and keywords live on the binder itself, so setEdgeFlags and setKeyword must
 * be called before bindItem to take effect.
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
import com.sankuai.movie.movie.search.adapter.movie.MovieSearchViewSpecial;

import java.util.ArrayList;
import java.util.List;

/**
 * The ItemCallback is parameterized by the holder that caches the views and by the movie bean
 * shown in them.
 */
public final class SearchMovieSpecialBinder
        implements ItemCallback<SearchMovieSpecialBinder.SearchMovieSpecialHolder, SearchMovieBean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final class SearchMovieSpecialHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        public ViewGroup container;
        public View divider;
        public MovieSearchViewSpecial specialView;
    }

    /**
     * Both edge flags default to false, which gives the plain white middle style.
     */
    public boolean isTop;
    public boolean isBottom;
    /**
     * Query words after splitting and punctuation removal, rebuilt on every setKeyword call.
     */
    public List<String> keywords;
    /**
     * The unmodified query. It is empty until setKeyword runs.
     */
    public String keyword;

    public SearchMovieSpecialBinder() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15830605)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15830605);
            return;
        }
        keywords = new ArrayList<>();
        keyword = "";
    }

    /**
     * Stores the flags read by the next bindItem call. For example, (false, true) gives the bottom
     * background with the divider hidden.
     */
    public final void setEdgeFlags(boolean top, boolean bottom){
        isTop = top;
        isBottom = bottom;
    }

    @Override
    public final void bindView(SearchMovieSpecialHolder holder, View view) {
        if(PatchProxy.isSupport(new Object[]{holder, view}, this, changeQuickRedirect, 878284)) {
            PatchProxy.accessDispatch(new Object[]{holder, view}, this, changeQuickRedirect, 878284);
            return;
        }
        // A null holder is skipped. Any id absent from the row yields a null field, because
        // findViewById returns null.
        if(holder == null) return;
        holder.container = (ViewGroup) view.findViewById(R.id.cl_container);
        holder.divider = view.findViewById(R.id.movie_bottom_divider);
        holder.specialView = (MovieSearchViewSpecial)view.findViewById(R.id.special_view);
    }

    @Override
    public final void bindItem(SearchMovieSpecialHolder holder, SearchMovieBean movie, int position) {
        if(PatchProxy.isSupport(new Object[]{holder, movie, position}, this, changeQuickRedirect, 2948120)){
            PatchProxy.accessDispatch(new Object[]{holder, movie, position}, this, changeQuickRedirect, 2948120);
            return;
        }
        if(holder == null) return;
        // Uses the cached container's context, which requires bindView to have filled the holder.
        Context context = holder.container.getContext();
        // Backgrounds follow the flag combination, and the divider is visible whenever the row is
        // not a bottom edge. A top-only row shows it; a lone or bottom row hides it.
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
            // Middle rows use an opaque white color fill instead of an edge drawable.
            holder.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The special view receives both the normalized word list and the raw query.
        holder.specialView.bind(movie, keywords, keyword, position);
    }

    @Override
    public final int getLayoutId() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7684973)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7684973);
        }
        // Layout that must provide cl_container, movie_bottom_divider and special_view for
        // bindView.
        return R.layout.search_movie_item_new_special;
    }

    @Override
    public final void setKeyword(String searchKeyword) {
        if(PatchProxy.isSupport(new Object[]{searchKeyword}, this, changeQuickRedirect, 5485764)){
            PatchProxy.accessDispatch(new Object[]{searchKeyword}, this, changeQuickRedirect, 5485764);
            return;
        }
        // Old words are dropped before parsing, so only the latest query counts. A null or empty
        // query keeps the list empty.
        keywords.clear();
        if(!TextUtils.isEmpty(searchKeyword)) {
            // split the query on spaces into normalized keywords
            String[] keywords_array = searchKeyword.trim().split(" ");
            // Double spaces inside the query leave empty pieces that are still added. For example,
            // "x  y" becomes "x", "" and "y" before removePunctuation runs on each.
            for (String keyword : keywords_array) {
                keywords.add(TextFormatUtils.removePunctuation(keyword));
            }
        }
        // The query is kept exactly as passed, without trimming, and may be null.
        keyword = searchKeyword;
    }

}
