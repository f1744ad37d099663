/*
 * Builds and fills the search page's hot-rank section, a flexbox of ranking cards, each sized to a
 * third of the screen width after fixed margins. inflate creates the root view and registers this
 * holder for attach events on the flexbox. The first attach creates HotRankUseCase and subscribes.
 * The loaded list then arrives through HotRankConsumer into setRankings, which stores it and calls
 * renderRankings. Rendering only happens while the flexbox is attached, and needsRefresh lets a
 * later attach draw the stored list without loading it again.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RoundedOption;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.ranking.RankingCards;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HotRankViewHolder implements View.OnAttachStateChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public IAnalyseClient analyseClient;
    /**
     * Created lazily on the first attach. Once it is non-null, the load has started, so later
     * attaches only re-render.
     */
    public HotRankUseCase useCase;

    public View rootView;
    public LayoutInflater inflater;
    public FlexboxLayout flexLayout;

    /**
     * Card size in pixels, computed once in the constructor and applied to every card.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Set by inflate, cleared when a render runs, and checked on attach to decide whether to
     * redraw.
     */
    public boolean needsRefresh;

    /**
     * Last list delivered by the use case; null until the load completes.
     */
    public List<RankingCards> rankings;

    public HotRankViewHolder(final Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = HotRankViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8920492)) {
            PatchProxy.accessDispatch(args, this, redirect, 8920492);
            return;
        }

        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);

        this.analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);

        this.inflater = LayoutInflater.from(context);

        // Integer division. Example: screen 1080px at density 3 gives 15dp=45px and 8dp=24px, so
        // (1080-90-48)/3 = 314.
        this.itemWidth = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(15.0F) * 2 - DimensionUtils.dpToPx(8.0F) * 2) / 3;
        // Keeps a 110:82 aspect ratio. From 314 wide, 314*82/110 is about 234.07, truncated to
        // 234.
        this.itemHeight = (int) (this.itemWidth * 82.0D / 110.0D);
    }

    public View inflate(ViewGroup parent) {
        Object[] args = {parent};
        ChangeQuickRedirect redirect = HotRankViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6843407)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 6843407);
        }

        // A freshly inflated layout has no cards, so it is marked for rendering on its next
        // attach.
        needsRefresh = true;
        rootView = inflater.inflate(R.layout.search_hot_rank, parent, false);
        flexLayout = rootView.findViewById(R.id.flex_box_layout);
        // The listener is attached to the flexbox, not the root, so loading and rendering follow
        // the flexbox's window attachment.
        flexLayout.addOnAttachStateChangeListener(this);
        return rootView;
    }

    private void renderRankings() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HotRankViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7959104)) {
            PatchProxy.accessDispatch(args, this, redirect, 7959104);
            return;
        }

        // Renders only if the layout exists and is attached to a window. Otherwise
        // needsRefresh stays set, and the next attach renders.
        if (flexLayout != null && ViewCompat.isAttachedToWindow(flexLayout)) {
            // Cleared once rendering proceeds, so a later attach does not redraw unless inflate
            // sets the flag again.
            needsRefresh = false;

            // Old cards are dropped first, so repeated renders never duplicate items.
            flexLayout.removeAllViews();

            // A null or empty list hides the whole section, including its root view.
            if (CollectionUtils2.isEmpty(rankings)) {
                rootView.setVisibility(View.GONE);
                return;
            } else {
                rootView.setVisibility(View.VISIBLE);
            }

            int corner = DimensionUtils.dpToPx(6.0F);
            // Image size is requested in dp. For example, 314 by 234 px at density 3 is about 105
            // by 78, depending on rounding.
            int resizeWidth = DimensionUtils.pxToDp(itemWidth);
            int resizeHeight = DimensionUtils.pxToDp(itemHeight);

            for (final RankingCards ranking : rankings) {
                // Null entries produce no card.
                if (ranking == null) {
                    continue;
                }
                // Inflating with the flexbox as parent, but without attaching, gives the item
                // layout params that are then resized to the card size.
                View item = inflater.inflate(R.layout.search_hot_rank_item, flexLayout, false);
                flexLayout.addView(item);

                ViewGroup.LayoutParams params = item.getLayoutParams();
                if (params != null) {
                    params.width = itemWidth;
                    params.height = itemHeight;
                    item.setLayoutParams(params);
                }

                ImageView cover = item.findViewById(R.id.cover);
                String resizedUrl = ImageUrlUtils.getResizedUrl(ranking.backgroundImageUrl, resizeWidth, resizeHeight);
                // All four corners are rounded with the 6dp radius.
                imageLoader.loadWithRadius(cover, resizedUrl, corner, RoundedOption.ALL);

                TextView title = item.findViewById(R.id.title);
                if (!TextUtils.isEmpty(ranking.title)) {
                    title.setText(ranking.title);
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }

                TextView content = item.findViewById(R.id.content);
                // Shows the name of the first entity on the board, and hides the line when it is
                // missing or empty.
                if (ranking.firstEntity != null && !TextUtils.isEmpty(ranking.firstEntity.name)) {
                    content.setText(ranking.firstEntity.name);
                    content.setVisibility(View.VISIBLE);
                } else {
                    content.setVisibility(View.GONE);
                }

                TextView desc = item.findViewById(R.id.desc);
                if (ranking.rankContent != null && !TextUtils.isEmpty(ranking.rankContent.whole)) {
                    if (!TextUtils.isEmpty(ranking.rankContent.highlight)) {
                        // Finds only the first occurrence. Example: whole "No. 3 this week" with
                        // highlight "3" gives index 4, so the span covers characters 4 to 5.
                        int index = ranking.rankContent.whole.indexOf(ranking.rankContent.highlight);
                        // 如果没找到，直接设置 whole
                        if (index == -1) {
                            desc.setText(ranking.rankContent.whole);
                        } else {
                            SpannableStringBuilder builder = new SpannableStringBuilder(ranking.rankContent.whole);
                            // A fixed, fully opaque ARGB foreground colour is applied only to the
                            // highlighted part.
                            builder.setSpan(new ForegroundColorSpan(0xffffa016), index, index + ranking.rankContent.highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            desc.setText(builder);
                        }
                    } else {
                        desc.setText(ranking.rankContent.whole);
                    }
                    desc.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.GONE);
                }

                // Cards are newly inflated on each render, so a card without a jump URL never
                // keeps an old click listener.
                if (!TextUtils.isEmpty(ranking.jumpUrl)) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> params = new HashMap<>(1);
                            params.put("title", ranking.title);
                            params.put("billboard_id", ranking.id);
                            // The click event is logged immediately, with title and board id,
                            // before navigation is attempted.
                            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                    .setPageName("c_j12hn5s3")
                                    .setEventName("click")
                                    .setPageId("b_movie_r8gy4374_mc")
                                    .setParams(params)
                                    .setImmediate(true)
                                    .build();
                            analyseClient.advancedLogMge(event);

                            // Failures while parsing the URI or launching are caught and printed,
                            // so a bad link does not propagate out of the click handler.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(ranking.jumpUrl));
                                ActivityLauncher.startActivitySafely(v.getContext(), intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = HotRankViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12178510)) {
            PatchProxy.accessDispatch(args, this, redirect, 12178510);
            return;
        }

        // The first attach starts the only load, and its result later reaches setRankings through
        // HotRankConsumer.
        if (useCase == null) {
            useCase = new HotRankUseCase(v.getContext());
            useCase.execute2(new PageParams<Void>(null)).subscribe(RxObservers.ofNext(
                    new HotRankConsumer(this)
            ));
        } else if (needsRefresh) {
            renderRankings();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    /**
     * Stores the list even when the view is detached. renderRankings then draws it only if the
     * flexbox is attached.
     */
    private void setRankings(List<RankingCards> rankings) {
        Object[] args = {rankings};
        ChangeQuickRedirect redirect = HotRankViewHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1328384)) {
            PatchProxy.accessDispatch(args, this, redirect, 1328384);
            return;
        }

        this.rankings = rankings;
        renderRankings();
    }

    /**
     * Static bridge that HotRankConsumer uses to reach the private setRankings. The raw List is
     * passed on without element checks.
     */
    public static void assignRankings(HotRankViewHolder holder, List list) {
        holder.setRankings(list);
    }

}
