package com.sankuai.movie.mine.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.meituan.passport.UserCenter;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.HeaderFooterPullToRefresh;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.main.WishScoreTypefaceSpan;
import com.sankuai.movie.mine.KeyMaps;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserActionTypeListFragment extends PagedListFragment<MediaBean> {

    public long userId = -1L;

    public Subscription syncSubscription;

    public MediumRouter mediumRouter;

    public boolean isSelfPage;

    public FrameLayout headerLayout;

    public UserActionAdapter adapter7;

    public UserActionCallback listener;
    public PageSpeedMeter speedMeter;

    public int pageType;
    public int subType;
    public String tabType = "all";

    public PullToRefreshBase pullToRefreshView3;
    public ScrollOffsetProvider emptyListener;

    @Override
    public final PullToRefreshBase createPullToRefreshView() {
        this.pullToRefreshView3 = new HeaderFooterPullToRefresh(getActivity()) {
            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
                return (HeaderFooterRcview) UserActionTypeListFragment.this.createRefreshableView();
            }

            // No pull while the provided scroll offset is negative.
            @Override
            public final boolean isReadyForPullStart() {
                if (emptyListener != null && emptyListener.getOffset() < 0) {
                    return false;
                }
                return super.isReadyForPullStart();
            }
        };
        return this.pullToRefreshView3;
    }

    public final void setListener(UserActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final String getEmptyText() {
        return "";
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    public final void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public final void setSubType(int subType) {
        this.subType = subType;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }


    public final void updateFilter(int pageType, int subType, String tab, long actionId) {
        this.pageType = pageType;
        this.subType = subType;
        this.tabType = tab;
        this.userId = actionId;
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(0);
        }
        refresh();
    }

    private void notifySelection(int pageType, int subType, List<Long> objIds, List<Long> commentIds) {
        if (this.listener != null) {
            this.listener.onActionsLoaded(pageType, subType, objIds, commentIds);
        }
    }

    public final UserActionAdapter getAdapterInstance() {
        return this.adapter7;
    }

    private void subscribeWishEvents() {
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer<MovieWishModel>() {
            @Override
            public void onChanged(MovieWishModel wishModel) {
                if (wishModel != null) {
                    UserActionTypeListFragment.this.onUserProfileOpened();
                }
            }
        });
    }

    private void onUserProfileOpened() {
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        this.mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        SyncManager smartSync = SyncManager.getInstance(context);

        // Refresh on next start when this user's comments or viewed marks change, or on login.
        this.syncSubscription = smartSync.observe(ShortCommentSyncData.class).map(new Func1<Object, Void>() {
            @Override
            public Void call(Object obj) {
                return null;
            }
        }).mergeWith(smartSync.observe(ViewedSyncData.class).map(new Func1<Object, Void>() {
            @Override
            public Void call(Object obj) {
                return null;
            }
        })).filter(new Func1<Void, Boolean>() {
            @Override
            public Boolean call(Void t) {
                return accountService.getUserId() == userId;
            }
        }).mergeWith(UserCenter.getInstance(context).loginEventObservable()
                .map(new Func1<Object, Void>() {
                    @Override
                    public Void call(Object obj) {
                        return null;
                    }
                })).subscribe(RxObservers.ofNext(new Action1<Void>() {
                    @Override
                    public void call(Void obj) {
                        needRefresh = true;
                    }
                }));
    }

    @Override
    public final RecyclerAdapter createAdapter() {
        this.adapter7 = new UserActionAdapter(getActivity());
        return this.adapter7;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.headerLayout = new FrameLayout(getActivity());
        this.headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View.inflate(this.headerLayout.getContext(), R.layout.line_gray_divider_8dp, this.headerLayout);
        this.recyclerView.addHeader(this.headerLayout);
        subscribeWishEvents();

    }

    @Override
    public final RecyclerAdapter getAdapter() {
        return getAdapterInstance();
    }

    public final class UserActionAdapter extends RecyclerAdapter<MediaBean> {
        public Context context;
        public boolean editMode;
        public List<Long> selectedObjIds;
        public List<Integer> selectedPositions;
        public List<Long> selectedCommentIds;

        public UserActionAdapter(Context context) {
            super(context);
            this.context = context;
            selectedObjIds = new ArrayList();
            selectedPositions = new ArrayList();
            selectedCommentIds = new ArrayList();
        }

        public final void setEditMode(boolean editMode) {
            this.editMode = editMode;
            pullToRefreshView3.setMode(editMode ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_START);
            resetSelection();
            notifyDataSetChanged();
        }

        public final void removeSelectedItems() {
            List<MediaBean> items = getItems();
            List<MediaBean> removed = new ArrayList();
            for (Integer position : selectedPositions) {
                removed.add(items.get(position));
            }
            items.removeAll(removed);
            setData(items);
            updateSelectionCount();
        }

        private void updateSelectionCount() {
            if (listener != null) {
                listener.onTabSelected(((PageBase) mResource).getPagingTotal() - selectedObjIds.size());
            }
            resetSelection();
        }

        private void resetSelection() {
            selectedObjIds.clear();
            selectedPositions.clear();
            selectedCommentIds.clear();
            notifySelection(pageType, subType, selectedObjIds, selectedCommentIds);
        }

        @Override
        public final View createItemView(ViewGroup parent, int viewType) {
            if (subType == 2) {
                return mInflater.inflate(R.layout.user_rate_movie_item, parent, false);
            }
            return mInflater.inflate(R.layout.user_action_list, parent, false);
        }

        @Override
        public final void bindItemView(ChainViewHolder holder, int position) {
            MediaBean bean = getItem(position);
            if (bean != null) {
                if (subType == 2) {
                    bindWishItem(holder, bean, position);
                } else {
                    bindMovieItem(holder, bean, editMode, position);
                }
            }
        }

        private void bindWishItem(ChainViewHolder holder, final MediaBean bean, final int position) {
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                UserActionTypeListFragment.this.imageLoader.loadWithPlaceHoderAndError((ImageView) holder.findView(R.id.image), ImageUrlUtils.getResizedUrl(bean.imgUrl, 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            }
            holder.setContentText(R.id.title, bean.name);
            Drawable typeIcon = NumberUtils.buildVersionDrawable(this.mContext, bean.ver, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()), Integer.MAX_VALUE);
            if (typeIcon != null) {
                holder.setVisibility(R.id.type_icon, View.VISIBLE);
                ((ImageView) holder.findView(R.id.type_icon)).setImageDrawable(typeIcon);
            } else {
                holder.setVisibility(R.id.type_icon, View.GONE);
            }
            holder.setVisibility(R.id.iv_trailer_play, View.GONE)
                    .setOnItemClickListener(R.id.iv_trailer_play, (View.OnClickListener) null);
            holder.setVisibility(R.id.showings, View.VISIBLE);
            TextView tvSelect = (TextView) holder.findView(R.id.tv_select);
            TextView tvAction = (TextView) holder.findView(R.id.action);
            holder.findView(R.id.divider).setVisibility(View.VISIBLE);
            if (bean.comment == null || (bean.comment.score <= 0.0f && TextUtils.isEmpty(bean.comment.content))) {
                ((TextView) holder.findView(R.id.showings)).setTextColor(ContextCompat.getColor(context, R.color.hex_cccccc));
                holder.setVisibility(R.id.score, View.VISIBLE);
                ((RatingBar) holder.findView(R.id.score)).setRating(0.0f);
                holder.setVisibility(R.id.score_num, View.GONE);
                holder.setContentText(R.id.comment, "").setVisibility(R.id.comment, View.INVISIBLE);
                if (isSelfPage) {
                    holder.setContentText(R.id.showings, context.getResources().getString(R.string.come_white_comment));
                } else {
                    holder.setContentText(R.id.showings, context.getResources().getString(R.string.no_white_comment));
                }
                bindCommentAction(holder, bean, position);
            } else {
                holder.setVisibility(R.id.action, View.GONE);
                holder.setVisibility(R.id.comment, View.VISIBLE);
                ((TextView) holder.findView(R.id.showings)).setTextColor(ContextCompat.getColor(context, R.color.hex_666666));
                if (bean.comment.score > 0.0f) {
                    ((RatingBar) holder.findView(R.id.score)).setRating(bean.comment.score);
                    int intScore = (int) (bean.comment.score * 2.0f);
                    if (((float) intScore) == bean.comment.score * 2.0f) {
                        ((TextView) holder.findView(R.id.score_num)).setText(context.getResources().getString(R.string.user_score, Integer.toString(intScore)));
                    } else {
                        String s = context.getResources().getString(R.string.user_score, Float.toString(bean.comment.score * 2.0f));
                        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
                        spannable.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_12), 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(WishScoreTypefaceSpan.getInstance(context), 0, s.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new TextAppearanceSpan(context, R.style.main_wish_score_txt_yellow_11), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) holder.findView(R.id.score_num)).setText(spannable);
                    }
                    holder.setVisibility(R.id.score, View.VISIBLE);
                    holder.setVisibility(R.id.score_num, View.VISIBLE);
                    String padminContent = "";
                    if (isSelfPage) {
                        padminContent = this.mContext.getString(R.string.me);
                    } else {
                        padminContent = this.mContext.getString(R.string.he);
                    }
                    holder.setContentText(R.id.comment, this.mContext.getString(R.string.user_comment_text, new Object[]{padminContent}) + " ");
                    if (!TextUtils.isEmpty(bean.comment.content)) {
                        holder.setContentText(R.id.showings, bean.comment.content);
                    } else {
                        holder.setVisibility(R.id.showings, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.score, View.VISIBLE);
                    ((RatingBar) holder.findView(R.id.score)).setRating(0.0f);
                    holder.setVisibility(R.id.score_num, View.GONE);

                    holder.setVisibility(R.id.comment, View.INVISIBLE);
                    holder.setContentText(R.id.comment, "");
                    if (!TextUtils.isEmpty(bean.comment.content)) {
                        holder.setContentText(R.id.showings, bean.comment.content);
                    } else if (isSelfPage) {
                        holder.setContentText(R.id.showings, context.getResources().getString(R.string.come_white_comment));
                    } else {
                        holder.setContentText(R.id.showings, context.getResources().getString(R.string.no_white_comment));
                    }
                }
            }
            if (editMode) {
                tvSelect.setVisibility(View.VISIBLE);
                tvAction.setVisibility(View.GONE);
                tvSelect.setSelected(selectedPositions.contains(Integer.valueOf(position)));
            } else {
                tvSelect.setVisibility(View.GONE);
                tvAction.setVisibility(isSelfPage ? tvAction.getVisibility() : View.GONE);
            }
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        if (tvSelect.isSelected()) {
                            tvSelect.setSelected(false);
                            selectedPositions.remove(Integer.valueOf(position));
                            selectedObjIds.remove(Long.valueOf(bean.objId));
                            if (bean.comment != null) {
                                selectedCommentIds.remove(Long.valueOf(bean.comment.id));
                            }
                        } else {
                            tvSelect.setSelected(true);
                            selectedPositions.add(Integer.valueOf(position));
                            selectedObjIds.add(Long.valueOf(bean.objId));
                            if (bean.comment != null) {
                                selectedCommentIds.add(Long.valueOf(bean.comment.id));
                            }
                        }
                        notifySelection(pageType, subType, selectedObjIds, selectedCommentIds);
                        return;
                    }
                    openMovieItem(bean);
                }
            });
        }

        private void bindCommentAction(ChainViewHolder holder, MediaBean bean, int position) {
            if (isSelfPage) {
                holder.setVisibility(R.id.action, editMode ? View.GONE : View.VISIBLE);
                holder.setContentText(R.id.action, this.context.getResources().getString(R.string.white_comment)).helper.setBackgroundResource2(R.id.action, R.drawable.action_movie_list_btn_sell);
                holder.setOnItemClickListener(R.id.action, new MediaClickListener(bean));
                return;
            }
            holder.setVisibility(R.id.action, View.GONE);
        }

        void openMovieDetail(MediaBean bean, View back) {
            Intent intent = null;
            switch (pageType) {
                case 0:
                case 1:
                case 2:
                    intent = buildEditCommentIntent(bean);
                    break;
            }
            if (intent != null) {
                ActivityLauncher.startActivitySafely(this.mContext, intent);
            }
        }

        private Intent buildEditCommentIntent(MediaBean bean) {

            MediumRouter.EditMovieShortCommentParams params = new MediumRouter.EditMovieShortCommentParams();
            params.movieId = bean.objId;
            params.score = 1;
            return mediumRouter.editMovieShortComment(params);
        }

        class MediaClickListener implements View.OnClickListener {
            MediaClickListener(MediaBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                openMovieDetail(bean, v);
            }

            MediaBean bean;
        }

        private void bindMovieItem(ChainViewHolder holder, final MediaBean bean, boolean editMode, final int position) {
            ImageView poster = (ImageView) holder.findView(R.id.image);
            final TextView tvSelect = (TextView) holder.findView(R.id.tv_select);
            TextView title = (TextView) holder.findView(R.id.title);
            TextView comment = (TextView) holder.findView(R.id.comment);
            TextView showings = (TextView) holder.findView(R.id.showings);
            TextView recommend = (TextView) holder.findView(R.id.recommend);
            MovieActionSellWishView actionView = (MovieActionSellWishView) holder.findView(R.id.actionView);
            View line = holder.findView(R.id.divider);
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                UserActionTypeListFragment.this.imageLoader.loadWithPlaceHoderAndError(poster, ImageUrlUtils.getResizedUrl(bean.imgUrl, 57, 80), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else if (bean.objType == 0 || bean.objType == 1 || bean.objType == 2) {
                UserActionTypeListFragment.this.imageLoader.load(poster, R.drawable.bg_temp_no_movie);
            } else {
                UserActionTypeListFragment.this.imageLoader.load(poster, R.drawable.bg_default_cat_gray);
            }

            title.setText(bean.name);
            Drawable typeIcon = NumberUtils.buildVersionDrawable(this.mContext, bean.ver, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()), Integer.MAX_VALUE);
            if (typeIcon != null) {
                holder.setVisibility(R.id.type_icon, View.VISIBLE);
                ((ImageView) holder.findView(R.id.type_icon)).setImageDrawable(typeIcon);
            } else {
                holder.setVisibility(R.id.type_icon, View.GONE);
            }
            DimensionUtils.setMargins(showings, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
            bindTrailer(holder, bean, position);
            MovieUtils.setMediaRecommendTxt(recommend, bean, true, false);
            comment.setText(TextUtils.isEmpty(bean.desc2) ? "" : bean.desc2);
            DimensionUtils.setMargins(showings, -3, -3, -3, DimensionUtils.dpToPx(3.0f));
            showings.setText(bean.desc3);
            showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showings.setTextColor(-10066330);
            line.setVisibility(View.VISIBLE);
            if (editMode) {
                tvSelect.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                tvSelect.setSelected(selectedPositions.contains(Integer.valueOf(position)));
            } else {
                actionView.setVisibility(actionView.getVisibility());
                tvSelect.setVisibility(View.GONE);
            }
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        if (tvSelect.isSelected()) {
                            tvSelect.setSelected(false);
                            selectedPositions.remove(Integer.valueOf(position));
                            selectedObjIds.remove(Long.valueOf(bean.objId));
                        } else {
                            tvSelect.setSelected(true);
                            selectedPositions.add(Integer.valueOf(position));
                            selectedObjIds.add(Long.valueOf(bean.objId));
                        }
                        notifySelection(pageType, subType, selectedObjIds, null);
                        return;
                    }
                    HashMap<String, Object> valLab = new HashMap();
                    valLab.put("status", "like");
                    valLab.put("type", KeyMaps.getCategoryName(subType));
                    valLab.put("index", position);
                    valLab.put("movie_id", bean.objId);
                    logAnalytics(valLab, "");
                    openMovieItem(bean);
                }
            });
        }

        private void bindTrailer(ChainViewHolder holder, final MediaBean bean, final int position) {
            MovieActionSellWishView actionView = (MovieActionSellWishView) holder.findView(R.id.actionView);
            ImageView ivTrailerPlay = (ImageView) holder.findView(R.id.iv_trailer_play);
            FrameLayout flTrailerPlay = (FrameLayout) holder.findView(R.id.fl_trailer_play);
            actionView.setVisibility(View.VISIBLE);
            MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
            final Map<String, String> p = new HashMap();
            p.put("movie_action_view", "");
            p.put("movie_action_click", "");
            mgeBean.eventNames = p;
            mgeBean.extraParams.put("status", "like");
            mgeBean.categoryId = "";
            actionView.bind(new MovieActionSellWishView.MovieActionData(bean.objId, bean.showSt == 3, bean.showSt == 4, false, bean.name, position, false, "", mgeBean, bean.showStateButton, false, true));
            if (TextUtils.isEmpty(bean.videoUrl)) {
                ivTrailerPlay.setVisibility(View.GONE);
                if (editMode) {
                    flTrailerPlay.setClickable(false);
                } else {
                    flTrailerPlay.setClickable(true);
                    flTrailerPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p0) {
                            openMovieItem(bean);
                        }
                    });
                }
                return;
            }
            ivTrailerPlay.setVisibility(View.VISIBLE);
            if (editMode) {
                flTrailerPlay.setClickable(false);
                return;
            }
            flTrailerPlay.setClickable(true);
            flTrailerPlay.setTag(bean);
            flTrailerPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MediaBean tagBean = (MediaBean) v.getTag();
                    String movieName = tagBean.name;
                    long id = tagBean.objId;
                    Intent intent2 = MovieIntents.openMovieVideo(movieName, id, 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", tagBean.score);
                    intent2.putExtras(bundle);
                    HashMap valLab = new HashMap();
                    valLab.put("type", KeyMaps.getCategoryName(subType));
                    valLab.put("movie_id", bean.objId);
                    logAnalytics(valLab, "");
                    Analyse.sendViewEvent(v, "", new Object[0]);
                    Context context = UserActionTypeListFragment.this.getContext();
                    if (context != null) {
                        MovieIntents.startIntentWithCallback(context, intent2, null);
                    }
                }
            });
        }

        private void openMovieItem(MediaBean bean) {
            Intent intent = null;
            if (bean == null) {
                return;
            }
            if (bean.objType == 0 || bean.objType == 1 || bean.objType == 2) {
                intent = MovieIntents.openMovieWithName(String.valueOf(bean.objId), bean.name);
            }
            if (intent != null) {
                MovieIntents.startIntent(this.context, intent);
            }
        }
    }

    @Override
    public final int createDataSource() {
        return R.layout.user_type_empty;
    }

    @Override
    public final Observable<? extends PageBase<MediaBean>> fetchPage(int start, int limit, long actionId, String keyword) {
        if (this.pageType == 0) {
            this.speedMeter = PageSpeedMeter.create("我的电影页面");
        }
        return new MovieDataRepository(MovieApplication.getInstance()).loadUserActions(this.userId, this.pageType, this.subType, this.tabType, start, limit, keyword);
    }

    @Override
    public final List<MediaBean> transform(List<MediaBean> response) {
        if (this.speedMeter != null) {
            this.speedMeter.recordStep("首屏列表加载完成").report();
        }

        if (this.listener != null) {
            this.listener.onTabSelected(((PageBase) mResource).getPagingTotal());
        }
        return super.transform(response);
    }

    public final void onLikeChanged(boolean self) {
        this.isSelfPage = self;
    }

    private void logAnalytics(Map<String, Object> vals, String keyName) {
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setEventName("click").setPageName("").setPageId(keyName).setParams(vals).setImmediate(false).build();
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    @Override
    public void onDestroy() {
        if (this.syncSubscription != null && !this.syncSubscription.isUnsubscribed()) {
            this.syncSubscription.unsubscribe();
            this.syncSubscription = null;
        }
        super.onDestroy();
    }

    public final void setEmptyListener(ScrollOffsetProvider emptyListener) {
        this.emptyListener = emptyListener;
    }
}
