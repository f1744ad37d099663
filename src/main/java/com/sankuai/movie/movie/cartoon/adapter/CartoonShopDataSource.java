/*
 * Turns each ListItem into one of six row kinds, chosen by its type. Types 0, 1 and 2 build a new
 * view on every call and ignore convertView. Types 3 to 5 reuse the recycled view. Every tappable
 * view goes to the one listener. The listener can tell views apart by their id: cartoon_category,
 * more, left, right_up, right_down, cartoon_topic_big, contain_left or contain_right.
 */
package com.sankuai.movie.movie.cartoon.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonCategoryBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonDealBean;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonTopicBean;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.holder.ListItem;

import java.util.List;

/**
 * Rows of the cartoon shop: 0 the categories, 1 a topic with up to three of its deals, 2 a big
 * topic picture, 3 two deals, 4 the deals header, 5 a divider. Every tappable view carries its
 * bean as its tag (the big topic under the key R.id.cartoon_topic_big) and sends taps to the
 * listener.
 */
public class CartoonShopDataSource extends ItemListAdapter<ListItem> {
    /**
     * The order sets which id each of a topic's first deals gets. The length limits a topic row to
     * three deals.
     */
    private static final int[] TOPIC_DEAL_IDS = {R.id.left, R.id.right_up, R.id.right_down};
    private final View.OnClickListener listener;
    private final ImageLoader imageLoader;

    public CartoonShopDataSource(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        // Loaded once from the application context and shared by all rows.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public int getViewTypeCount() {
        // Covers types 0 to 5. getItemViewType returns the raw type, so any type from 6 up breaks
        // recycling, even though getView would draw it as a divider.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getItem(position);
        switch (item.type) {
            case 0:
                return categoriesRow((List<CartoonCategoryBean>) item.data);
            case 1:
                return topicRow((CartoonTopicBean) item.data);
            case 2:
                return bigTopicRow((CartoonTopicBean) item.data);
            case 3:
                return dealsRow(convertView, parent, (List<CartoonDealBean>) item.data);
            case 4:
                // The instanceof check reuses an earlier header and makes a new TextView for
                // anything else.
                TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(this.context);
                int padding = DimensionUtils.dpToPx(12.0f);
                header.setPadding(padding, padding, padding, padding);
                header.setText(R.string.cartoon_query_list);
                return header;
            default:
                // Types 5 and above become a full-width divider 10dp tall.
                View divider = convertView != null ? convertView : new View(this.context);
                divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(10.0f)));
                return divider;
        }
    }

    /**
     * The list must not be null. An empty list gives an empty row. Each category gets an equal
     * share of the width, because its width is 0 with weight 1.
     */
    private View categoriesRow(List<CartoonCategoryBean> categories) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = DimensionUtils.dpToPx(12.0f);
        for (CartoonCategoryBean category : categories) {
            TextView view = new TextView(this.context);
            // Every category view shares this id, so the listener finds out which category was
            // tapped from the tag.
            view.setId(R.id.cartoon_category);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            view.setText(category.getTitle());
            view.setTag(category);
            view.setOnClickListener(this.listener);
            row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        return row;
    }

    private View topicRow(CartoonTopicBean topic) {
        LinearLayout row = new LinearLayout(this.context);
        row.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this.context);
        int padding = DimensionUtils.dpToPx(12.0f);
        titleBar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this.context);
        title.setText(topic.getTitle());
        // The title takes up the remaining width, and "more" takes only as much as its text needs.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        TextView more = new TextView(this.context);
        more.setId(R.id.more);
        more.setText(R.string.more);
        // Tapping "more" passes the whole topic bean to the listener.
        more.setTag(topic);
        more.setOnClickListener(this.listener);
        titleBar.addView(more, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(titleBar);
        LinearLayout deals = new LinearLayout(this.context);
        deals.setOrientation(LinearLayout.HORIZONTAL);
        List<CartoonDealBean> topicDeals = topic.getDeals();
        // Shows at most three deals, fewer if the topic has fewer, and none if its list is null.
        // For example, five deals give left, right_up and right_down. Two deals give left and
        // right_up, each half the width, 120dp tall.
        for (int i = 0; i < TOPIC_DEAL_IDS.length && topicDeals != null && i < topicDeals.size(); i++) {
            ImageView deal = new ImageView(this.context);
            deal.setId(TOPIC_DEAL_IDS[i]);
            deal.setScaleType(ImageView.ScaleType.CENTER_CROP);
            deal.setTag(topicDeals.get(i));
            deal.setOnClickListener(this.listener);
            this.imageLoader.load(deal, topicDeals.get(i).getPic());
            deals.addView(deal, new LinearLayout.LayoutParams(0, DimensionUtils.dpToPx(120.0f), 1.0f));
        }
        row.addView(deals);
        return row;
    }

    private View bigTopicRow(CartoonTopicBean topic) {
        ImageView picture = new ImageView(this.context);
        picture.setId(R.id.cartoon_topic_big);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(160.0f)));
        // Stored under a key, so a plain getTag() on this view returns null.
        picture.setTag(R.id.cartoon_topic_big, topic);
        picture.setOnClickListener(this.listener);
        this.imageLoader.load(picture, topic.getPic());
        return picture;
    }

    private View dealsRow(View convertView, ViewGroup parent, List<CartoonDealBean> deals) {
        View view = convertView != null ? convertView : this.inflater.inflate(R.layout.cartoon_topic_deal_row, parent, false);
        // Needs at least one deal, because get(0) throws on an empty list. Only the first two
        // deals are shown.
        bindHalf((ImageView) view.findViewById(R.id.contain_left), deals.get(0));
        bindHalf((ImageView) view.findViewById(R.id.contain_right), deals.size() > 1 ? deals.get(1) : null);
        return view;
    }

    private void bindHalf(ImageView half, CartoonDealBean deal) {
        // INVISIBLE keeps the empty half's space, so the left half keeps its width. Clearing the
        // tag and listener stops a recycled view from still opening its old deal.
        if (deal == null) {
            half.setVisibility(View.INVISIBLE);
            half.setTag(null);
            half.setOnClickListener(null);
            return;
        }
        // Visibility is set back because a recycled half may have been hidden by an earlier
        // one-deal row.
        half.setVisibility(View.VISIBLE);
        half.setTag(deal);
        half.setOnClickListener(this.listener);
        this.imageLoader.load(half, deal.getPic());
    }
}
