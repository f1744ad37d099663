/*
 * Shows a horizontal list of live-show cards on the home page, fetching the data, trimming long
 * lists and logging views and clicks. HomeShowListBlock.onLoaded requests the list off the main
 * thread, maps the response into a single-tab TabGroup in toBlockModel, and hands it to setData on
 * success or hides the block on failure. In both cases it reports the outcome through loadSubject.
 * The nested Adapter renders WonderfulShowDetail cards and an optional show-more card, whose cover
 * uses the posters of shows cut from the list. Each method first asks PatchProxy whether a
 * redirect is registered on changeQuickRedirect and, if so, hands the call to accessDispatch
 * instead of running its own body.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.ActiveItemRecycleView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.HomeShowListInfo;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HomeShowListBlock extends MovieShowListBlock<HomeShowListInfo.WonderfulShowDetail, Object> implements ApproveUserProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Adapter reference that release() drops; the list adapter itself comes from
     * createFirstAdapter.
     */
    public Adapter adapter;

    /**
     * When PatchProxy reports a redirect, the call is dispatched through it after the parent
     * constructor has already run.
     */
    public HomeShowListBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ebdc5eff70f4c745cf1954493e178cd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ebdc5eff70f4c745cf1954493e178cd6");
        }
    }

    /**
     * Supplies the adapter for the block's only list; every item, show or show-more, goes through
     * it.
     */
    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2da7513f5ab0c57b31b0d67e5b784c74", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2da7513f5ab0c57b31b0d67e5b784c74");
        }
        return new Adapter(this.context);
    }

    /**
     * Returning null leaves the block with a single list; toBlockModel likewise builds its
     * TabGroup with no second tab.
     */
    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        return null;
    }

    /**
     * The flag is passed straight to getHomeShowList as its first argument, and the sales channel
     * comes from a string resource.
     */
    @Override
    public final void onLoaded(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, this, changeQuickRedirect, false, "01b94ad9fa3a12f2c0662f21b13d405f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bool}, this, changeQuickRedirect, false, "01b94ad9fa3a12f2c0662f21b13d405f");
        } else {
            // The channel resource must parse as an int, or Integer.parseInt throws before any
            // request is made. The response is received on the main thread, mapped, and routed to
            // onDataLoaded or onLoadError. The subscription is kept in subscriptions with the
            // block's other subscriptions.
            this.subscriptions.add(MovieService.getInstance(this.context).getHomeShowList(bool.booleanValue(), Integer.parseInt(getResources().getString(R.string.home_show_sell_channel))).compose(RxSchedulers.<HomeShowListInfo>ioToMainTransformer()).map(info -> toBlockModel(this, info)).subscribe(model -> onDataLoaded(this, model), throwable -> onLoadError(this, throwable)));
        }
    }

    /**
     * Wraps the whole response as one tab; the TabGroup's second slot is null because this block
     * has no second list.
     */
    public static MovieShowListBlock.TabGroup toBlockModel(HomeShowListBlock homeShowListBlock, HomeShowListInfo homeShowListInfo) {
        if (PatchProxy.isSupport(new Object[]{homeShowListBlock, homeShowListInfo}, null, changeQuickRedirect, true, "230477cfd759c4fdb73e0f40d78eef58", 4611686018427387904L)) {
            return (MovieShowListBlock.TabGroup) PatchProxy.accessDispatch(new Object[]{homeShowListBlock, homeShowListInfo}, null, changeQuickRedirect, true, "230477cfd759c4fdb73e0f40d78eef58");
        }
        MovieShowListBlock.TabBlock blockInfo = new MovieShowListBlock.TabBlock();
        // The tab title is the floor bean's first tab name, or the fixed default title when the
        // floor bean is missing or that name is empty, so the name set here is never empty.
        blockInfo.name = (homeShowListBlock.floorBean == null || TextUtils.isEmpty(homeShowListBlock.floorBean.getTabName(0))) ? "精彩演出" : homeShowListBlock.floorBean.getTabName(0);
        // On a null response the tab keeps its default items and total; otherwise total is the
        // number of returned shows, e.g. 20 shows gives total 20.
        if (homeShowListInfo != null) {
            blockInfo.items = homeShowListInfo.data;
            blockInfo.total = blockInfo.items.size();
        }
        return new MovieShowListBlock.TabGroup(blockInfo, null);
    }

    /**
     * Success path of onLoaded, running on the main thread.
     */
    public static void onDataLoaded(HomeShowListBlock homeShowListBlock, MovieShowListBlock.TabGroup blockModel) {
        if (PatchProxy.isSupport(new Object[]{homeShowListBlock, blockModel}, null, changeQuickRedirect, true, "d4eef2a8fba153b0d9c857f0599579a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{homeShowListBlock, blockModel}, null, changeQuickRedirect, true, "d4eef2a8fba153b0d9c857f0599579a2");
            return;
        }
        // The data is bound before listeners on loadSubject hear TRUE, so they observe a block
        // that already shows its items.
        homeShowListBlock.setData(blockModel);
        homeShowListBlock.loadSubject.onNext(Boolean.TRUE);
    }

    /**
     * Error path of onLoaded; it also receives exceptions thrown while mapping the response in
     * toBlockModel.
     */
    public static void onLoadError(HomeShowListBlock homeShowListBlock, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{homeShowListBlock, th}, null, changeQuickRedirect, true, "e98f411f8612e3fd3903973187f02617", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{homeShowListBlock, th}, null, changeQuickRedirect, true, "e98f411f8612e3fd3903973187f02617");
            return;
        }
        // The failure is logged with the block's context before the block is hidden.
        MovieCodeLog.e("首页精彩演出加载失败", th, homeShowListBlock.getContext());
        // On failure the block reports itself not visible and hides itself completely.
        homeShowListBlock.loadSubject.onNext(Boolean.FALSE);
        homeShowListBlock.setVisibility(View.GONE);
    }

    /**
     * Binds a tab group and logs the block's view events each time it is called, not only on first
     * display.
     */
    @Override
    public final void setData(MovieShowListBlock.TabGroup blockModel) {
        if (PatchProxy.isSupport(new Object[]{blockModel}, this, changeQuickRedirect, false, "1cb204f2c2bd0dc15561346bd4fb2b59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{blockModel}, this, changeQuickRedirect, false, "1cb204f2c2bd0dc15561346bd4fb2b59");
            return;
        }
        // The type is set to 0 before the parent binds the data.
        setType(0);
        super.setData(blockModel);
        MovieStatistics.logView(this.context, "b_movie_p38hl96u_mv", this.context.getString(R.string.show_list_cid));
        // A TabGroup built by toBlockModel always has a non-empty tab name, so on that path the
        // tab view event is always sent.
        if (!TextUtils.isEmpty(blockModel.firstTab.name)) {
            sendStatistics(false, "show", "b_movie_nmw7sbd1_mv", false);
        }
    }

    /**
     * The parent's click handling runs first; the two id checks that follow are independent, so
     * only views with these ids add statistics.
     */
    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "09325cda4f93729e03e17f816e68239c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "09325cda4f93729e03e17f816e68239c");
            return;
        }
        super.onClick(view);
        int id = view.getId();
        // A tap on the title only logs a click here, with no navigation.
        if (view.getId() == R.id.tv_title) {
            sendStatistics(true, "show", "b_movie_nmw7sbd1_mc", true);
        }
        // The "more" entry logs a click and opens the show page URL from CopyWriterManager, the
        // same target as the show-more card in the adapter.
        if (id == R.id.ll_more_view) {
            sendStatistics(true, "show", "b_movie_oo4saiqm_mc", true);
            String url = CopyWriterManager.getInstance(getContext()).getString(R.string.movie_home_show_url);
            this.context.startActivity(MovieRouter.passThroughIntent(this.context, url));
        }
    }

    /**
     * Only a list that is an ActiveItemRecycleView is told to resume when a new item comes into
     * view; other list types are left alone.
     */
    @Override
    public final void onNewItemShow(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "0297bf5e9dc9a8930f175bc2be78b35f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "0297bf5e9dc9a8930f175bc2be78b35f");
            return;
        }
        if (this.firstList != null && (this.firstList instanceof ActiveItemRecycleView)) {
            ((ActiveItemRecycleView) this.firstList).notifyResume();
        }
    }

    /**
     * The parent releases first, and then the adapter reference is dropped.
     */
    @Override
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd8b2c9719165d3a7ae65ca9829f1f0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd8b2c9719165d3a7ae65ca9829f1f0c");
            return;
        }
        super.release();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    /**
     * The adapter holds show cards (WonderfulShowDetail) and at most one MovieShowListBlock.MoreItem.
     * It also keeps the posters of shows cut from the list for the show-more cover.
     */
    static class Adapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements ApproveUserProvider {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * View types returned by getItemViewType: 0 for a MoreItem and 1 for everything else,
         * which onCreateViewHolder maps to HolderShowMore and Holder.
         */
        public static final int NOMAL_MEDIA_ITEM = 1;
        public static final int SHOW_MORE_ITEM = 0;
        /**
         * Poster URLs of shows cut off by setData, in list order, with an empty string for shows
         * without a poster; onBindViewHolder passes them to the show-more cover.
         */
        public List<String> allImgList;
        public Context context;
        /**
         * Image loader obtained through ServiceLoaderFacade; it loads card posters asynchronously
         * and tag icons synchronously inside loadTagIcon.
         */
        public ImageLoader imageloader;
        /**
         * Draws the show-more cover from allImgList into that card's background, round image and
         * overlay views.
         */
        public BonusImageHelper itmMImgHandle;

        /**
         * The poster list starts empty, so a show-more card bound before any long list has arrived
         * gets an empty poster list.
         */
        public Adapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2e089221902295c6ba84e4d5d3678dbf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2e089221902295c6ba84e4d5d3678dbf");
                return;
            }
            this.itmMImgHandle = new BonusImageHelper();
            this.allImgList = new ArrayList();
            this.context = context;
            this.imageloader = ServiceLoaderFacade.load(context, ImageLoader.class);
        }

        /**
         * Any item that is not a MoreItem, including a null one, gets the show card type 1.
         */
        @Override
        public int getItemViewType(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "4a0e640b8343c31c98de02f0308c88ba", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "4a0e640b8343c31c98de02f0308c88ba")).intValue();
            }
            if (getItem(i) != null && (getItem(i) instanceof MovieShowListBlock.MoreItem)) {
                return 0;
            }
            return 1;
        }

        /**
         * Type 0 inflates the show-more layout and any other type inflates the show card layout,
         * matching getItemViewType.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bd2af7602eb15dfa3641d57a121e31f1", 4611686018427387904L)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, "bd2af7602eb15dfa3641d57a121e31f1");
            } else if (i == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_more, viewGroup, false);
                // dpToPx(0) is 0, so this clears whatever padding the show-more layout declares.
                inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new HolderShowMore(inflate);
            } else {
                return new Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_list, viewGroup, false));
            }
        }

        /**
         * Trims long lists before they reach the base adapter. Example with 20 items: indices 0 to
         * 11 are kept, then index 19 (the last item) is appended, for 13 rows, and the posters of
         * indices 12 to 18 (7 entries) go to allImgList. A list of 13 items or fewer is copied
         * whole.
         */
        @Override
        public void setData(List<Object> list) {
            if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "ff30e2caf7cc598bd13f1a2a7b7119e0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "ff30e2caf7cc598bd13f1a2a7b7119e0");
                return;
            }
            // Long lists keep the first 12 shows plus the trailing show-more item;
            // the posters of the shows left out feed the show-more cover.
            ArrayList arrayList = list.size() > 13 ? new ArrayList(list.subList(0, 12)) : new ArrayList(list);
            // The cut applies only above 13 items; with 14, index 12 is dropped from the list and
            // becomes the single poster entry. Short lists leave allImgList as it was.
            if (list.size() > 13) {
                this.allImgList.clear();
                arrayList.add(list.get(list.size() - 1));
                this.allImgList.clear();
                // The range stops before the last index because that item is the one kept as the
                // list's final row. Every item in it must be a WonderfulShowDetail, or the cast
                // below fails.
                List<Object> subList = list.subList(12, list.size() - 1);
                for (int i = 0; i < subList.size(); i++) {
                    this.allImgList.add(TextUtils.isEmpty(((HomeShowListInfo.WonderfulShowDetail) subList.get(i)).posterUrl) ? "" : ((HomeShowListInfo.WonderfulShowDetail) subList.get(i)).posterUrl);
                }
            }
            super.setData(arrayList);
        }

        /**
         * Null items bind nothing; MoreItem rows get the cover and the list link, and all other
         * items are treated as WonderfulShowDetail cards.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, "28c9f57b7843ad7f43e84edf0645eed0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, "28c9f57b7843ad7f43e84edf0645eed0");
                return;
            }
            // The show-more card hides its total count and always opens the same show page,
            // whatever the list length.
            if (getItem(i) != null) {
                if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                    HolderShowMore holderShowMore = (HolderShowMore) viewHolder;
                    holderShowMore.totalTv.setVisibility(View.GONE);
                    this.itmMImgHandle.bindPosters(this.context, this.allImgList, holderShowMore.imgBg, holderShowMore.imgO, holderShowMore.imgMgl);
                    viewHolder.itemView.setOnClickListener(view -> onShowMoreClick(this, view));
                    return;
                }
                HomeShowListInfo.WonderfulShowDetail wonderfulShowDetail = (HomeShowListInfo.WonderfulShowDetail) getItem(i);
                Holder holder = (Holder) viewHolder;
                // Poster corners use a 6dp radius, the same as the show-more cover image in
                // HolderShowMore.
                holder.showPost.setRadiusDp(6.0f);
                // The poster is requested resized to 107 by 149 through ImageUrlUtils.
                String sizedUrl = ImageUrlUtils.getResizedUrl(wonderfulShowDetail.posterUrl, new int[]{107, 149});
                try {
                    // An empty score or exactly "0.0" hides the score; so does any exception from
                    // the score text builder, so a bad score string never breaks the bind.
                    if (TextUtils.isEmpty(wonderfulShowDetail.score) || wonderfulShowDetail.score.equals("0.0")) {
                        holder.scoreText.setVisibility(View.GONE);
                    } else {
                        holder.scoreText.setVisibility(View.VISIBLE);
                        holder.scoreText.setText(WishScoreTextBuilder.buildStringScoreText(wonderfulShowDetail.score, this.mContext.getApplicationContext()));
                    }
                } catch (Exception e) {
                    holder.scoreText.setVisibility(View.GONE);
                }
                // The same empty-show drawable is used both while loading and on error.
                this.imageloader.loadWithPlaceHoderAndError(holder.showPost, sizedUrl, R.drawable.movie_home_show_empty, R.drawable.movie_home_show_empty);
                holder.showTitle.setText(wonderfulShowDetail.projectName);
                holder.showLabel.setText(wonderfulShowDetail.tagText);
                // tagType 4 and 3 get their own label backgrounds, and every other value gets the
                // third one.
                if (wonderfulShowDetail.tagType == 4) {
                    holder.showLabelLayout.setBackgroundResource(R.drawable.movie_show_item_label1);
                } else if (wonderfulShowDetail.tagType == 3) {
                    holder.showLabelLayout.setBackgroundResource(R.drawable.movie_show_item_label2);
                } else {
                    holder.showLabelLayout.setBackgroundResource(R.drawable.movie_show_item_label3);
                }
                // Holders are recycled, so any icon load still running for the previous item is
                // cancelled first; otherwise its bitmap could land on this card.
                if (holder.tagIconSubscription != null) {
                    holder.tagIconSubscription.unsubscribe();
                }
                // The icon bitmap is loaded on an io thread and applied on the main thread, and
                // the subscription is kept on the holder so the next bind can cancel it.
                holder.tagIconSubscription = rx.Observable.create((rx.Observable.OnSubscribe<Bitmap>) subscriber -> loadTagIcon(this, wonderfulShowDetail, subscriber)).compose(RxSchedulers.<Bitmap>ioToMainTransformer()).doOnNext(bitmap -> bindTagIcon(holder, bitmap)).subscribe();
                // The index logged on click is the position at bind time, captured by the
                // listener.
                viewHolder.itemView.setOnClickListener(view -> onShowItemClick(this, wonderfulShowDetail, i, view));
            }
        }

        /**
         * Logs the show-more click with click_type "show", then opens the same CopyWriterManager
         * show URL as the block's "more" entry.
         */
        public static void onShowMoreClick(Adapter adapter, View view) {
            if (PatchProxy.isSupport(new Object[]{adapter, view}, null, changeQuickRedirect, true, "4451793886a2cf683f028f9371f009d9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{adapter, view}, null, changeQuickRedirect, true, "4451793886a2cf683f028f9371f009d9");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("click_type", "show");
            MovieStatistics.logClick(adapter.context, "b_movie_jodqqlnh_mc", hashMap, adapter.context.getResources().getString(R.string.show_list_cid));
            String url = CopyWriterManager.getInstance(adapter.context).getString(R.string.movie_home_show_url);
            adapter.context.startActivity(MovieRouter.passThroughIntent(adapter.context, url));
        }

        /**
         * Runs on the io thread for each bind. Any exception from the icon load is swallowed, so
         * the subscriber always receives a bitmap or null, and the label falls back to text only.
         */
        public static void loadTagIcon(Adapter adapter, HomeShowListInfo.WonderfulShowDetail wonderfulShowDetail, rx.Subscriber subscriber) {
            Bitmap bitmap = null;
            if (PatchProxy.isSupport(new Object[]{adapter, wonderfulShowDetail, subscriber}, null, changeQuickRedirect, true, "bc5e43f36ebaa187c951afe1d8c11694", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{adapter, wonderfulShowDetail, subscriber}, null, changeQuickRedirect, true, "bc5e43f36ebaa187c951afe1d8c11694");
                return;
            }
            try {
                // The tag icon is requested resized to 13 by 13.
                bitmap = adapter.imageloader.loadBitmap(ImageUrlUtils.getResizedUrl(wonderfulShowDetail.tagIcon, new int[]{13, 13}));
            } catch (Exception e) {
                // a failed icon load leaves the label without an icon
            }
            // Only onNext is emitted here; bindTagIcon receives null when loading failed.
            subscriber.onNext(bitmap);
        }

        /**
         * Sets the label padding in both branches, so a recycled holder never keeps the previous
         * item's icon layout.
         */
        public static void bindTagIcon(Holder holder, Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{holder, bitmap}, null, changeQuickRedirect, true, "9f78442bf6a7e4bf214fd07c164662db", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, bitmap}, null, changeQuickRedirect, true, "9f78442bf6a7e4bf214fd07c164662db");
            } else if (bitmap != null) {
                holder.labIv.setVisibility(View.VISIBLE);
                holder.showLabelLayout.setPadding(DimensionUtils.dpToPx(1.0f), 0, DimensionUtils.dpToPx(4.0f), 0);
                holder.labIv.setImageBitmap(bitmap);
            } else {
                holder.showLabelLayout.setPadding(DimensionUtils.dpToPx(4.0f), 0, DimensionUtils.dpToPx(4.0f), 0);
                holder.labIv.setVisibility(View.GONE);
            }
        }

        /**
         * Logs the card click with the show id, the bind-time index and click_type, then opens the
         * show's own URL in a web page.
         */
        public static void onShowItemClick(Adapter adapter, HomeShowListInfo.WonderfulShowDetail wonderfulShowDetail, int i, View view) {
            if (PatchProxy.isSupport(new Object[]{adapter, wonderfulShowDetail, Integer.valueOf(i), view}, null, changeQuickRedirect, true, "c560c9d3a6062eb1c884aa905c962413", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{adapter, wonderfulShowDetail, Integer.valueOf(i), view}, null, changeQuickRedirect, true, "c560c9d3a6062eb1c884aa905c962413");
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("show_id", wonderfulShowDetail.projectId);
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("click_type", "show");
            MovieStatistics.logClick(adapter.context, "b_movie_txob193g_mc", hashMap, adapter.context.getResources().getString(R.string.show_list_cid));
            // The intent is built from mContext but started from the adapter's context field,
            // which the constructor set from the same context argument.
            adapter.context.startActivity(MovieRouter.webPageIntent2(adapter.mContext, wonderfulShowDetail.getUrl()));
        }

        /**
         * Exposure logging that mirrors the click events: the show-more card logs only click_type,
         * and show cards also log show_id and index.
         */
        @Override
        public void onNewItemShow(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "ce670c530e5aa7200026343e94ce5d0e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, "ce670c530e5aa7200026343e94ce5d0e");
                return;
            }
            // Null items log nothing, and non-MoreItem items are cast to WonderfulShowDetail as in
            // onBindViewHolder.
            if (getItem(i) != null) {
                if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("click_type", "show");
                    MovieStatistics.logView(this.context, "b_movie_jodqqlnh_mv", hashMap, this.context.getString(R.string.show_list_cid));
                    return;
                }
                HomeShowListInfo.WonderfulShowDetail wonderfulShowDetail = (HomeShowListInfo.WonderfulShowDetail) getItem(i);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("show_id", wonderfulShowDetail.projectId);
                hashMap2.put("index", Integer.valueOf(i));
                hashMap2.put("click_type", "show");
                MovieStatistics.logView(this.context, "b_movie_txob193g_mv", hashMap2, this.context.getString(R.string.show_list_cid));
            }
        }
    }

    /**
     * View holder for the show-more card. Its round image, overlay and background views receive
     * the poster cover from BonusImageHelper, and its total text is hidden on every bind.
     */
    public static class HolderShowMore extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imgBg;
        public View imgMgl;
        public RoundImageView imgO;
        public TextView totalTv;

        public HolderShowMore(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0d4be7681b1349e936507f6602ccf698", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0d4be7681b1349e936507f6602ccf698");
                return;
            }
            this.totalTv = (TextView) view.findViewById(R.id.total);
            this.imgO = (RoundImageView) view.findViewById(R.id.image_one);
            // The round cover image uses the same 6dp radius as the show card posters.
            this.imgO.setRadiusDp(6.0f);
            this.imgMgl = view.findViewById(R.id.image_mongolia);
            this.imgBg = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * View holder for a show card, with the poster, title, score, tag label with its background
     * and the optional tag icon.
     */
    static class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView labIv;
        /**
         * Pending tag-icon load for the item currently bound; onBindViewHolder cancels it before
         * starting the next one.
         */
        public rx.Subscription tagIconSubscription;
        public TextView scoreText;
        public RoundImageView showPost;
        public TextView showLabel;
        public LinearLayout showLabelLayout;
        public TextView showTitle;

        public Holder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f5b18feaaf9f821829515bc0fea30d85", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f5b18feaaf9f821829515bc0fea30d85");
                return;
            }
            this.showPost = (RoundImageView) view.findViewById(R.id.iv_show);
            this.showLabel = (TextView) view.findViewById(R.id.show_label);
            this.showTitle = (TextView) view.findViewById(R.id.show_title);
            this.scoreText = (TextView) view.findViewById(R.id.score_text);
            this.showLabelLayout = (LinearLayout) view.findViewById(R.id.show_label_bg);
            this.labIv = (ImageView) view.findViewById(R.id.iv_label);
        }
    }
}
