/*
 * Binds show search results into list rows: a rounded poster, a highlighted name, time, venue,
 * price, channel tag, an optional score and an optional status badge. The constructor builds the
 * keyword list and a map from eight status labels to badge drawables, and setKeyword later
 * replaces the keywords. For each row, bindDataItem fetches the item, looks up views into a fresh
 * ShowSearchHolder through bindView, fills them in bindItem, then wires the row click to the
 * outside listener. Every method first lets PatchProxy redirect it through changeQuickRedirect and
 * skips its own body when it does.
 */
package com.sankuai.movie.movie.search.adapter;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 剧目搜索adapter
 */
public class ShowSearchAdapter extends HeaderFooterAdapter<ShowInfo> implements ItemCallback<ShowSearchAdapter.ShowSearchHolder, ShowInfo> {
    /**
     * Static and shared by all instances; it is consulted by the PatchProxy check at the start of
     * each method and of the click lambda.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //预售
    public static final String PRESALE = "预售";
    //即将开售
    public static final String SALE = "即将开售";
    //演出延期
    public static final String POST = "演出延期";
    // 售票中
    public static final String TICKETING  = "售票中";
    // 选座购票
    public static final String SEAT  = "选座购票";
    //演出取消
    public static final String CANCEL = "演出取消";
    //部分取消
    public static final String PART_CANCEL = "部分取消";
    // 部分延期
    public static final String PART_POST  = "部分延期";

    /**
     * Maps the exact status label strings above to drawable resource ids. It is filled once in the
     * constructor and read in bindItem to choose the badge; a label that is not a key gets no
     * badge.
     */
    public HashMap<String, Integer> stringIntegerMap;
    // 关键词的数据源
    public List<String> keywords;
    // 对外暴露的item点击事件监听
    public AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Keyword handling matches setKeyword: trim, split on single spaces, and add one term per
     * piece. A null or empty keyword gives no terms.
     */
    public ShowSearchAdapter(Context context, String keyword, AdapterView.OnItemClickListener onItemClickListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, keyword, onItemClickListener}, this, changeQuickRedirect, false, "fa924f582b29c10f51dbd9018498dbb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, keyword, onItemClickListener}, this, changeQuickRedirect, false, "fa924f582b29c10f51dbd9018498dbb1");
            return;
        }
        stringIntegerMap = new HashMap<>();
        keywords = new ArrayList<>();
        keywords.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (String key : keyword.trim().split(" ")) {
                keywords.add(TextFormatUtils.removePunctuation(key));
            }
        }
        this.onItemClickListener = onItemClickListener;
        // Keys are compared with equals, so showInfo.tagPromotion must match one of these labels
        // exactly to show a badge.
        stringIntegerMap.put(PRESALE, R.drawable.performance_pre_sale);
        stringIntegerMap.put(SALE, R.drawable.performance_coming_onsale);
        stringIntegerMap.put(POST, R.drawable.performance_post);
        stringIntegerMap.put(TICKETING, R.drawable.performance_ticketing);
        stringIntegerMap.put(SEAT, R.drawable.performance_seat_selection);
        stringIntegerMap.put(CANCEL, R.drawable.performance_cancellation);
        stringIntegerMap.put(PART_CANCEL, R.drawable.performance_part_cancellation);
        stringIntegerMap.put(PART_POST, R.drawable.performance_part_post);
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public int getLayoutId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96f924d107b0e823aaf8af45ee59520f", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96f924d107b0e823aaf8af45ee59520f");
        }
        return R.layout.search_show_list_item;
    }

    /**
     * Inflates the layout from getLayoutId without attaching it to the parent; the list adds the
     * view itself.
     */
    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f9546efaeb83127ebbfcdbd51ca51099", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f9546efaeb83127ebbfcdbd51ca51099");
        }
        return mInflater.inflate(getLayoutId(), viewGroup, false);
    }

    /**
     * A new holder is created and its views are looked up on every bind, then filled from the item
     * at this position.
     */
    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a0ab1a29fa67e6a3d7a518aee7aca474", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "a0ab1a29fa67e6a3d7a518aee7aca474");
            return;
        }
        ShowInfo info = getItem(position);
        ShowSearchHolder searchHolder = new ShowSearchHolder();
        bindView(searchHolder, holder.itemView);
        bindItem(searchHolder, info, position);
        // 监听点击事件，回调给外部监听
        holder.itemView.setOnClickListener(view -> {
            if (PatchProxy.isSupport(new Object[]{position, view}, this, changeQuickRedirect, false, "ab2ba5e5718499940fdcf57537eb5ace", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position, view}, this, changeQuickRedirect, false, "ab2ba5e5718499940fdcf57537eb5ace");
                return;
            }
            // Clicks are ignored when no listener was given. Otherwise the parent argument is
            // null, the id is -1, and position is the same index this bind passed to getItem.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(null, view, position, -1L);
            }
        });
    }

    /**
     * The 4dp poster corner radius is applied here, so it is set again on every bind along with
     * the view lookups.
     */
    @Override
    public void bindView(ShowSearchHolder showSearchHolder, View view) {
        if (PatchProxy.isSupport(new Object[]{showSearchHolder, view}, this, changeQuickRedirect, false, "a2e74c08881d63bee92980de7e929235", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showSearchHolder, view}, this, changeQuickRedirect, false, "a2e74c08881d63bee92980de7e929235");
            return;
        }
        showSearchHolder.posterView = (RoundImageView) view.findViewById(R.id.show_image);
        showSearchHolder.posterView.setRadiusDp(4f);
        showSearchHolder.nameView = (TextView) view.findViewById(R.id.show_name);
        showSearchHolder.timeView = (TextView) view.findViewById(R.id.show_time);
        showSearchHolder.addressView = (TextView) view.findViewById(R.id.address);
        showSearchHolder.priceView = (TextView) view.findViewById(R.id.price);
        showSearchHolder.tagView = (ImageView) view.findViewById(R.id.color_tag);
        showSearchHolder.sourceTagView = (TextView) view.findViewById(R.id.source_tag);
        showSearchHolder.scoreView = (TextView) view.findViewById(R.id.tv_score);
    }

    @Override
    public void bindItem(ShowSearchHolder showSearchHolder, ShowInfo showInfo, int i) {
        if (PatchProxy.isSupport(new Object[]{showSearchHolder, showInfo, new Integer(i)}, this, changeQuickRedirect, false, "ca0005ad122e5a5cd12e5e0694170060", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{showSearchHolder, showInfo, new Integer(i)}, this, changeQuickRedirect, false, "ca0005ad122e5a5cd12e5e0694170060");
            return;
        }
        // With no poster URL, the gray default is set directly. Otherwise the URL is rewritten by
        // ImageUrlUtils.getResizedUrl with 78 and 108 and loaded, with the gray image as
        // placeholder and bg_default_load_fail on error.
        if (TextUtils.isEmpty(showInfo.posterUrl)) {
            showSearchHolder.posterView.setImageResource(R.drawable.bg_default_cat_gray);
        } else {
            imageLoader.loadWithPlaceHoderAndError(showSearchHolder.posterView, ImageUrlUtils.getResizedUrl(showInfo.posterUrl, 78, 108),
                    R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        }
        // Highlighting needs a non-empty name and at least one term; otherwise the name is set
        // unchanged.
        if (!TextUtils.isEmpty(showInfo.name) && !CollectionUtils2.isEmpty(keywords)) {
            showSearchHolder.nameView.setText(TextFormatUtils.highlightKeywords(showInfo.name, keywords));
        } else {
            showSearchHolder.nameView.setText(showInfo.name);
        }
        showSearchHolder.timeView.setText(showInfo.showTimeDesc);
        showSearchHolder.addressView.setText(showInfo.shopName);
        // A score is shown with 分 appended, so "8.5" becomes "8.5分". An empty score or the exact
        // string "0.0" hides the view, while "0" or "0.00" is still shown because only that one
        // string is compared.
        if (!TextUtils.isEmpty(showInfo.score) && !showInfo.score.equals("0.0")) {
            showSearchHolder.scoreView.setText(showInfo.score + "分");
            showSearchHolder.scoreView.setVisibility(View.VISIBLE);
        } else {
            showSearchHolder.scoreView.setVisibility(View.GONE);
        }
        showSearchHolder.priceView.setText(showInfo.priceDesc);
        showSearchHolder.sourceTagView.setText(showInfo.salesChannelTag);
        // The badge appears only when tagPromotion is non-empty and is a map key. For example,
        // "售票中" shows performance_ticketing, and any other text hides the badge, so a reused row
        // drops the previous one.
        if (TextUtils.isEmpty(showInfo.tagPromotion) || stringIntegerMap == null || !stringIntegerMap.containsKey(showInfo.tagPromotion)) {
            showSearchHolder.tagView.setVisibility(View.GONE);
        } else {
            Integer drawable = stringIntegerMap.get(showInfo.tagPromotion);
            if (drawable != null) {
                AppCompatResources.getDrawable(mContext, drawable);
                showSearchHolder.tagView.setImageResource(drawable);
                showSearchHolder.tagView.setVisibility(View.VISIBLE);
            } else {
                showSearchHolder.tagView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Clears the terms and rebuilds them as the constructor does: trim, split on single spaces,
     * then removePunctuation on each piece. Rows already on screen keep their old highlighting
     * until bindItem runs for them again.
     */
    @Override
    public void setKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, "652da7f3c831befe527343a4bb0b3bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, "652da7f3c831befe527343a4bb0b3bdf");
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
     * Holds one row's views from bindView to bindItem; it is created anew on each bind and is not
     * kept on the row.
     */
    public static final class ShowSearchHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView posterView;
        public ImageView tagView;
        public TextView nameView;
        public TextView timeView;
        public TextView addressView;
        public TextView priceView;
        public TextView sourceTagView;
        public TextView scoreView;
    }

    /**
     * Assigned only in the constructor, and it is used for every poster in bindItem.
     */
    public ImageLoader imageLoader;
}
