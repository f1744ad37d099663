/*
 * Shows an actor's news as a date-grouped timeline inside a ConstraintLayout and hides itself when
 * there is no news. bindData stores the celebrity id and passes the list to showNewsList, which
 * sets the "all news" count entry and then has renderNewsGroups bucket items by a relative date
 * label and inflate one dot row per label followed by one content row per item. Clicks on the
 * count entry or a news row send an analytics event and open a screen through the router. Every
 * method first asks PatchProxy whether a replacement is registered on changeQuickRedirect and, if
 * so, dispatches to it and returns.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.model.NewsItem;
import com.drarevel.android.data.actor.model.ActorNewsList;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.ActorDetailDataZip;
import com.drarevel.android.presentation.actor.ActorDisplayUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActorNewsView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the rows built by renderNewsGroups: each group's dot row, then that group's content
     * rows.
     */
    public ViewGroup container;
    public TextView tvAllNewsNum;
    public ImageLoader imageLoader;
    /**
     * Stays -1 until bindData runs; the click listeners and analytics events read it when they
     * fire, so they always see the latest bound id.
     */
    public long celebrityId;
    public MediumRouter router;
    public String newsListPath;

    public ActorNewsView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5645589)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5645589);
        }
    }

    public ActorNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2977201)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2977201);
        }
    }

    public ActorNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7760594)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 7760594);
            return;
        }
        // Defaults are set before initView so the fields hold values even if nothing is ever
        // bound.
        celebrityId = -1;
        newsListPath = "celebrity/newslist";
        initView(context);
        // router and imageLoader are loaded here, before any bindData call, because content rows
        // need imageLoader while being built and clicks need router.
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class, true);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1137691)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1137691);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_actor_news_view, this, true);
        tvAllNewsNum = findViewById(R.id.tv_all_news_num);
        container = findViewById(R.id.container);
    }

    /**
     * Entry point for callers; actorInfoDataZip must be non-null because its actorNewsList is read
     * without a check.
     */
    public final void bindData(long celebrityId, final ActorDetailDataZip actorInfoDataZip) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(celebrityId), actorInfoDataZip}, this, changeQuickRedirect, 7175359)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(celebrityId), actorInfoDataZip}, this, changeQuickRedirect, 7175359);
            return;
        }
        this.celebrityId = celebrityId;
        showNewsList(actorInfoDataZip.actorNewsList);
    }

    private void showNewsList(final ActorNewsList actorNewsList) {
        if (PatchProxy.isSupport(new Object[]{actorNewsList}, this, changeQuickRedirect, 9684329)) {
            PatchProxy.accessDispatch(new Object[]{actorNewsList}, this, changeQuickRedirect, 9684329);
            return;
        }
        // A null list object and an empty newsList both collapse the whole view with GONE, so no
        // count entry or rows are built.
        if (actorNewsList == null || CollectionUtils2.isEmpty(actorNewsList.newsList)) {
            setVisibility(GONE);
        } else {
            // The count comes from the paging total rather than from newsList.size(), so it can
            // exceed the number of rows shown.
            bindNewsCount(actorNewsList.getPagingTotal());
            renderNewsGroups(actorNewsList.newsList);
            setVisibility(VISIBLE);
        }
    }

    private void bindNewsCount(int pageTotal) {
        if (PatchProxy.isSupport(new Object[]{pageTotal}, this, changeQuickRedirect, 9138331)) {
            PatchProxy.accessDispatch(new Object[]{pageTotal}, this, changeQuickRedirect, 9138331);
            return;
        }
        // 总数小于等于三个时隐藏全部入口
        tvAllNewsNum.setVisibility(pageTotal <= 3 ? GONE : VISIBLE);
        // The text is set even when the entry is hidden, e.g. a total of 3 is formatted but stays
        // GONE, while 4 becomes visible.
        tvAllNewsNum.setText(getResources().getString(R.string.drarevel_actor_news_all, pageTotal));
        // The analytics event is sent before navigation; the target is the news-list route with
        // the id passed as a string.
        tvAllNewsNum.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            params.put("actorId", celebrityId);
            params.put("celebrity_id", celebrityId);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_8ta0krrs")
                    .setPageId("b_vya49p4g")
                    .setParams(params)
                    .setLegacyEventName("click")
                    .setImmediate(true)
                    .build();
            ServiceLoaderFacade.load(v.getContext(), IAnalyseClient.class).advancedLogMge(event);
            ActivityLauncher.startActivitySafely(v.getContext(), router.createInnerIntent("celebrity/newslist", "id", String.valueOf(celebrityId)));
        });
    }

    /**
     * Labels depend on the current clock at bind time, so the same item can move to another group
     * when rebound later.
     */
    private String formatDateLabel(NewsItem newsItem) {
        if (PatchProxy.isSupport(new Object[]{newsItem}, this, changeQuickRedirect, 3702414)) {
            return (String) PatchProxy.accessDispatch(new Object[]{newsItem}, this, changeQuickRedirect, 3702414);
        }
        final long now = System.currentTimeMillis();
        final long created = newsItem.created;
        // Checks run from finest to coarsest: same day gives the today label, else same year-month
        // gives the this-month label, else same year gives month-day, else year-month. For
        // example, an item from an earlier month of this year gets formatMonthDay, and one from
        // last year gets formatYearMonth.
        return ActorDisplayUtils.formatDate(now).equals(ActorDisplayUtils.formatDate(created))
                ? "今天"
                : ActorDisplayUtils.formatYearMonth(now).equals(ActorDisplayUtils.formatYearMonth(created))
                ? "本月"
                : ActorDisplayUtils.formatYear(now).equals(ActorDisplayUtils.formatYear(created))
                ? ActorDisplayUtils.formatMonthDay(created)
                : ActorDisplayUtils.formatYearMonth(created);
    }

    private View createDotView(int index, int groupSize, NewsGroup group) {
        if (PatchProxy.isSupport(new Object[]{index, groupSize, group}, this, changeQuickRedirect, 16486864)) {
            return (View) PatchProxy.accessDispatch(new Object[]{index, groupSize, group}, this, changeQuickRedirect, 16486864);
        }
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.drarevel_actor_news_item_dot, container, false);
        // Connectors draw the line between dots: with 3 groups, dot 0 shows only down, dot 1 shows
        // both, and dot 2 shows only up. With a single group the first branch matches, groupSize >
        // 1 is false, and no connector is shown.
        if (index == 0) {
            // 第一个点
            if (groupSize > 1) {
                v.findViewById(R.id.dot_down).setVisibility(VISIBLE);
            }
        } else if (index == groupSize - 1) {
            // 最后一个点
            v.findViewById(R.id.dot_up).setVisibility(VISIBLE);
        } else {
            // 中间的点
            v.findViewById(R.id.dot_down).setVisibility(VISIBLE);
            v.findViewById(R.id.dot_up).setVisibility(VISIBLE);
        }
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(group.dateLabel);
        return v;
    }

    /**
     * hideLine applies to every row of the last group; INVISIBLE keeps the line's space so rows
     * still line up with the others.
     */
    private View createNewsContentView(boolean hideLine, int index, int groupSize, final NewsItem newsItem) {
        if (PatchProxy.isSupport(new Object[]{hideLine ? (byte) 1 : (byte) 0, index, groupSize, newsItem}, this, changeQuickRedirect, 2703315)) {
            return (View) PatchProxy.accessDispatch(new Object[]{hideLine ? (byte) 1 : (byte) 0, index, groupSize, newsItem}, this, changeQuickRedirect, 2703315);
        }
        final long newsId = newsItem.id;
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.drarevel_actor_news_item_content, container, false);
        if (hideLine) {
            v.findViewById(R.id.view_line).setVisibility(INVISIBLE);
        }
        // 同一组的最后一条
        if (index == groupSize - 1) {
            setNewsContentLayoutParams(v);
        }
        ((TextView) v.findViewById(R.id.tv_title)).setText(newsItem.title);
        // getCoverImageUrl reads element 0, so it is only called once this check has confirmed
        // previewImages is not empty.
        if (!CollectionUtils2.isEmpty(newsItem.previewImages)) {
            imageLoader.load(((ImageView) v.findViewById(R.id.iv_img)), getCoverImageUrl(newsItem));
            v.findViewById(R.id.iv_img).setVisibility(VISIBLE);
        } else {
            v.findViewById(R.id.iv_img).setVisibility(GONE);
        }
        // newsId is captured before the listener so the click uses the id read at bind time; here
        // navigation happens before the analytics event.
        v.setOnClickListener(view -> {
            MediumRouter.NewsDetailParams params = new MediumRouter.NewsDetailParams();
            params.newsId = newsId;
            ActivityLauncher.startActivitySafely(getContext(), router.newsDetail(params));

            Map<String, Object> pvLabParams = new HashMap<>();
            pvLabParams.put("news_id", newsId);
            pvLabParams.put("celebrity_id", celebrityId);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_8ta0krrs")
                    .setPageId("b_movie_opl1m6fa_mc")
                    .setParams(pvLabParams)
                    .setLegacyEventName("click")
                    .setImmediate(true)
                    .build();
            ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(event);
        });
        return v;
    }

    private void renderNewsGroups(List<NewsItem> newsList) {
        if (PatchProxy.isSupport(new Object[]{newsList}, this, changeQuickRedirect, 14955288)) {
            PatchProxy.accessDispatch(new Object[]{newsList}, this, changeQuickRedirect, 14955288);
            return;
        }
        // Clearing first keeps repeated bindData calls from stacking old rows under new ones.
        container.removeAllViews();
        // LinkedHashMap keeps labels in first-seen order, and items of one label join one group
        // even when not adjacent in the list: labels [today, month, today] give two groups, today
        // with 2 items first and month with 1 item second.
        final Map<String, NewsGroup> newsGroupMap = new LinkedHashMap<>();
        for (NewsItem n : newsList) {
            final String label = formatDateLabel(n);
            if (newsGroupMap.containsKey(label)) {
                newsGroupMap.get(label).items.add(n);
            } else {
                newsGroupMap.put(label, new NewsGroup(label, n));
            }
        }

        final List<NewsGroup> newsGroups = new ArrayList<>();
        for (Map.Entry<String, NewsGroup> entry : newsGroupMap.entrySet()) {
            newsGroups.add(entry.getValue());
        }

        final int groupSize = newsGroups.size();
        for (int i = 0; i < groupSize; i++) {
            final NewsGroup newsGroup = newsGroups.get(i);
            final View dotView = createDotView(i, groupSize, newsGroup);
            container.addView(dotView);
            // 最后一组的条目隐藏竖线
            final boolean isLastGroup = i == newsGroups.size() - 1;
            final int itemSize = newsGroup.items.size();
            for (int j = 0; j < itemSize; j++) {
                final View newsContentView = createNewsContentView(isLastGroup, j, itemSize, newsGroup.items.get(j));
                container.addView(newsContentView);
            }
        }
        // A view event is logged on every render, so each bindData with non-empty news records one
        // impression; unlike the click events it is not marked immediate.
        Map<String, Object> pvLabParams = new HashMap<>();
        pvLabParams.put("celebrity_id", celebrityId);
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_8ta0krrs")
                .setPageId("b_movie_1l6z3kc4_mv")
                .setParams(pvLabParams)
                .setLegacyEventName("view")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    private String getCoverImageUrl(NewsItem newsItem) {
        if (PatchProxy.isSupport(new Object[]{newsItem}, this, changeQuickRedirect, 10374946)) {
            return (String) PatchProxy.accessDispatch(new Object[]{newsItem}, this, changeQuickRedirect, 10374946);
        }
        // Asks ImageUrlUtils for a 62 by 62 resized version of the first preview image.
        return ImageUrlUtils.getResizedUrl(newsItem.previewImages.get(0).getUrl(), 62, 62, 1);
    }

    private void setNewsContentLayoutParams(View newsContentView) {
        if (PatchProxy.isSupport(new Object[]{newsContentView}, this, changeQuickRedirect, 15220842)) {
            PatchProxy.accessDispatch(new Object[]{newsContentView}, this, changeQuickRedirect, 15220842);
            return;
        }
        // Changes only the height of the row's view_holder, to 30dp converted to pixels, and keeps
        // its other layout params.
        final View lastViewHolder = newsContentView.findViewById(R.id.view_holder);
        ViewGroup.LayoutParams params = lastViewHolder.getLayoutParams();
        params.height = DimensionUtils.dpToPx(30.0F);
        lastViewHolder.setLayoutParams(params);
    }

    /**
     * Groups rows under one date label; the constructor always seeds items with the first item, so
     * a group is never empty.
     */
    static final class NewsGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String dateLabel;
        public List<NewsItem> items;

        public NewsGroup(String dateLabel, NewsItem item) {
            if (PatchProxy.isSupport(new Object[]{dateLabel, item}, this, changeQuickRedirect, 4639749)) {
                PatchProxy.accessDispatch(new Object[]{dateLabel, item}, this, changeQuickRedirect, 4639749);
                return;
            }
            this.items = new ArrayList<>();
            this.dateLabel = dateLabel;
            this.items.add(item);
        }
    }
}
