/*
 * Binds one news search result row through the generated SearchNewsItemBinding. bindViews wraps
 * the row view and obtains an ImageLoader service. bindData then styles the row from the edge
 * flags, loads or hides the cover, highlights query words in the title and shows the view count.
 * Unlike the movie binders, it implements no ItemCallback and keeps no raw query. binding and
 * imageLoader stay null until bindViews runs, so bindViews must precede bindData.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.SearchNewsItemBinding;

import java.util.ArrayList;
import java.util.List;

public final class SearchNewsItemBinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both edge flags default to false, which selects the white middle style.
     */
    public boolean isTop;
    public boolean isBottom;
    /**
     * Normalized query words used to highlight the title. They are rebuilt by setKeyword.
     */
    public List<String> keywords;

    /**
     * Stores the flags read by the next bindData call. For example, (true, false) gives the top
     * background with the divider shown.
     */
    public final void setEdgeFlags(boolean top, boolean bottom){
        isTop = top;
        isBottom = bottom;
    }

    /**
     * View binding for the current row. It is null until bindViews.
     */
    public SearchNewsItemBinding binding;
    /**
     * Image service resolved in bindViews and used for covers.
     */
    public ImageLoader imageLoader;

    public SearchNewsItemBinder() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7169850)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7169850);
            return;
        }
        keywords = new ArrayList<>();
    }

    public final void bindViews(View view) {
        if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1971937)){
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1971937);
            return;
        }
        binding = SearchNewsItemBinding.bind(view);
        // The loader is looked up from the view's context on every bindViews call.
        imageLoader = ServiceLoaderFacade.load(view.getContext(), ImageLoader.class);
    }

    public final void bindData(NewsSearchInfo news) {
        if(PatchProxy.isSupport(new Object[]{news}, this, changeQuickRedirect, 8895796)) {
            PatchProxy.accessDispatch(new Object[]{news}, this, changeQuickRedirect, 8895796);
            return;
        }
        // Uses the root layout's context, which requires bindViews to have set binding.
        Context context = binding.getRootLayout().getContext();
        // The background follows the flags, and the bottom divider is hidden only for bottom-edge
        // rows. A lone row therefore has no divider.
        if(isTop && isBottom) {//如果上下都是边界
            binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_single));
            binding.bottomDivider.setVisibility(View.GONE);
        } else if(isTop) {//上边界
            binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_top));
            binding.bottomDivider.setVisibility(View.VISIBLE);
        } else if(isBottom) {//下边界
            binding.container.setBackground(ContextCompat.getDrawable(context, R.drawable.search_item_bg_bottom));
            binding.bottomDivider.setVisibility(View.GONE);
        } else {//中间
            // Middle rows get an opaque white fill rather than an edge drawable.
            binding.container.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            binding.bottomDivider.setVisibility(View.VISIBLE);
        }

        // A null or empty cover hides the image. The other branch sets VISIBLE again in case an
        // earlier call on the same view had hidden it.
        if(TextUtils.isEmpty(news.newsCover)) {
            binding.cover.setVisibility(View.GONE);
        } else {
            binding.cover.setVisibility(View.VISIBLE);
            // Requests the cover resized to 96 by 72. The same placeholder drawable is used while
            // loading and on failure.
            imageLoader.loadWithPlaceHoderAndError(binding.cover, ImageUrlUtils.getResizedUrl(news.newsCover, 96, 72), R.drawable.search_img_placeholder, R.drawable.search_img_placeholder);
        }
        if (TextUtils.isEmpty(news.title)) {
            // An empty title clears the text so that nothing from an earlier bind remains.
            binding.title.setText("");
        } else if (CollectionUtils2.isListEmpty(keywords)) {
            // Without keywords the title is shown as is; otherwise the matching words are
            // highlighted.
            binding.title.setText(news.title);
        } else {
            binding.title.setText(TextFormatUtils.highlightKeywords(news.title, keywords));
        }
        // A null view count is shown as empty text.
        binding.postLikeNum.setText(news.viewV2Count != null ? news.viewV2Count : "");
    }

    public final int getLayoutId() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11103045)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11103045);
        }
        // Layout that SearchNewsItemBinding binds to in bindViews.
        return R.layout.search_news_item_new;
    }

    public final void setKeyword(String searchKeyword) {
        if(PatchProxy.isSupport(new Object[]{searchKeyword}, this, changeQuickRedirect, 10586686)){
            PatchProxy.accessDispatch(new Object[]{searchKeyword}, this, changeQuickRedirect, 10586686);
            return;
        }
        // The list is cleared first, so a new query replaces the old words. A null or empty query
        // leaves it empty, and the raw query is not kept.
        keywords.clear();
        if(!TextUtils.isEmpty(searchKeyword)) {
            // split the query on spaces into normalized keywords
            String[] keywords_array = searchKeyword.trim().split(" ");
            // Interior double spaces yield empty entries that are still added. For example, "a  b"
            // gives "a", "" and "b", each passed through removePunctuation.
            for (String keyword : keywords_array) {
                keywords.add(TextFormatUtils.removePunctuation(keyword));
            }
        }
    }

}
