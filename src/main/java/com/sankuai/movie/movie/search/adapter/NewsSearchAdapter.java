/*
 * Binds news search results into list rows. The constructor and setKeyword fill a shared keyword
 * list. For each row, bindDataItem fetches the item, looks up the row's views into a fresh
 * NewsSearchHolder through bindView, then fills them in bindItem, which highlights those keywords
 * in the title. createDataItemView inflates the layout given by getLayoutId, and row clicks go to
 * the listener passed at construction. Every method first asks PatchProxy whether
 * changeQuickRedirect handles it, and if so dispatches there and skips its own body.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索新闻列表adapter
 */
public class NewsSearchAdapter extends HeaderFooterAdapter<NewsSearchInfo> implements ItemCallback<NewsSearchAdapter.NewsSearchHolder, NewsSearchInfo> {
    /**
     * Static and shared by all instances; it is read by the PatchProxy check at the top of each
     * method and of the click lambda.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 关键词的数据源
    public List<String> keywords;

    /**
     * Obtained once in the constructor from ServiceLoaderFacade and handed to FeedImageLoader for
     * every cover image.
     */
    public ImageLoader imageLoader;

    /**
     * May be null, in which case row clicks do nothing.
     */
    public AdapterView.OnItemClickListener clickListener;

    /**
     * Builds the keyword terms exactly as setKeyword does, so a list created with a keyword
     * highlights it from the first bind.
     */
    public NewsSearchAdapter(Context context, String keyword, AdapterView.OnItemClickListener clickListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, keyword, clickListener}, this, changeQuickRedirect, false, "0373fb3f6b5b3fe8c10ee1c0dccc64b8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword, clickListener}, this, changeQuickRedirect, false, "0373fb3f6b5b3fe8c10ee1c0dccc64b8");
            return;
        }
        keywords = new ArrayList<>();
        keywords.clear();
        this.clickListener = clickListener;
        // A null or empty keyword leaves the list empty, which makes bindItem show titles without
        // highlighting.
        if (!TextUtils.isEmpty(keyword)) {
            for (String key : keyword.trim().split(" ")) {
                keywords.add(TextFormatUtils.removePunctuation(key));
            }
        }
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Replaces the terms rather than appending: the list is cleared, then the keyword is trimmed,
     * split on single spaces, and each piece is run through TextFormatUtils.removePunctuation. For
     * example, " ab cd" gives two terms, while "ab  cd" gives three, the middle one built from an
     * empty piece. Rows already bound keep their old highlighting until they are bound again,
     * because only bindItem reads this list.
     */
    @Override
    public void setKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, "f3976c0f894f8ef89d34cc69b8d9e760", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, "f3976c0f894f8ef89d34cc69b8d9e760");
            return;
        }
        keywords.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (String key : keyword.trim().split(" ")) {
                keywords.add(TextFormatUtils.removePunctuation(key));
            }
        }
    }

    /**
     * Finds the four row views by id; bindItem uses all of them, so this must run first on the
     * same holder.
     */
    @Override
    public void bindView(NewsSearchHolder newsHolder, View view) {
        if (PatchProxy.isSupport(new Object[]{newsHolder, view}, this, changeQuickRedirect, false, "0ab43ad0e455d5be33e08dc21d30e05f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsHolder, view}, this, changeQuickRedirect, false, "0ab43ad0e455d5be33e08dc21d30e05f");
            return;
        }
        newsHolder.titleView = (TextView) view.findViewById(R.id.news_title);
        newsHolder.authorView = (TextView) view.findViewById(R.id.user);
        newsHolder.likeCountView = (TextView) view.findViewById(R.id.tv_post_like_num);
        newsHolder.avatarView = (ImageView) view.findViewById(R.id.avatar);
    }

    @Override
    public void bindItem(NewsSearchHolder newsHolder, NewsSearchInfo newsSearchInfo, int i) {
        if (PatchProxy.isSupport(new Object[]{newsHolder, newsSearchInfo, new Integer(i)}, this, changeQuickRedirect, false, "56e65283b624036efeff19cd0df52462", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newsHolder, newsSearchInfo, new Integer(i)}, this, changeQuickRedirect, false, "56e65283b624036efeff19cd0df52462");
            return;
        }
        // An empty cover hides the image view entirely, so a reused row does not keep showing the
        // previous item's cover.
        if (TextUtils.isEmpty(newsSearchInfo.newsCover)) {
            newsHolder.avatarView.setVisibility(View.GONE);
        } else {
            newsHolder.avatarView.setVisibility(View.VISIBLE);
            FeedImageLoader.loadSingleImage(imageLoader, newsHolder.avatarView, newsSearchInfo.newsCover, false);
        }
        // Highlighting needs both a non-empty title and at least one term; otherwise the title is
        // set unchanged, even when it is null.
        if (!TextUtils.isEmpty(newsSearchInfo.title) && !CollectionUtils.isEmpty(keywords)) {
            newsHolder.titleView.setText(TextFormatUtils.highlightKeywords(newsSearchInfo.title, keywords));
        } else {
            newsHolder.titleView.setText(newsSearchInfo.title);
        }
        // Source takes priority over author. Author is used only when source is empty, and the
        // line is hidden when both are empty.
        String sname = TextUtils.isEmpty(newsSearchInfo.source) ? newsSearchInfo.author : newsSearchInfo.source;
        if (!TextUtils.isEmpty(sname)) {
            newsHolder.authorView.setVisibility(View.VISIBLE);
            newsHolder.authorView.setText(sname);
        } else {
            newsHolder.authorView.setVisibility(View.GONE);
        }
        // A null count is written as an empty string, so a reused row does not keep the previous
        // item's number.
        newsHolder.likeCountView.setText(newsSearchInfo.viewV2Count != null ? newsSearchInfo.viewV2Count : "");
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "985ac9de3bb44188e5361826520a2151", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "985ac9de3bb44188e5361826520a2151");
        }
        return mInflater.inflate(getLayoutId(), viewGroup, false);
    }

    /**
     * A new holder is created and its views are looked up on every bind before being filled from
     * the item at this position. The click lambda captures this bind's position and reports it
     * with a null parent and an id of -1, so listeners can rely only on the view and the position.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "502b3d92527d5f3c105921aa82fa9b25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "502b3d92527d5f3c105921aa82fa9b25");
            return;
        }
        NewsSearchInfo info = getItem(position);
        NewsSearchHolder newsHolder = new NewsSearchHolder();
        bindView(newsHolder, holder.itemView);
        bindItem(newsHolder, info, position);
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{position, view}, this, changeQuickRedirect, false, "e96160af9416e91045ef4af5526849cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position, view}, this, changeQuickRedirect, false, "e96160af9416e91045ef4af5526849cf");
                return;
            }
            if (clickListener != null) {
                clickListener.onItemClick(null, view, position, -1L);
            }
        });
    }

    /**
     * Read by createDataItemView to inflate each row.
     */
    @Override
    public int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1bf1147dc3245ad5b0b5ae04899f067", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1bf1147dc3245ad5b0b5ae04899f067");
        }
        return R.layout.search_news_list_item;
    }

    /**
     * Carries one row's views from bindView to bindItem; a new one is made on each bind and is not
     * stored on the row.
     */
    public static final class NewsSearchHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleView;
        public TextView likeCountView;
        public TextView authorView;
        public ImageView avatarView;
    }
}
