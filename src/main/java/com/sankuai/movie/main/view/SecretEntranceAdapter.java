/*
 * Feeds a RecyclerView of entrance tiles, each a HomeSecretEntranceInfo with poster, name,
 * category and discount flag, followed by one "more" tile. setData cuts the incoming list to at
 * most twelve entries plus the last item, and it keeps the posters of the entries it drops in
 * posterUrls. getItemViewType and onCreateViewHolder split rows into the two holder types, and
 * onBindViewHolder sizes, fills and wires them. Clicks go through ItemClickListener and
 * MoreClickListener to the static bridges at the end, and from there to openItemDetail or
 * openMoreList, which log an event and start an activity. usePoiId is fixed at construction and
 * chooses the statistics keys and event ids for binding, clicks and scrollToCenter.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.view.BonusImageHelper;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.main.viewmodel.HomeSecretEntranceListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SecretEntranceAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
    /**
     * Shared by all instances. When PatchProxy.isSupport reports a redirect for a method through
     * it, that call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to start activities, read strings and log statistics. The base class keeps its own
     * mContext, which is used when building intents and binding posters.
     */
    public Context context;
    public BonusImageHelper entranceHelper;
    public ImageLoader imageLoader;
    /**
     * Poster URLs of the entries that setData drops, in list order, with "" for a missing URL.
     * Only the more tile reads them, when it is bound.
     */
    public List<String> posterUrls;
    /**
     * Set once in the constructor. It selects poi_id versus id plus type="1" in statistics maps,
     * and which event ids are logged.
     */
    public boolean usePoiId;

    public SecretEntranceAdapter(Context context, boolean usePoiId) {
        // super runs before the patch check, so the base adapter's mContext is set even when the
        // rest of the body is skipped.
        super(context);
        Object[] objArr = {context, new Byte(usePoiId ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8009041)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8009041);
            return;
        }
        this.entranceHelper = new BonusImageHelper();
        this.posterUrls = new ArrayList();
        this.context = context;
        this.usePoiId = usePoiId;
        // Image loader resolved through the service loader for this context; every entry poster is
        // loaded through it.
        this.imageLoader = ServiceLoaderFacade.load(this.context, ImageLoader.class);
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5689362)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5689362);
        }
        // Type 0 is the more tile. Any other item, a null one included, is type 1 and gets an
        // EntranceViewHolder.
        return (getItem(i) == null || !(getItem(i) instanceof MovieShowListBlock.MoreItem)) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15449470)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15449470);
        } else if (i == 0) {
            // View type 0 from getItemViewType inflates the more tile layout.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_entrance_more, viewGroup, false);
            // Sets every side of the padding to zero (dpToPx(0) is 0), overriding whatever padding
            // the layout declares.
            inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
            viewHolder = new MoreViewHolder(inflate);
            return viewHolder;
        } else {
            // Any type other than 0 gets the entrance layout, so an unexpected type still binds as
            // an entry.
            viewHolder = new EntranceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_entrance_list, viewGroup, false));
            return viewHolder;
        }
    }

    @Override
    public final void setData(List<Object> list) {
        List<Object> list2 = list;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A null or empty list changes nothing: the previous rows and posterUrls stay as they
        // were.
        if (!PatchProxy.isSupport(new Object[]{list2}, this, changeQuickRedirect2, 16560994)) {
            if (!(list2 == null || list.size() == 0)) {
                // posterUrls is cleared for every non-empty list, so when the list has 13 or fewer
                // items the more tile gets no posters.
                this.posterUrls.clear();
                // Show the first 12 entries plus the trailing "more" item; the folded entries' posters go to the "more" tile
                if (list.size() > 13) {
                    // Worked case: with 20 items, indexes 0-11 and index 19 are kept, giving 13
                    // rows, and indexes 12-18 are dropped.
                    ArrayList arrayList = new ArrayList(list2.subList(0, 12));
                    arrayList.add(list2.get(list.size() - 1));
                    // The items between the kept twelve and the last item. Each must be a
                    // HomeSecretEntranceInfo, or the cast below throws ClassCastException.
                    List<Object> subList = list2.subList(12, list.size() - 1);
                    for (int i = 0; i < subList.size(); i++) {
                        List<String> list3 = this.posterUrls;
                        // Stores "" for a null or empty posterUrl, so posterUrls keeps one slot
                        // for each dropped entry, in order.
                        list3.add(TextUtils.isEmpty(((HomeSecretEntranceListInfo.HomeSecretEntranceInfo) subList.get(i)).posterUrl) ? "" : ((HomeSecretEntranceListInfo.HomeSecretEntranceInfo) subList.get(i)).posterUrl);
                    }
                    list2 = arrayList;
                } else {
                    // With 13 or fewer items the last element is removed, so 5 items give 4 rows.
                    // remove(Object) deletes the first element equal to the last one, and it
                    // changes the caller's list itself.
                    list2.remove(list2.get(list.size() - 1));
                    // The base adapter receives a separate copy of the shortened list.
                    list2 = new ArrayList<>(list2);
                }
                super.setData(list2);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{list2}, this, changeQuickRedirect2, 16560994);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11049410)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11049410);
            return;
        }
        // A null item binds nothing, so a recycled view keeps its earlier contents and listeners.
        if (getItem(i) != null) {
            if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                String str = ((MovieShowListBlock.MoreItem) getItem(i)).moreInfo;
                MoreViewHolder moreViewHolder = (MoreViewHolder) viewHolder;
                // The total count text is hidden on this tile on every bind.
                moreViewHolder.totalText.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = moreViewHolder.itemView.getLayoutParams();
                // Resized only if the view already has layout params: an 81dp square on large
                // screens and 74dp otherwise, the same sizes as the entry tiles.
                if (layoutParams != null) {
                    if (TabletUtils.isLargeScreen()) {
                        layoutParams.width = DimensionUtils.dpToPx(81.0f);
                        layoutParams.height = DimensionUtils.dpToPx(81.0f);
                    } else {
                        layoutParams.width = DimensionUtils.dpToPx(74.0f);
                        layoutParams.height = DimensionUtils.dpToPx(74.0f);
                    }
                    moreViewHolder.itemView.setLayoutParams(layoutParams);
                }
                BonusImageHelper bonusImageHelper = this.entranceHelper;
                Context context2 = this.mContext;
                List<String> list = this.posterUrls;
                ImageView imageView = moreViewHolder.defaultBgView;
                RoundImageView imageView2 = moreViewHolder.imageOne;
                View view = moreViewHolder.mongoliaView;
                // Passes the posters that setData collected; this list is empty when the last
                // setData list had 13 or fewer items.
                bonusImageHelper.bindPosters(context2, list, imageView, imageView2, view);
                // A new listener on each bind carries this tile's moreInfo to openMoreList.
                moreViewHolder.itemView.setOnClickListener(new MoreClickListener(this, str));
                return;
            }
            // Any item that is neither null nor a more item is taken to be an entry; an item of
            // any other type fails this cast.
            HomeSecretEntranceListInfo.HomeSecretEntranceInfo homeSecretEntranceInfo = (HomeSecretEntranceListInfo.HomeSecretEntranceInfo) getItem(i);
            EntranceViewHolder entranceViewHolder = (EntranceViewHolder) viewHolder;
            entranceViewHolder.posterImage.setRadiusDp(6.0f);
            // Asks for the poster resized to 81 by 81 on large screens and 74 by 74 otherwise,
            // matching the tile's dp size set below.
            String resizedUrl = TabletUtils.isLargeScreen() ? ImageUrlUtils.getResizedUrl(homeSecretEntranceInfo.posterUrl, 81, 81) : ImageUrlUtils.getResizedUrl(homeSecretEntranceInfo.posterUrl, 74, 74);
            final LinearLayout.LayoutParams layoutParams3 = TabletUtils.isLargeScreen() ? new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), DimensionUtils.dpToPx(81.0f)) : new LinearLayout.LayoutParams(DimensionUtils.dpToPx(74.0f), DimensionUtils.dpToPx(74.0f));
            // Leaves a 10dp gap before the next tile.
            layoutParams3.rightMargin = DimensionUtils.dpToPx(10.0f);
            entranceViewHolder.rootLayout.setLayoutParams(layoutParams3);
            // Title and category labels are 81dp wide on large screens and 78dp otherwise, so on
            // small screens they are 4dp wider than the 74dp poster; height wraps the text.
            LinearLayout.LayoutParams layoutParams4 = TabletUtils.isLargeScreen() ? new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams4.topMargin = DimensionUtils.dpToPx(4.0f);
            entranceViewHolder.titleText.setLayoutParams(layoutParams4);
            LinearLayout.LayoutParams layoutParams5 = TabletUtils.isLargeScreen() ? new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.topMargin = DimensionUtils.dpToPx(3.0f);
            entranceViewHolder.categoryText.setLayoutParams(layoutParams5);
            // The same drawable is the placeholder while loading and the error image, so a failed
            // or missing poster shows the empty entrance image.
            this.imageLoader.loadWithPlaceHoderAndError(entranceViewHolder.posterImage, resizedUrl, R.drawable.movie_home_show_empty_entrance, R.drawable.movie_home_show_empty_entrance);
            TextView textView = entranceViewHolder.discountText;
            // 0 is View.VISIBLE and 8 is View.GONE, so an entry without a discount leaves no space
            // for the label.
            int i3 = homeSecretEntranceInfo.discount ? 0 : 8;
            textView.setVisibility(i3);
            entranceViewHolder.titleText.setText(homeSecretEntranceInfo.poiName);
            entranceViewHolder.categoryText.setText(homeSecretEntranceInfo.category);
            // Statistics parameters for this tile, for example {index=3, poi_id=…} or {index=3,
            // id=…, type=1}. index is the position at bind time, and this one map object is shared
            // by the action button listener and ItemClickListener.
            final HashMap hashMap = new HashMap();
            hashMap.put("index", Integer.valueOf(i));
            if (this.usePoiId) {
                hashMap.put("poi_id", homeSecretEntranceInfo.poiId);
            } else {
                hashMap.put("id", homeSecretEntranceInfo.poiId);
                hashMap.put("type", "1");
            }
            // The action button and the whole tile both open jumpUrl. With usePoiId they log
            // different click events (hoho1oow here, kzno2otk in openItemDetail); without it, both
            // log ydqiv2hv.
            entranceViewHolder.getActionButtonLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (SecretEntranceAdapter.this.usePoiId) {
                        MovieStatistics.logClick(SecretEntranceAdapter.this.context, "b_movie_hoho1oow_mc", hashMap, SecretEntranceAdapter.this.context.getResources().getString(R.string.show_list_cid));
                    } else {
                        MovieStatistics.logClick(SecretEntranceAdapter.this.context, "b_movie_ydqiv2hv_mc", hashMap, SecretEntranceAdapter.this.context.getResources().getString(R.string.show_list_cid));
                    }
                    // homeSecretEntranceInfo is captured from this bind, so the button opens the
                    // entry this view showed when it was last bound.
                    SecretEntranceAdapter.this.context.startActivity(MovieRouter.webPageIntent2(SecretEntranceAdapter.this.mContext, homeSecretEntranceInfo.jumpUrl));
                }
            });
            // A click anywhere else on the tile goes to openItemDetail with this tile's map and
            // entry.
            entranceViewHolder.itemView.setOnClickListener(new ItemClickListener(this, hashMap, homeSecretEntranceInfo));
        }
    }

    /**
     * Logs the more tile click, using an empty map when usePoiId is set and type=1 otherwise, then
     * opens moreInfo with MovieRouter.passThroughIntent. Its event ids pair with the _mv events
     * logged in scrollToCenter.
     */
    private void openMoreList(String str, View view) {
        Object[] objArr = {str, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2152296)) {
            HashMap hashMap = new HashMap();
            if (this.usePoiId) {
                MovieStatistics.logClick(this.context, "b_movie_6ly6ma5z_mc", hashMap, this.context.getResources().getString(R.string.show_list_cid));
            } else {
                hashMap.put("type", "1");
                MovieStatistics.logClick(this.context, "b_movie_8gmwl6bu_mc", hashMap, this.context.getResources().getString(R.string.show_list_cid));
            }
            this.context.startActivity(MovieRouter.passThroughIntent(this.context, str));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2152296);
    }

    /**
     * Logs the tile click with the map built in onBindViewHolder, then opens the entry's jumpUrl
     * as a web page. ItemClickListener reaches it through onItemClick.
     */
    private void openItemDetail(Map map, HomeSecretEntranceListInfo.HomeSecretEntranceInfo homeSecretEntranceInfo, View view) {
        Object[] objArr = {map, homeSecretEntranceInfo, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13480108)) {
            if (this.usePoiId) {
                MovieStatistics.logClick(this.context, "b_movie_kzno2otk_mc", map, this.context.getResources().getString(R.string.show_list_cid));
            } else {
                MovieStatistics.logClick(this.context, "b_movie_ydqiv2hv_mc", map, this.context.getResources().getString(R.string.show_list_cid));
            }
            this.context.startActivity(MovieRouter.webPageIntent2(this.mContext, homeSecretEntranceInfo.jumpUrl));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13480108);
    }

    /**
     * Holder for the more tile. Its views are looked up once, when the holder is created, and
     * reused on every bind.
     */
    static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView imageOne;
        public View mongoliaView;
        public ImageView defaultBgView;
        public TextView totalText;

        public MoreViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = MoreViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7832062)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7832062);
                return;
            }
            this.totalText = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            // The corner radius is set once per holder here, while entry posters get theirs on
            // each bind.
            this.imageOne.setRadiusDp(6.0f);
            this.mongoliaView = view.findViewById(R.id.image_mongolia);
            this.defaultBgView = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Holder for one entrance tile. rootLayout, titleText and categoryText get new layout params
     * on every bind.
     */
    static final class EntranceViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout actionButtonLayout;
        public TextView categoryText;
        public TextView discountText;
        public RoundImageView posterImage;
        public RelativeLayout rootLayout;
        public TextView titleText;

        public LinearLayout getActionButtonLayout() {
            return this.actionButtonLayout;
        }

        public EntranceViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = EntranceViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7322381)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7322381);
                return;
            }
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_entrance);
            this.posterImage = (RoundImageView) view.findViewById(R.id.iv_entrance);
            this.discountText = (TextView) view.findViewById(R.id.entrance_discount);
            this.titleText = (TextView) view.findViewById(R.id.entrance_title);
            this.categoryText = (TextView) view.findViewById(R.id.entrance_category);
            this.actionButtonLayout = (LinearLayout) view.findViewById(R.id.ll_action_btn);
        }
    }

    /**
     * PositionCallback: every position can be selected, the more tile included.
     */
    @Override
    public final boolean canSelect(int i) {
        return true;
    }

    /**
     * Logs view events for the row at position i, matching the click events. The more tile logs
     * one event; an entry logs two with usePoiId (one for each click target) and one without it; a
     * null item logs nothing.
     */
    @Override
    public final void scrollToCenter(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect2, 14775814)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect2, 14775814);
        } else if (getItem(i) != null) {
            if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                HashMap hashMap = new HashMap();
                // Without usePoiId the map carries type=1, as in openMoreList.
                if (!this.usePoiId) {
                    hashMap.put("type", "1");
                    MovieStatistics.logView(this.context, "b_movie_8gmwl6bu_mv", hashMap, this.context.getString(R.string.show_list_cid));
                    return;
                }
                MovieStatistics.logView(this.context, "b_movie_6ly6ma5z_mv", hashMap, this.context.getString(R.string.show_list_cid));
            } else {
                HomeSecretEntranceListInfo.HomeSecretEntranceInfo homeSecretEntranceInfo = (HomeSecretEntranceListInfo.HomeSecretEntranceInfo) getItem(i);
                HashMap hashMap2 = new HashMap();
                // The map is built the same way as in onBindViewHolder, so view and click events
                // carry the same parameters.
                hashMap2.put("index", Integer.valueOf(i));
                if (this.usePoiId) {
                    hashMap2.put("poi_id", homeSecretEntranceInfo.poiId);
                    MovieStatistics.logView(this.context, "b_movie_hoho1oow_mv", hashMap2, this.context.getString(R.string.show_list_cid));
                    MovieStatistics.logView(this.context, "b_movie_kzno2otk_mv", hashMap2, this.context.getString(R.string.show_list_cid));
                    return;
                }
                hashMap2.put("id", homeSecretEntranceInfo.poiId);
                hashMap2.put("type", "1");
                MovieStatistics.logView(this.context, "b_movie_ydqiv2hv_mv", hashMap2, this.context.getString(R.string.show_list_cid));
            }
        }
    }

    /**
     * Public static entry point that lets MoreClickListener reach the private openMoreList.
     */
    public static void onMoreClick(SecretEntranceAdapter secretEntranceAdapter, String str, View view) {
        secretEntranceAdapter.openMoreList(str, view);
    }

    /**
     * Public static entry point that lets ItemClickListener reach the private openItemDetail.
     */
    public static void onItemClick(SecretEntranceAdapter secretEntranceAdapter, Map map, HomeSecretEntranceListInfo.HomeSecretEntranceInfo homeSecretEntranceInfo, View view) {
        secretEntranceAdapter.openItemDetail(map, homeSecretEntranceInfo, view);
    }
}
