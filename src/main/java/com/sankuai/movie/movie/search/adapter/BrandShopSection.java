/*
 * Shows a search result card of brands as a vertical list. Callers bind the section to its
 * inflated view and set query, indexes, search id, item listener and divider flag, then call
 * showBrands, which builds a new BrandAdapter from those values. Setters called afterwards only
 * take effect at the next showBrands. The adapter styles each row by its position, highlights
 * query keywords in the brand name, loads the logo and reports a view event. A row click goes
 * through BrandItemClickListener into handleClick, which opens the brand URL and reports a click
 * event.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.search.show.BrandCardWrap;
import com.drarevel.rest.model.search.show.BrandInfo;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.TextFormatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.BrandShopListBinding;
import com.sankuai.movie.databinding.BrandShopListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BrandShopSection {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first showBrands call with a non-empty list, and replaced by a new instance
     * on each such call.
     */
    public BrandAdapter adapter;
    /**
     * Set by bind; showBrands uses its recycler, so bind must run before showBrands.
     */
    public BrandShopListBinding binding;
    public List<BrandInfo> brandList;
    public Context context;
    /**
     * Section index; the adapter reports it as "index" and passes it to the item listener as the
     * clicked position.
     */
    public int index;
    public String query;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Words derived from query by applyQuery; the adapter copies them, so later changes here do
     * not reach an existing adapter.
     */
    public List<String> keywords;
    public int allPosition;
    public String searchId;
    public boolean showDivider;

    public BrandShopSection(Context context, String query) {
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 985548)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 985548);
            return;
        }
        // The keywords list has to exist before applyQuery runs, because applyQuery clears it.
        this.keywords = new ArrayList<>();
        this.itemClickListener = null;
        this.index = 0;
        this.allPosition = 0;
        this.searchId = "";
        this.brandList = null;
        this.context = context;
        // The query argument is not applied here; queries are set through setQuery.
        applyQuery(null);
    }

    /**
     * Row layout used for the whole section; bind expects a view inflated from it.
     */
    public int getLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5847052)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5847052)).intValue();
        }
        return R.layout.brand_shop_list_new;
    }

    /**
     * Must run before showBrands, which sets the layout manager and adapter on this binding's
     * recycler.
     */
    public void bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5261109)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5261109);
            return;
        }
        this.binding = BrandShopListBinding.bind(view);
    }

    /**
     * Stores the query and rebuilds keywords from it; a null or empty query leaves keywords empty.
     */
    private void applyQuery(String query) {
        Object[] objArr = {query};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9958875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9958875);
            return;
        }
        this.query = query;
        this.keywords.clear();
        if (!TextUtils.isEmpty(query)) {
            // Only the ends are trimmed and the split is on single spaces. For example, "a  b"
            // becomes ["a", "", "b"], so the empty token also goes through removePunctuation.
            for (String word : query.trim().split(" ")) {
                this.keywords.add(TextFormatUtils.removePunctuation(word));
            }
        }
    }

    /**
     * Recycler adapter for the brand rows; all its settings are fixed when it is constructed by
     * showBrands.
     */
    public static final class BrandAdapter extends RecyclerAdapter<BrandInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int allPosition;
        public AdapterView.OnItemClickListener itemClickListener;
        public ImageLoader loader;
        public String mKeyword;
        public int mPosition;
        public String searchId;
        public Typeface typeface;
        public List<String> keywords;
        public boolean showDivider;

        /**
         * When PatchProxy reports a replacement, the dispatched call takes over and none of the
         * fields below are set.
         */
        public BrandAdapter(Context context, int position, int allPosition, String searchId, String keyword, List<String> list, AdapterView.OnItemClickListener onItemClickListener, boolean showDivider) {
            super(context);
            Object[] objArr = {context, Integer.valueOf(position), Integer.valueOf(allPosition), searchId, keyword, list, onItemClickListener, new Byte(showDivider ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5442356)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5442356);
                return;
            }
            this.keywords = new ArrayList<>();
            this.mPosition = position;
            this.allPosition = allPosition;
            this.mKeyword = keyword;
            this.searchId = searchId;
            this.itemClickListener = onItemClickListener;
            this.keywords.clear();
            // Copies the caller's list, so the adapter keeps its own keyword set.
            this.keywords.addAll(list);
            this.showDivider = showDivider;
            this.loader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
            // A font that cannot be loaded from assets falls back to the default typeface instead
            // of failing construction.
            try {
                this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DrareVelHeiTi-Regular.otf");
            } catch (Exception e) {
                this.typeface = Typeface.DEFAULT;
            }
        }

        @Override
        public View createItemView(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // Inflates without attaching to the parent, because the RecyclerView attaches the row
            // itself.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1202798) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1202798) : this.mInflater.inflate(R.layout.brand_shop_list_item_new, viewGroup, false);
        }

        @Override
        public void bindItemView(ChainViewHolder chainViewHolder, int i) {
            Object[] objArr = {chainViewHolder, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13938390)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13938390);
                return;
            }
            BrandInfo brandInfo = getItem(i);
            if (brandInfo != null) {
                BrandShopListItemBinding bind = BrandShopListItemBinding.bind(chainViewHolder.itemView);
                // Background by row: with 3 rows and no divider, row 0 gets the top drawable, row
                // 1 white and row 2 the bottom drawable. With the divider, row 2 is white and a
                // single row gets the top drawable instead of the single one.
                if (this.showDivider) {
                    if (i == 0 && getData().size() == 1) {
                        bind.containerLayout.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_top));
                    } else if (i == 0 && i < getData().size() - 1) {
                        bind.containerLayout.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_top));
                    } else if (i > 0 && i <= getData().size() - 1) {
                        bind.containerLayout.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                    }
                } else if (i == 0 && getData().size() == 1) {
                    bind.containerLayout.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_single));
                } else if (i == 0 && i < getData().size() - 1) {
                    bind.containerLayout.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_top));
                } else if (i > 0 && i < getData().size() - 1) {
                    bind.containerLayout.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
                } else {
                    bind.containerLayout.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.search_item_bg_bottom));
                }
                // Every row except the last always shows the bottom divider; the last row shows it
                // only when showDivider is set.
                if (i == getData().size() - 1) {
                    bind.bottomDivider.setVisibility(this.showDivider ? View.VISIBLE : View.GONE);
                } else {
                    bind.bottomDivider.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(brandInfo.brandName)) {
                    bind.brandNameText.setText("");
                } else {
                    // The name is highlighted with the adapter's copied keywords; an empty or
                    // missing name clears the text.
                    bind.brandNameText.setText(TextFormatUtils.highlightKeywords(brandInfo.brandName, this.keywords));
                }
                if (TextUtils.isEmpty(brandInfo.brandLogoUrl)) {
                    bind.brandImage.setImageResource(R.drawable.search_img_placeholder);
                } else {
                    // The logo URL is resized to 48 by 48 before loading; without a URL the
                    // placeholder resource is shown.
                    this.loader.load(bind.brandImage, ImageUrlUtils.getResizedUrl(brandInfo.brandLogoUrl, 48, 48));
                }
                // The count and its label are shown only for a positive count; zero or negative
                // hides both.
                if (brandInfo.onSaleProjectCount > 0) {
                    bind.showNumText.setTypeface(this.typeface);
                    bind.showNumText.setText(String.valueOf(brandInfo.onSaleProjectCount));
                    bind.showNumDescText.setText("场在售演出");
                    bind.showNumText.setVisibility(View.VISIBLE);
                    bind.showNumDescText.setVisibility(View.VISIBLE);
                } else {
                    bind.showNumText.setVisibility(View.GONE);
                    bind.showNumDescText.setVisibility(View.GONE);
                }
                // The view event is sent on every bind, so a row that is bound again when it
                // scrolls back into view is reported again.
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.eventId = "b_movie_b_sdzxd2kz_mv";
                obtainMge.setAction("view");
                HashMap hashMap = new HashMap(4);
                hashMap.put("keyword", this.mKeyword);
                hashMap.put("type", brandInfo.stype);
                hashMap.put("stype", brandInfo.stype);
                hashMap.put("index", Integer.valueOf(this.mPosition));
                hashMap.put("id", brandInfo.id);
                hashMap.put("item_id", brandInfo.id);
                obtainMge.setExtras(hashMap);
                Analyse.sendMge(obtainMge);
                // A new listener is set on every bind, so the click carries the item and index of
                // the latest binding.
                bind.getRootView().setOnClickListener(new BrandItemClickListener(this, brandInfo, i));
            }
        }

        /**
         * Handles a row click: a brand with an empty URL does nothing, neither notifying the
         * listener nor sending the event.
         */
        private void handleClick(BrandInfo brandInfo, int i, View view) {
            Object[] objArr = {brandInfo, new Integer(i), view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13399666)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13399666);
            } else if (!TextUtils.isEmpty(brandInfo.brandUrl)) {
                AdapterView.OnItemClickListener onItemClickListener = this.itemClickListener;
                if (onItemClickListener != null) {
                    // The listener gets a null parent, the section index instead of the row index,
                    // and an id of -1.
                    onItemClickListener.onItemClick(null, view, this.mPosition, -1);
                }
                MovieIntents.openUri(this.mContext, brandInfo.brandUrl);
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.eventId = "b_sdzxd2kz";
                obtainMge.setAction("click");
                obtainMge.setFlag(true);
                HashMap hashMap = new HashMap(4);
                hashMap.put("all_position", Integer.valueOf(this.allPosition));
                // The row position is reported 1-based: row 0 is sent as 1.
                hashMap.put("position", Integer.valueOf(i + 1));
                hashMap.put("index", Integer.valueOf(this.mPosition));
                hashMap.put("keyword", this.mKeyword);
                hashMap.put("search_id", this.searchId);
                hashMap.put("stype", brandInfo.stype);
                hashMap.put("type", brandInfo.stype);
                hashMap.put("id", brandInfo.id);
                hashMap.put("item_id", brandInfo.id);
                obtainMge.setExtras(hashMap);
                Analyse.sendMge(obtainMge);
            }
        }

        // Lets the item click listener reach the private click handler.
        public static void dispatchClick(BrandAdapter adapter, BrandInfo brandInfo, int i, View view) {
            adapter.handleClick(brandInfo, i, view);
        }
    }

    /**
     * Read only when showBrands builds the adapter.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    /**
     * index becomes the adapter's mPosition; allPosition is only reported in click events. Both
     * are read when showBrands builds the adapter.
     */
    public void setIndexes(int index, int allPosition) {
        this.index = index;
        this.allPosition = allPosition;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Does nothing for a null card, a null list or an empty list, so a previously shown adapter
     * stays in place.
     */
    public void showBrands(BrandCardWrap brandCardWrap) {
        Object[] objArr = {brandCardWrap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 453198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 453198);
        } else if (brandCardWrap != null && brandCardWrap.list != null && !brandCardWrap.list.isEmpty()) {
            // Shows at most the smallest of defaultNum, total and the list size. For example,
            // defaultNum 3, total 10 and 5 items show 3 rows; a defaultNum of 0 shows none.
            int min = Math.min(Math.min(brandCardWrap.defaultNum, brandCardWrap.total), brandCardWrap.list.size());
            // subList is a view backed by the card's list, not a copy.
            this.brandList = brandCardWrap.list.subList(0, min);
            // Takes the current query, keywords, indexes, search id, listener and divider flag, so
            // these setters must run before this call.
            BrandAdapter brandAdapter = new BrandAdapter(this.context, this.index, this.allPosition, this.searchId, this.query, this.keywords, this.itemClickListener, this.showDivider);
            this.adapter = brandAdapter;
            brandAdapter.setData(this.brandList);
            // A new vertical, non-reversed layout manager is set on each call along with the new
            // adapter.
            this.binding.brandsRecycler.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            this.binding.brandsRecycler.setAdapter(this.adapter);
        }
    }

    /**
     * Keywords are rebuilt immediately, but rows only use them after the next showBrands creates a
     * new adapter.
     */
    public void setQuery(String query) {
        Object[] objArr = {query};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11537289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11537289);
        } else {
            applyQuery(query);
        }
    }
}
