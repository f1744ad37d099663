/*
 * Shows a home-page row of online videos, fetched from MovieService and shown through the one list
 * that MovieShowListBlock manages. onLoaded starts an Rx chain with these steps: buildData turns
 * the response into a one-tab TabGroup, isDataValid drops groups whose firstCount is under 4, and
 * setData binds the rest, while errors go to onLoadError. Both failure paths push FALSE to
 * loadSubject and hide the view, and success pushes TRUE. VideoHallAdapter keeps at most 12 videos
 * plus the last entry, then binds video cards and a more card, routes clicks and logs exposures.
 * Most methods first ask PatchProxy whether a patch handles them and, if so, forward the call
 * there and skip their own body.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.ResumeNotifier;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.HomeVideoHallListInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HomeVideoHallView extends MovieShowListBlock<HomeVideoHallListInfo.VideoHallItemInfo, Object> implements PositionCallback {
    /**
     * Patch hook: when PatchProxy.isSupport accepts a method's id against this field, that call
     * goes to accessDispatch instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared in release; createFirstAdapter returns a new VideoHallAdapter without storing it
     * here.
     */
    public VideoHallAdapter adapter;

    /**
     * Every position of the list may be selected.
     */
    @Override
    public final boolean canSelect(int i) {
        return true;
    }

    public HomeVideoHallView(Context context) {
        // The base constructor runs before the patch check, so a patch can only add to its setup,
        // not replace it.
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14405054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14405054);
        }
    }

    @Override
    public final BaseRecyclerAdapter createFirstAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10283218)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10283218);
        }
        return new VideoHallAdapter(this.context);
    }

    /**
     * No second list: buildData also passes null as the second part of the TabGroup.
     */
    @Override
    public final BaseRecyclerAdapter createSecondAdapter() {
        return null;
    }

    @Override
    public final void onLoaded(Boolean bool) {
        Object[] objArr = {bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4392462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4392462);
            return;
        }
        // The flag is passed to getVideoHall2 unchanged. The steps run in order: map builds the
        // TabGroup, filter may drop it, and only a surviving group reaches VideoHallSuccessAction.
        // A short list therefore never reaches setData, and its hiding and reporting happen inside
        // isDataValid. Any error on the way, including one thrown in map or filter, reaches
        // VideoHallErrorAction.
        MovieService.getInstance(this.context).getVideoHall2(bool.booleanValue()).compose(RxSchedulers.ioToMainTransformer()).map(new VideoHallMapper(this)).filter(new VideoHallFilter(this)).subscribe(new VideoHallSuccessAction(this), new VideoHallErrorAction(this));
    }

    /**
     * Wraps the response in a TabGroup whose second part is null. A null response still yields a
     * group around an unfilled TabBlock, which then goes through isDataValid like any other group.
     */
    private MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> buildData(HomeVideoHallListInfo homeVideoHallListInfo) {
        Object[] objArr = {homeVideoHallListInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5743270)) {
            return (MovieShowListBlock.TabGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5743270);
        }
        MovieShowListBlock.TabBlock<HomeVideoHallListInfo.VideoHallItemInfo> tabBlock = new MovieShowListBlock.TabBlock<>();
        if (homeVideoHallListInfo != null) {
            tabBlock.items = homeVideoHallListInfo.onlineMovieList;
            tabBlock.total = homeVideoHallListInfo.total;
            // Tab name uses floorBean's first tab name when floorBean exists and that name is
            // non-empty, and otherwise the response's own title.
            tabBlock.name = (this.floorBean == null || TextUtils.isEmpty(this.floorBean.getTabName(0))) ? homeVideoHallListInfo.title : this.floorBean.getTabName(0);
            // The block's title field carries the response's schemaUrl, not a display title.
            tabBlock.title = homeVideoHallListInfo.schemaUrl;
        }
        return new MovieShowListBlock.TabGroup<>(tabBlock, null);
    }

    // Hides the block and reports when fewer than 4 items are available
    private Boolean isDataValid(MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> tabGroup) {
        Object[] objArr = {tabGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16305599)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16305599);
        }
        // The side effects happen only here, before the return value is computed, so a dropped
        // group has already hidden the block by the time the filter discards it.
        if (tabGroup == null || tabGroup.firstCount() < 4) {
            this.loadSubject.onNext(Boolean.FALSE);
            setVisibility(View.GONE);
            Sniffer2.getInstance(this.context).report("MovieMainActivity", "data_empty", "首页星影放映厅模块接口数据少于等于4个", "vod/video/onlineMovies.json");
        }
        // Repeats the test inverted so the filter answer matches the hide decision: a group with 3
        // items gives FALSE and is dropped, one with 4 gives TRUE and moves on to setData.
        return Boolean.valueOf(tabGroup != null && tabGroup.firstCount() >= 4);
    }

    /**
     * Success end of the load chain, reached only for groups that isDataValid accepted.
     */
    private void updateAdapters(MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> tabGroup) {
        Object[] objArr = {tabGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4713822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4713822);
        } else {
            setData(tabGroup);
        }
    }

    /**
     * Error end of the chain. It logs the throwable, reports its message, then pushes FALSE and
     * hides the block, the same outcome as the short-data path in isDataValid.
     */
    private void onLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16347942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16347942);
            return;
        }
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页星影放映厅加载失败", th);
        Sniffer2.getInstance(this.context).report("MovieMainActivity", "update_error", "首页星影放映厅模块渲染失败", th.getMessage());
        this.loadSubject.onNext(Boolean.FALSE);
        setVisibility(View.GONE);
    }

    @Override
    public final void setData(MovieShowListBlock.TabGroup tabGroup) {
        Object[] objArr = {tabGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3353823)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3353823);
            return;
        }
        // Success is pushed to loadSubject before the base class binds the group, for both the
        // load chain and any direct caller.
        this.loadSubject.onNext(Boolean.TRUE);
        super.setData(tabGroup);
    }

    public final void refreshList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6723048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6723048);
            return;
        }
        // Redraws the adapter only when the environment's channel id is 1 and the base class has a
        // first adapter. In every other case the call does nothing.
        if (this.environment.getChannelId() == 1 && this.firstAdapter != null) {
            this.firstAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3149372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3149372);
        } else if (view.getId() == R.id.ll_more_view && this.tabData != null && !TextUtils.isEmpty(this.tabData.firstTitle())) {
            MovieStatistics.logClick(this.context, "b_movie_p1j9y8ut_mc", null, this.context.getResources().getString(R.string.show_list_cid));
            this.context.startActivity(MovieRouter.passThroughIntent(this.context, this.tabData.firstTitle()));
        }
    }

    @Override
    public final void scrollToCenter(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8902258)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8902258);
            return;
        }
        // Logs the block's own exposure, then lets the list report its item exposures when it
        // implements ResumeNotifier. The position argument plays no part.
        MovieStatistics.logView(this.context, "b_movie_vzr07t8q_mv", null, this.context.getResources().getString(R.string.show_list_cid));
        if (this.firstList instanceof ResumeNotifier) {
            ((ResumeNotifier) this.firstList).notifyResumeMge();
        }
    }

    @Override
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3851886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3851886);
            return;
        }
        // The base release runs first, then the adapter reference is dropped.
        super.release();
        if (this.adapter != null) {
            this.adapter = null;
        }
    }

    /**
     * Static bridges so the separate Rx callback classes in this package can reach the private
     * steps of the load chain.
     */
    public static MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> callBuildData(HomeVideoHallView view, HomeVideoHallListInfo info) {
        return view.buildData(info);
    }

    public static Boolean callIsDataValid(HomeVideoHallView view, MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> tabGroup) {
        return view.isDataValid(tabGroup);
    }

    public static void callOnLoadError(HomeVideoHallView view, Throwable th) {
        view.onLoadError(th);
    }

    public static void callUpdateAdapters(HomeVideoHallView view, MovieShowListBlock.TabGroup<HomeVideoHallListInfo.VideoHallItemInfo, Object, Object> tabGroup) {
        view.updateAdapters(tabGroup);
    }

    /**
     * Adapter mixing video cards (view type 1) with a more card (view type 0) that shows the total
     * and posters of the videos cut from the list.
     */
    public static final class VideoHallAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Posters of the videos that setData cuts, drawn on the more card. The list is cleared and
         * refilled on every setData.
         */
        public List<String> imageUrls;
        public BonusImageHelper imageHelper;
        public Context context;
        /**
         * Obtained once per adapter from ServiceLoaderFacade and used for every video poster.
         */
        public ImageLoader imageLoader;

        public VideoHallAdapter(Context context2) {
            super(context2);
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5311497)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5311497);
                return;
            }
            this.imageUrls = new ArrayList();
            this.imageHelper = new BonusImageHelper();
            this.context = context2;
            this.imageLoader = ServiceLoaderFacade.load(context2, ImageLoader.class);
        }

        @Override
        public final int getItemViewType(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11857066)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11857066)).intValue();
            } else if (getItem(i) == null || !(getItem(i) instanceof MovieShowListBlock.MoreItem)) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13400748)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13400748);
            }
            if (i == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_show_more, viewGroup, false);
                // Sets the bottom padding to dpToPx(0), replacing whatever bottom padding the
                // layout declared.
                inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new ShowMoreViewHolder(inflate);
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_video_hall_list, viewGroup, false);
            return new VideoHallViewHolder(inflate);
        }

        // Keeps the first 12 videos plus the trailing more item; the images of the rest go to the more card
        @Override
        public final void setData(List<Object> list) {
            ArrayList arrayList;
            Object[] objArr = {list};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10515572)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10515572);
                return;
            }
            this.imageUrls.clear();
            // Example: 20 entries show indices 0–11 plus index 19, which is 13 items. Indices
            // 12–18 add 7 URLs to imageUrls, and an empty img becomes an empty string so each cut
            // video still takes one slot.
            if (list.size() > 13) {
                ArrayList arrayList2 = new ArrayList(list.subList(0, 12));
                arrayList2.add(list.get(list.size() - 1));
                // Every entry between index 12 and the last is cast to VideoHallItemInfo, so that
                // range must hold only video items.
                List<Object> subList = list.subList(12, list.size() - 1);
                for (int i = 0; i < subList.size(); i++) {
                    this.imageUrls.add(TextUtils.isEmpty(((HomeVideoHallListInfo.VideoHallItemInfo) subList.get(i)).img) ? "" : ((HomeVideoHallListInfo.VideoHallItemInfo) subList.get(i)).img);
                }
                arrayList = arrayList2;
            } else {
                // With 13 or fewer entries the last entry is dropped and imageUrls stays empty;
                // for example, 13 entries show 12. remove(Object) changes the caller's list and
                // removes the first element equal to the last one. The list must be non-empty,
                // because get(size - 1) runs first.
                list.remove(list.get(list.size() - 1));
                arrayList = new ArrayList(list);
            }
            super.setData(arrayList);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Object[] objArr = {viewHolder, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10013185)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10013185);
                return;
            }
            // A null item is left unbound, matching the type-1 holder that getItemViewType gave
            // it.
            if (getItem(i) == null) {
                return;
            }
            if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                MovieShowListBlock.MoreItem moreItem = (MovieShowListBlock.MoreItem) getItem(i);
                String moreUrl = moreItem.moreInfo;
                int total = moreItem.total;
                ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) viewHolder;
                // The more card formats total through text_total, sizes itself as a poster and
                // draws imageUrls from the latest setData, so setData must run before this bind
                // for the posters to match the cut videos.
                showMoreViewHolder.totalText.setText(this.mContext.getResources().getString(R.string.text_total, Integer.valueOf(total)));
                TradeViewUtils.setPosterSize(showMoreViewHolder.itemView);
                this.imageHelper.bindPosters(this.mContext, this.imageUrls, showMoreViewHolder.defaultBgImage, showMoreViewHolder.imageOne, showMoreViewHolder.mongoliaView);
                // The click handler is built from this adapter and the MoreItem's moreInfo.
                showMoreViewHolder.itemView.setOnClickListener(new DataSource(this, moreUrl));
                return;
            }
            HomeVideoHallListInfo.VideoHallItemInfo videoHallItemInfo = (HomeVideoHallListInfo.VideoHallItemInfo) getItem(i);
            VideoHallViewHolder videoHallViewHolder = (VideoHallViewHolder) viewHolder;
            videoHallViewHolder.videoImage.setRadiusDp(6.0f);
            ImageUrlUtils.getResizedUrl(videoHallItemInfo.img, 74, 99);
            new LinearLayout.LayoutParams(DimensionUtils.dpToPx(74.0f), DimensionUtils.dpToPx(99.0f));
            new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            String imageUrl;
            LinearLayout.LayoutParams imageParams;
            LinearLayout.LayoutParams titleParams;
            LinearLayout.LayoutParams playNumParams;
            // Large screens use 81×109 dp posters with 81 dp-wide text. Other screens use 74×99 dp
            // posters with 78 dp-wide text. The image URL is resized with the same numbers as the
            // poster.
            if (TabletUtils.isLargeScreen()) {
                imageUrl = ImageUrlUtils.getResizedUrl(videoHallItemInfo.img, 81, 109);
                imageParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), DimensionUtils.dpToPx(109.0f));
                titleParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                playNumParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                imageUrl = ImageUrlUtils.getResizedUrl(videoHallItemInfo.img, 74, 99);
                imageParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(74.0f), DimensionUtils.dpToPx(99.0f));
                titleParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
                playNumParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The layout params are new objects on each bind, so the 10 dp right margin and the 8
            // dp top and 3 dp bottom title margins are set again every time.
            imageParams.rightMargin = DimensionUtils.dpToPx(10.0f);
            videoHallViewHolder.videoLayout.setLayoutParams(imageParams);
            titleParams.topMargin = DimensionUtils.dpToPx(8.0f);
            titleParams.bottomMargin = DimensionUtils.dpToPx(3.0f);
            videoHallViewHolder.titleText.setLayoutParams(titleParams);
            videoHallViewHolder.playNumText.setLayoutParams(playNumParams);
            // The same empty-video drawable serves as placeholder and error image.
            this.imageLoader.loadWithPlaceHoderAndError(videoHallViewHolder.videoImage, imageUrl, R.drawable.movie_home_video_empty, R.drawable.movie_home_video_empty);
            // The label shows only when iconVO is non-null, its text is non-empty and iconValue is
            // non-zero. An iconValue of 2 or 4 picks the second background, and any other value
            // picks the first. Both branches set visibility, so a recycled holder never keeps an
            // old label.
            if (videoHallItemInfo.iconVO != null && !TextUtils.isEmpty(videoHallItemInfo.iconVO.iconText) && videoHallItemInfo.iconVO.iconValue != 0) {
                if (videoHallItemInfo.iconVO.iconValue != 2 && videoHallItemInfo.iconVO.iconValue != 4) {
                    videoHallViewHolder.labelText.setBackgroundResource(R.drawable.movie_shape_home_video_label);
                } else {
                    videoHallViewHolder.labelText.setBackgroundResource(R.drawable.movie_shape_home_video_label2);
                }
                videoHallViewHolder.labelText.setText(videoHallItemInfo.iconVO.iconText);
                videoHallViewHolder.labelText.setVisibility(View.VISIBLE);
            } else {
                videoHallViewHolder.labelText.setVisibility(View.GONE);
            }
            videoHallViewHolder.titleText.setText(videoHallItemInfo.title);
            videoHallViewHolder.timeText.setText(NumberUtils.formatDuration(videoHallItemInfo.time));
            // Click statistics: type is 2 when preSellStatus is 1 and 1 otherwise, and index is
            // the adapter position.
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("movie_id", videoHallItemInfo.movieId);
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("type", Integer.valueOf(videoHallItemInfo.preSellStatus == 1 ? 2 : 1));
            // With preSellStatus 1 the play line shows the localized presale text in blue.
            // Otherwise a positive viewCount is shown formatted with a fixed suffix in grey, and
            // any other count hides the line. Every branch sets visibility, so recycled holders
            // never show stale text.
            if (videoHallItemInfo.preSellStatus == 1) {
                videoHallViewHolder.playNumText.setVisibility(View.VISIBLE);
                videoHallViewHolder.playNumText.setText(CopyWriterHelper.getInstance(this.mContext).getLocalizedString(R.string.movie_home_video_pre));
                videoHallViewHolder.playNumText.setTextColor(Color.parseColor("#3C9FE6"));
            } else if (videoHallItemInfo.viewCount > 0L) {
                videoHallViewHolder.playNumText.setText(NumberUtils.formatCount(videoHallItemInfo.viewCount) + "播放");
                videoHallViewHolder.playNumText.setTextColor(Color.parseColor("#999999"));
                videoHallViewHolder.playNumText.setVisibility(View.VISIBLE);
            } else {
                videoHallViewHolder.playNumText.setVisibility(View.GONE);
            }
            // The listener keeps this bind's item and map, so a click logs the values current at
            // bind time.
            videoHallViewHolder.itemView.setOnClickListener(new VideoHallClickListener(this, hashMap, videoHallItemInfo));
        }

        private void openMovieList(String str, View view) {
            Object[] objArr = {str, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10440269)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10440269);
                return;
            }
            // Logs the more-card click, then opens the given string through the pass-through
            // route.
            MovieStatistics.logClick(this.context, "b_movie_64zicy1p_mc", null, this.context.getResources().getString(R.string.show_list_cid));
            this.context.startActivity(MovieRouter.passThroughIntent(this.context, str));
        }

        private void openVideo(Map<String, Object> map, HomeVideoHallListInfo.VideoHallItemInfo videoHallItemInfo, View view) {
            Object[] objArr = {map, videoHallItemInfo, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16270517)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16270517);
                return;
            }
            // Logs the video click with the map built in onBindViewHolder, then opens the item's
            // url as a web page.
            MovieStatistics.logClick(this.context, "b_movie_xabr3q69_mc", map, this.context.getResources().getString(R.string.show_list_cid));
            this.context.startActivity(MovieRouter.webPageIntent2(this.mContext, videoHallItemInfo.url));
        }

        @Override
        public final void scrollToCenter(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7371716)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7371716);
            } else if (getItem(i) != null) {
                if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                    MovieStatistics.logView(this.context, "b_movie_64zicy1p_mv", null, this.context.getResources().getString(R.string.show_list_cid));
                    return;
                }
                HomeVideoHallListInfo.VideoHallItemInfo videoHallItemInfo = (HomeVideoHallListInfo.VideoHallItemInfo) getItem(i);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", videoHallItemInfo.movieId);
                hashMap.put("movie_id", videoHallItemInfo.movieId);
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("type", Integer.valueOf(videoHallItemInfo.preSellStatus == 1 ? 2 : 1));
                MovieStatistics.logView(this.context, "b_movie_xabr3q69_mv", hashMap, this.context.getResources().getString(R.string.show_list_cid));
            }
        }

        /**
         * Bridges that let the click listeners reach the private click handlers.
         */
        public static void callOpenMovieList(VideoHallAdapter adapter, String str, View view) {
            adapter.openMovieList(str, view);
        }

        public static void callOpenVideo(VideoHallAdapter adapter, Map<String, Object> map, HomeVideoHallListInfo.VideoHallItemInfo videoHallItemInfo, View view) {
            adapter.openVideo(map, videoHallItemInfo, view);
        }

        /**
         * Every item, the more card included, may be selected.
         */
        @Override
        public final boolean canSelect(int i) {
            return true;
        }
    }

    /**
     * Holds the six views a video card binds, each looked up once when the holder is created.
     */
    static final class VideoHallViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView labelText;
        public TextView playNumText;
        public TextView timeText;
        public TextView titleText;
        public RelativeLayout videoLayout;
        public RoundImageView videoImage;

        public VideoHallViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11962502)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11962502);
                return;
            }
            this.videoLayout = (RelativeLayout) view.findViewById(R.id.rl_video);
            this.videoImage = (RoundImageView) view.findViewById(R.id.iv_video);
            this.labelText = (TextView) view.findViewById(R.id.video_lab);
            this.timeText = (TextView) view.findViewById(R.id.video_time);
            this.titleText = (TextView) view.findViewById(R.id.video_title);
            this.playNumText = (TextView) view.findViewById(R.id.video_play_num);
        }
    }

    /**
     * Holds the more card's total text, overlay view and the two image views that bindPosters
     * fills. The first image gets 6 dp corners, the same radius onBindViewHolder gives video
     * posters.
     */
    public static final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView defaultBgImage;
        public View mongoliaView;
        public RoundImageView imageOne;
        public TextView totalText;

        public ShowMoreViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1005516)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1005516);
                return;
            }
            this.totalText = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            this.imageOne.setRadiusDp(6.0f);
            this.mongoliaView = view.findViewById(R.id.image_mongolia);
            this.defaultBgImage = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }
}
