/*
 * Fetches a home-page list of drama items from MovieService, shows it in a block, and hides the
 * block when there is too little to show. onLoaded requests the list through ioToMainTransformer,
 * toBlockModel wraps its recordList into a single TabGroup, and onDataLoaded or onLoadError then
 * either hands that to setData or hides the block; both paths report true or false on loadSubject.
 * Adapter keeps the first ten entries plus the trailing one, draws a MoreItem as a poster collage,
 * and sends item, buy and show-more taps to MovieRouter pass-through intents along with
 * MovieStatistics click events. Most methods first offer their arguments to PatchProxy through the
 * class's changeQuickRedirect field, and they return the dispatched result when isSupport reports
 * true.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.meituan.android.movie.tradebase.home.bean.HomeDramaListInfo;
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
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class HomeDramaListBlock extends MovieShowListBlock<HomeDramaListInfo.DramaDetail, Object> implements ApproveUserProvider {

    /**
     * Shared by every instance and read at the top of most methods. When PatchProxy.isSupport
     * accepts it, that call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which the adapter position goes into the statistics params, next to
     * performance_id, for item clicks and exposures.
     */
    private static final String INDEX_NAME = "index";
    /**
     * Only read in Adapter.setData, where MAX_SIZE + 5 = 15 caps the end index of the poster
     * window for the show-more card.
     */
    private static final int MAX_SIZE = 10;
    public Adapter adapter;

    public HomeDramaListBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fef2b389c7916dc8b4ade73c90d57b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fef2b389c7916dc8b4ade73c90d57b1");
        }
    }

    /**
     * Returns a fresh Adapter on the block's context each time the parent asks for the first
     * list's adapter.
     */
    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final BaseRecyclerAdapter createFirstAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dcfbbdc37f6e67f419616856280b813a", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dcfbbdc37f6e67f419616856280b813a");
        }
        return new Adapter(this.context);
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void onLoaded(Boolean forceReload) {
        Object[] objArr = {forceReload};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01a9d6b72338c698011689906e757afc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01a9d6b72338c698011689906e757afc");
            return;
        }
        // forceReload goes straight to getHomeDramaList. After the ioToMainTransformer step,
        // toBlockModel turns the response into a TabGroup and then onDataLoaded or onLoadError
        // runs. The subscription is kept in the parent's subscriptions collection.
        this.subscriptions.add(MovieService.getInstance(this.context).getHomeDramaList(forceReload.booleanValue()).compose(RxSchedulers.<HomeDramaListInfo>ioToMainTransformer())
                .map(info -> toBlockModel(this, info))
                .subscribe(model -> onDataLoaded(this, model), throwable -> onLoadError(this, throwable)));
    }

    /**
     * The name is the first tab name from floorBean, or "沉浸剧场" when there is no floorBean or that
     * name is empty. A null response leaves items and total at the TabBlock defaults.
     */
    public static TabGroup toBlockModel(HomeDramaListBlock homeDramaListBlock, HomeDramaListInfo homeDramaListInfo) {
        Object[] objArr = {homeDramaListBlock, homeDramaListInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "855ecd29cdf8d9df0bf05412d10151e4", 4611686018427387904L)) {
            return (TabGroup) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "855ecd29cdf8d9df0bf05412d10151e4");
        }
        // A new TabBlock is built for each response, so a reload never carries items over from an
        // earlier one.
        TabBlock blockInfo = new TabBlock();
        blockInfo.name = (homeDramaListBlock.floorBean == null || TextUtils.isEmpty(homeDramaListBlock.floorBean.getTabName(0))) ? "沉浸剧场" : homeDramaListBlock.floorBean.getTabName(0);
        if (homeDramaListInfo != null) {
            blockInfo.items = homeDramaListInfo.recordList;
            // total is the full record count, before the ten-entry trim that Adapter.setData
            // applies later.
            blockInfo.total = homeDramaListInfo.recordList.size();
        }
        // The second group is null, which matches createSecondAdapter returning null.
        return new TabGroup(blockInfo, null);
    }

    public static void onDataLoaded(HomeDramaListBlock homeDramaListBlock, TabGroup blockModel) {
        Object[] objArr = {homeDramaListBlock, blockModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "74bbfcd64e3c7d2c51dfaf123864177e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "74bbfcd64e3c7d2c51dfaf123864177e");
            return;
        }
        // Visibility, the loadSubject signal and the exposure log are all decided in setData.
        homeDramaListBlock.setData(blockModel);
    }

    public static void onLoadError(HomeDramaListBlock homeDramaListBlock, Throwable th) {
        Object[] objArr = {homeDramaListBlock, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "21f914d4519c2aede1c6b70cf342a1de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "21f914d4519c2aede1c6b70cf342a1de");
            return;
        }
        // The failure is logged with the block's context. loadSubject then gets false and the
        // block collapses to GONE, the same outcome as a list that is too short.
        MovieCodeLog.e("首页剧本杀加载失败", th, homeDramaListBlock.getContext());
        homeDramaListBlock.loadSubject.onNext(Boolean.FALSE);
        homeDramaListBlock.setVisibility(View.GONE);
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void setData(TabGroup blockData) {
        Object[] objArr = {blockData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d9e894b396117399336ac46e95d9d52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d9e894b396117399336ac46e95d9d52");
        } else if (blockData.firstCount() > 3) {
            setVisibility(View.VISIBLE);
            this.loadSubject.onNext(Boolean.TRUE);
            // setType(0) is applied before the data reaches the parent's setData.
            setType(0);
            super.setData(blockData);
            // A view exposure is logged each time data is shown, forced reloads included.
            MovieStatistics.logView(this.context, "b_movie_pd25gwtt_mv", null, this.context.getResources().getString(R.string.show_list_cid));
        } else {
            setVisibility(View.GONE);
            this.loadSubject.onNext(Boolean.FALSE);
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "24081ce92ccc48523f5423aba60a1d90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "24081ce92ccc48523f5423aba60a1d90");
            return;
        }
        // The parent's click handling runs first for every view. Only the more view adds the
        // block-specific statistics and navigation.
        super.onClick(v);
        if (v.getId() == R.id.ll_more_view) {
            sendStatistics(true, "show", "b_movie_qk1sucpr_mc", true);
            // The destination is the CopyWriterManager string for movie_home_drama_url.
            // Adapter.onShowMoreClick uses the same lookup, so the header and the show-more card
            // open the same URL.
            String defaultUrl = CopyWriterManager.getInstance(getContext()).getString(R.string.movie_home_drama_url);
            Context context2 = this.context;
            context2.startActivity(MovieRouter.passThroughIntent(context2, defaultUrl));
        }
    }

    /**
     * When the block is reported shown, firstList is told to resume only if it is an
     * ActiveItemRecycleView; otherwise nothing happens.
     */
    @Override // com.drarevel.android.common.view.ApproveUserProvider
    public final void onNewItemShow(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ebfa8f8d1182ed21ffe30dd7a545433a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ebfa8f8d1182ed21ffe30dd7a545433a");
        } else if (this.firstList instanceof ActiveItemRecycleView) {
            ((ActiveItemRecycleView) this.firstList).notifyResume();
        }
    }

    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79c578a5abb3e894e322ee6dee9854a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79c578a5abb3e894e322ee6dee9854a0");
            return;
        }
        // The parent's release runs before the adapter field is cleared.
        super.release();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    /**
     * There is no second adapter, matching the null second group from toBlockModel. This method
     * has no PatchProxy check.
     */
    @Override // com.meituan.android.movie.tradebase.home.view.MovieShowListBlock
    public final BaseRecyclerAdapter createSecondAdapter() {
        return null;
    }

    /**
     * Holder for the show-more card. Adapter.onBindViewHolder hides totalTv and fills imgBg, imgO
     * and imgMgl through BonusImageHelper.
     */
    public static class HolderShowMore extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imgBg;
        public View imgMgl;
        public RoundImageView imgO;
        public TextView totalTv;

        public HolderShowMore(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a298df0e46e10f9cc659023384ad97a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a298df0e46e10f9cc659023384ad97a");
                return;
            }
            this.totalTv = (TextView) itemView.findViewById(R.id.total);
            this.imgO = (RoundImageView) itemView.findViewById(R.id.image_one);
            // The corner radius of the front poster is set once, when the holder is created, not
            // on each bind.
            this.imgO.setRadiusDp(6.0f);
            this.imgMgl = itemView.findViewById(R.id.image_mongolia);
            this.imgBg = (ImageView) itemView.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Holder for one drama entry (poster, short name, score line and buy button), all filled in
     * Adapter.onBindViewHolder.
     */
    static class Holder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView buy;
        public RoundImageView showPost;
        public TextView showTitle;
        public TextView scoreText;

        public Holder(View itemView) {
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7536ba79d770125fb8b05a82771a5991", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7536ba79d770125fb8b05a82771a5991");
                return;
            }
            this.showPost = (RoundImageView) itemView.findViewById(R.id.iv_show);
            this.showTitle = (TextView) itemView.findViewById(R.id.show_title);
            this.scoreText = (TextView) itemView.findViewById(R.id.score_text);
            this.buy = (TextView) itemView.findViewById(R.id.bt_buy);
        }
    }

    /**
     * Adapter over a mixed list in which MoreItem entries use view type 0 and everything else uses
     * type 1.
     */
    static class Adapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements ApproveUserProvider {
        public static final int NOMAL_MEDIA_ITEM = 1;
        public static final int SHOW_MORE_ITEM = 0;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Up to four poster URLs for the show-more card, rebuilt on every setData call.
         */
        public List<String> allImgList;
        public Context context;
        public ImageLoader imageloader;
        public BonusImageHelper itmMImgHandle;

        public Adapter(Context context2) {
            super(context2);
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e077944b93dfaf960ff8978d10d928ef", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e077944b93dfaf960ff8978d10d928ef");
                return;
            }
            this.itmMImgHandle = new BonusImageHelper();
            this.allImgList = new ArrayList();
            this.context = context2;
            // The ImageLoader is resolved once per adapter through ServiceLoaderFacade and reused
            // for every bind.
            this.imageloader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        }

        @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemViewType(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc5f4f2bfe7ef85e29e1fc251b195a86", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc5f4f2bfe7ef85e29e1fc251b195a86")).intValue();
            } else if (getItem(position) == null || !(getItem(position) instanceof MovieShowListBlock.MoreItem)) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73c26f0bc19abca24902860bd095d2a1", 4611686018427387904L)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73c26f0bc19abca24902860bd095d2a1");
            }
            if (viewType == 0) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
                // dpToPx(0.0f) sets the bottom padding to zero, so the inflated show-more view
                // ends up with no padding on any side.
                itemView.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new HolderShowMore(itemView);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_drama_list, parent, false);
            return new Holder(view);
        }

        @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter
        public void setData(List<Object> data) {
            ArrayList<Object> tmpList;
            Object[] objArr = {data};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c7c7b542471c7a8d7bda1bb925762f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c7c7b542471c7a8d7bda1bb925762f5");
                return;
            }
            // Keep the first ten items plus the trailing entry of the list
            if (data.size() > 10) {
                // For example, 14 entries keep indices 0 to 9 plus 13, eleven in all; with 10 or
                // fewer entries the whole list is copied. Because it is a copy, later changes to
                // data do not reach the adapter's list.
                tmpList = new ArrayList<>(data.subList(0, 10));
                tmpList.add(data.get(data.size() - 1));
            } else {
                tmpList = new ArrayList<>(data);
            }
            // The list is cleared even when data has fewer than five entries, so posters from an
            // earlier list never show on a new card.
            this.allImgList.clear();
            // Posters shown on the show-more card
            if (data.size() - 5 >= 0) {
                // endSize = min(15, size), and the window is [endSize - 5, endSize - 1), which
                // always holds four entries. For example, 8 entries give indices 3 to 6, 20 give
                // 10 to 13, and 5 give 0 to 3. The entry at endSize - 1 is left out.
                int endSize = Math.min(HomeDramaListBlock.MAX_SIZE + 5, data.size());
                List<Object> logList = data.subList(endSize - 5, endSize - 1);
                for (int i = 0; i < logList.size(); i++) {
                    // Each window entry is cast to DramaDetail. A null or empty posterUrl is
                    // stored as an empty string, so the list still holds four slots.
                    this.allImgList.add(TextUtils.isEmpty(((HomeDramaListInfo.DramaDetail) logList.get(i)).posterUrl) ? "" : ((HomeDramaListInfo.DramaDetail) logList.get(i)).posterUrl);
                }
            }
            // The parent receives the trimmed copy, while allImgList was taken from the untrimmed
            // data.
            super.setData(tmpList);
        }

        @Override // com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            Object[] objArr = {viewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b34e85f560b9d4b33718656ebb4beed0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b34e85f560b9d4b33718656ebb4beed0");
            } else if (getItem(i) != null) {
                if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                    HolderShowMore holderShowMore = (HolderShowMore) viewHolder;
                    holderShowMore.totalTv.setVisibility(View.GONE);
                    // The card takes the posters from the latest setData, and its total text is
                    // hidden.
                    this.itmMImgHandle.bindPosters(this.context, this.allImgList, holderShowMore.imgBg, holderShowMore.imgO, holderShowMore.imgMgl);
                    holderShowMore.itemView.setOnClickListener(view -> onShowMoreClick(this, view));
                    return;
                }
                final HomeDramaListInfo.DramaDetail data = (HomeDramaListInfo.DramaDetail) getItem(i);
                Holder holder = (Holder) viewHolder;
                holder.showPost.setRadiusDp(6.0f);
                // The poster is requested resized to 107 by 149 through ImageUrlUtils. The same
                // empty-show drawable serves as both the placeholder and the error image.
                String posterUrl = ImageUrlUtils.getResizedUrl(data.posterUrl, new int[]{107, 149});
                ImageLoader imageLoader = this.imageloader;
                RoundImageView roundImageView = holder.showPost;
                int i2 = R.drawable.movie_home_show_empty;
                imageLoader.loadWithPlaceHoderAndError(roundImageView, posterUrl, i2, i2);
                holder.showTitle.setText(data.shortName);
                // The score line appears only above 1.0. A score of 8.5 is formatted with
                // WishScoreTextBuilder's decimalFormat and shown, while 1.0 or 0 hides it. The
                // else branch also resets a recycled holder.
                if (data.score > 1.0d) {
                    holder.scoreText.setVisibility(View.VISIBLE);
                    holder.scoreText.setText(WishScoreTextBuilder.buildStringScoreText(WishScoreTextBuilder.decimalFormat.get().format(data.score), this.mContext.getApplicationContext()));
                } else {
                    holder.scoreText.setVisibility(View.GONE);
                }
                // params is built once per bind and shared by the buy and item click handlers. Its
                // index is the position at bind time and stays as captured until the holder is
                // bound again.
                final Map<String, Object> params = new HashMap<>();
                params.put("performance_id", data.projectId);
                params.put(HomeDramaListBlock.INDEX_NAME, Integer.valueOf(i));
                // The buy button logs the same click event id and params as a tap on the whole
                // entry, then opens data.url.
                holder.buy.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cae813270972041c566f057f6fdd2a3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cae813270972041c566f057f6fdd2a3");
                            return;
                        }
                        Context context = Adapter.this.context;
                        MovieStatistics.logClick(context, "b_movie_ezbps88z_mc", params, context.getResources().getString(R.string.show_list_cid));
                        Context context2 = Adapter.this.context;
                        context2.startActivity(MovieRouter.passThroughIntent(context2, data.url));
                    }
                });
                // A tap on the rest of the entry goes through onItemClick.
                holder.itemView.setOnClickListener(view -> onItemClick(this, params, data, view));
            }
        }

        /**
         * Logs the show-more click with no params, then opens the CopyWriterManager drama URL, the
         * same destination as the block's more view.
         */
        public static void onShowMoreClick(Adapter adapter, View view) {
            Object[] objArr = {adapter, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "db595ebfdb873a0201b7f32680cb5ffb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "db595ebfdb873a0201b7f32680cb5ffb");
                return;
            }
            Context context = adapter.context;
            MovieStatistics.logClick(context, "b_movie_hqrrqqpk_mc", null, context.getResources().getString(R.string.show_list_cid));
            String defaultUrl = CopyWriterManager.getInstance(adapter.context).getString(R.string.movie_home_drama_url);
            Context context3 = adapter.context;
            context3.startActivity(MovieRouter.passThroughIntent(context3, defaultUrl));
        }

        public static void onItemClick(Adapter adapter, Map params, HomeDramaListInfo.DramaDetail data, View view) {
            Object[] objArr = {adapter, params, data, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a8f734a3c6e247a051929ed831413a5b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a8f734a3c6e247a051929ed831413a5b");
                return;
            }
            Context context = adapter.context;
            MovieStatistics.logClick(context, "b_movie_ezbps88z_mc", params, context.getResources().getString(R.string.show_list_cid));
            // The intent is built with mContext and data.getUrl() but started from the adapter's
            // context field.
            adapter.context.startActivity(MovieRouter.passThroughIntent(adapter.mContext, data.getUrl()));
        }

        /**
         * Exposure counterpart of the click handlers. The show-more card logs its own view id with
         * no params; a drama entry logs b_movie_ezbps88z_mv with performance_id and index, the
         * same params as its clicks.
         */
        @Override // com.drarevel.android.common.view.ApproveUserProvider
        public void onNewItemShow(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c1f0a989ba1a340a0b50fe2f1f3d7a9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c1f0a989ba1a340a0b50fe2f1f3d7a9");
            } else if (getItem(position) != null) {
                Object obj = getItem(position);
                if (obj instanceof MovieShowListBlock.MoreItem) {
                    Context context = this.context;
                    MovieStatistics.logView(context, "b_movie_hqrrqqpk_mv", null, context.getResources().getString(R.string.show_list_cid));
                    return;
                }
                HomeDramaListInfo.DramaDetail data = (HomeDramaListInfo.DramaDetail) getItem(position);
                Map<String, Object> params = new HashMap<>();
                params.put("performance_id", data.projectId);
                params.put(HomeDramaListBlock.INDEX_NAME, Integer.valueOf(position));
                Context context2 = this.context;
                MovieStatistics.logView(context2, "b_movie_ezbps88z_mv", params, context2.getResources().getString(R.string.show_list_cid));
            }
        }
    }
}
