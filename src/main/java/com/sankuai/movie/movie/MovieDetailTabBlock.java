/*
 * Builds a 49dp tab bar: a horizontal row of inflated tab items, a sliding indicator bar under it,
 * and a 1px divider. setTabs fills the row and picks a selection. The first tab can show a count
 * string loaded through CommentShareUseCase in loadCount, and with exactly four tabs the second
 * tab shows a number formatted by setSecondTabCount. Two blocks can be linked with linkNext so
 * that they point at each other. Selection, count text and the second-tab number are then copied
 * across, with equality checks that stop the back-and-forth after one round. The subscription
 * opened by loadCount is released by unregisterSubscription on the lifecycle's ON_DESTROY event.
 * Each method first asks PatchProxy whether a replacement is registered on changeQuickRedirect
 * and, if so, lets accessDispatch handle the call instead.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.shortcomment.CommentShareUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MovieDetailTabBlock extends LinearLayout implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last count string shown on the first tab, kept so setTabs, propagateState and linkNext can
     * reapply or copy it after the tab views are rebuilt.
     */
    public String countText;
    /**
     * Last value passed to setSecondTabCount; setTabs reapplies it, and the linked block's copy is
     * compared to stop the sync loop.
     */
    public long countValue;
    public CommentShareUseCase countUseCase;
    public Drawable background;
    public int horizontalPadding;
    public View indicator;
    public int indicatorWidth;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * The partner block; after linkNext each of two blocks holds the other here.
     */
    public MovieDetailTabBlock nextBlock;
    /**
     * Display width in pixels, read lazily on the first indicator move; 0 means not read yet.
     */
    public int screenWidth;
    /**
     * Index of the styled tab, or -1 when none is selected yet.
     */
    public int selectedIndex;
    /**
     * Set only by loadCount; unregisterSubscription reads it.
     */
    public Subscription subscription;
    public LinearLayout tabContainer;
    public List<String> tabs;
    public LayoutInflater inflater;

    /**
     * Static getters used by the anonymous listeners below to reach private state.
     */
    public static LinearLayout tabContainerOf(MovieDetailTabBlock movieDetailTabBlock) {
        return movieDetailTabBlock.tabContainer;
    }

    public static AdapterView.OnItemClickListener itemClickListenerOf(MovieDetailTabBlock movieDetailTabBlock) {
        return movieDetailTabBlock.itemClickListener;
    }

    public static MovieDetailTabBlock nextBlockOf(MovieDetailTabBlock movieDetailTabBlock) {
        return movieDetailTabBlock.nextBlock;
    }

    public static String countTextOf(MovieDetailTabBlock movieDetailTabBlock) {
        return movieDetailTabBlock.countText;
    }

    public MovieDetailTabBlock(Context context) {
        this(context, (AttributeSet) null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15175930)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15175930);
        }
    }

    private MovieDetailTabBlock(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12588702)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12588702);
        }
    }

    private MovieDetailTabBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12913196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12913196);
            return;
        }
        // Starts with no selection, so the first setSelectedIndex moves the indicator and unstyles
        // nothing.
        this.selectedIndex = -1;
        this.inflater = LayoutInflater.from(context);
        // The use case is built before initViews, and loadCount later runs it.
        this.countUseCase = new CommentShareUseCase(SchedulerProvider.INSTANCE, ShortCommentRepositoryProvider.createRepository(getContext()));
        // The rounded drawable is kept so initViews can use it alone and setBgDrawable can layer
        // another drawable under it.
        this.background = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_ffffff_rad12, getContext().getTheme());
        initViews();
    }

    public void setBgDrawable(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15352767)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15352767);
        } else {
            // The first entry of a LayerDrawable is drawn at the bottom, so the given drawable
            // sits behind the stored background.
            setBackground(new LayerDrawable(new Drawable[]{drawable, this.background}));
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6193565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6193565);
            return;
        }
        setBackground(this.background);
        // Fixes the bar height at 49dp whatever the parent asks for.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(49.0f)));
        setOrientation(LinearLayout.VERTICAL);
        this.tabContainer = new LinearLayout(getContext());
        int dpToPx = DimensionUtils.dpToPx(16.0f);
        this.horizontalPadding = dpToPx;
        this.tabContainer.setPadding(dpToPx, 0, dpToPx, 0);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Zero height with weight 1 lets the tab row take whatever the indicator (3dp plus a 3dp
        // margin) and the 1px divider leave over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1.0f;
        addView(this.tabContainer, layoutParams);
        this.indicator = new View(getContext());
        // The indicator and divider colours are ARGB ints.
        this.indicator.setBackgroundColor(-1032905);
        this.indicator.setVisibility(View.VISIBLE);
        this.indicatorWidth = DimensionUtils.dpToPx(19.0f);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(this.indicatorWidth, DimensionUtils.dpToPx(3.0f));
        layoutParams2.bottomMargin = DimensionUtils.dpToPx(3.0f);
        addView(this.indicator, layoutParams2);
        View view = new View(getContext());
        view.setBackgroundColor(-1513240);
        // A full-width (-1 is MATCH_PARENT), 1-pixel-high divider at the bottom.
        addView(view, -1, 1);
    }

    /**
     * Does nothing for a null list or before initViews has made tabContainer; otherwise it
     * rebuilds every tab view from the list.
     */
    public final void setTabs(List<String> list, int i, AdapterView.OnItemClickListener onItemClickListener) {
        Object[] objArr = {list, new Integer(i), onItemClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6912745)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6912745);
        } else if (list != null && this.tabContainer != null) {
            this.tabs = list;
            this.itemClickListener = onItemClickListener;
            this.tabContainer.removeAllViews();
            // The old selection pointed at discarded views, so the new one is applied from scratch.
            this.selectedIndex = -1;
            for (String addTab : list) {
                addTab(addTab);
            }
            // setSelectedIndex styles the child at i, so i must be a valid index into the new
            // list. Both counts are then reapplied because removing the old views dropped their
            // texts.
            setSelectedIndex(i);
            onCountLoaded(this.countText);
            setSecondTabCount(this.countValue);
        }
    }

    /**
     * Pushes this block's count text, tabs, selection and click listener into the linked block; it
     * does nothing when no block is linked.
     */
    public final void propagateState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5242985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5242985);
            return;
        }
        MovieDetailTabBlock movieDetailTabBlock = this.nextBlock;
        if (movieDetailTabBlock != null) {
            movieDetailTabBlock.countText = this.countText;
            this.nextBlock.setTabs(this.tabs, this.selectedIndex, this.itemClickListener);
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Styles the new tab first and then unstyles the old one if it differs. The indicator moves
     * only on a real change, and the new index is then mirrored into the linked block. The linked
     * block is updated only if its selection differs and it has a child at i. That check ends the
     * recursion between two mutually linked blocks and skips a partner with fewer tabs.
     */
    public void setSelectedIndex(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8464202)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8464202);
            return;
        }
        styleTab(true, this.tabContainer.getChildAt(i));
        int i2 = this.selectedIndex;
        if (!(i2 == -1 || i2 == i)) {
            styleTab(false, this.tabContainer.getChildAt(i2));
        }
        if (this.selectedIndex != i) {
            moveIndicator(i);
        }
        this.selectedIndex = i;
        MovieDetailTabBlock movieDetailTabBlock = this.nextBlock;
        if (movieDetailTabBlock != null && movieDetailTabBlock.getSelectedIndex() != i && movieDetailTabBlock.tabContainer.getChildAt(i) != null) {
            this.nextBlock.setSelectedIndex(i);
        }
    }

    /**
     * Does nothing before any tabs are set, which also avoids a division by zero.
     */
    private void moveIndicator(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12177032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12177032);
        } else if (this.tabs != null && this.tabs.size() != 0) {
            if (this.screenWidth == 0) {
                this.screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            }
            // Splits the width between the paddings evenly among the tabs and centres the
            // indicator in slot i. For example, with a 1080px screen, 48px padding, 4 tabs and a
            // 57px indicator: size = (1080 - 96) / 4 = 246, and tab 1 gives 123 + 246 - 28.5 + 48
            // = 388.5.
            int size = (this.screenWidth - (this.horizontalPadding * 2)) / this.tabs.size();
            int i2 = size / 2;
            // An indicator still at x 0 has never been placed, so it jumps straight to the target.
            // Later moves animate translationX over 300 ms.
            if (this.indicator.getX() == 0.0f) {
                this.indicator.setX(((float) (i2 + (i * size))) - (((float) this.indicatorWidth) / 2.0f) + ((float) this.horizontalPadding));
                return;
            }
            this.indicator.animate().setDuration(300).translationX(((float) (i2 + (i * size))) - (((float) this.indicatorWidth) / 2.0f) + ((float) this.horizontalPadding)).start();
        }
    }

    /**
     * true makes the tab title bold in the darker colour; false makes it normal weight in the
     * lighter one.
     */
    private void styleTab(boolean z, View view) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4817900)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4817900);
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tab_item_title);
        if (z) {
            textView.setTextColor(-13421773);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            return;
        }
        textView.setTextColor(-10066330);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    private void addTab(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14509225)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14509225);
            return;
        }
        final View inflate = this.inflater.inflate(R.layout.movie_detail_tab_item, this.tabContainer, false);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The index is looked up at click time rather than captured, so it matches the
                // tab's current position in the row.
                int indexOfChild = MovieDetailTabBlock.tabContainerOf(MovieDetailTabBlock.this).indexOfChild(inflate);
                MovieDetailTabBlock.this.setSelectedIndex(indexOfChild);
                if (MovieDetailTabBlock.itemClickListenerOf(MovieDetailTabBlock.this) != null) {
                    // The AdapterView argument is null, the index is the tab's position, and the
                    // id is the tab view's own id.
                    MovieDetailTabBlock.itemClickListenerOf(MovieDetailTabBlock.this).onItemClick(null, inflate, indexOfChild, (long) inflate.getId());
                }
            }
        });
        ((TextView) inflate.findViewById(R.id.tab_item_title)).setText(str);
        this.tabContainer.addView(inflate);
    }

    /**
     * Only the first tab carries this count; an empty or null string hides the count view instead
     * of showing a blank.
     */
    public final void onCountLoaded(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5322303)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5322303);
            return;
        }
        this.countText = str;
        View childAt = this.tabContainer.getChildAt(0);
        if (childAt != null) {
            TextView textView = (TextView) childAt.findViewById(R.id.tab_item_count);
            if (textView != null) {
                textView.setText(str);
                textView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The loop walks along nextBlock instead of recursing. Each block stores the value and, when
     * it has exactly four tabs, shows it on the second tab. It stops at a block with another tab
     * count, at a missing partner, or at a partner that already holds the same value, so two
     * linked blocks are each updated once.
     */
    public final void setSecondTabCount(long j) {
        MovieDetailTabBlock block = this;
        // Repeats the update on each linked block until one already holds the value.
        while (true) {
            Object[] objArr = {new Long(j)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, block, changeQuickRedirect2, 8578447)) {
                PatchProxy.accessDispatch(objArr, block, changeQuickRedirect2, 8578447);
                return;
            }
            block.countValue = j;
            if (block.tabs.size() != 4) {
                return;
            }
            TextView textView = (TextView) block.tabContainer.getChildAt(1).findViewById(R.id.tab_item_count);
            // The empty-string check means a formatter result of "" hides the count view.
            String formatWanOneDecimal = CountFormatter.formatWanOneDecimal(j);
            textView.setText(formatWanOneDecimal);
            textView.setVisibility(TextUtils.isEmpty(formatWanOneDecimal) ? View.GONE : View.VISIBLE);
            MovieDetailTabBlock next = block.nextBlock;
            if (next == null || next.countValue == block.countValue) {
                return;
            }
            block = next;
        }
    }

    /**
     * Links only when the argument is non-null and this block has no partner yet. The first pass
     * makes the argument this block's partner and copies count text, tabs, selection and listener
     * into it. The second pass runs on the new partner with this block as argument, so it links
     * back and copies the partner's state into this block. A third pass finds this block already
     * linked and returns.
     */
    public final void linkNext(MovieDetailTabBlock movieDetailTabBlock) {
        MovieDetailTabBlock block = this;
        // Links the given block to this one and then this one back to it, so both stay in sync.
        while (true) {
            Object[] objArr = {movieDetailTabBlock};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, block, changeQuickRedirect2, 7786017)) {
                PatchProxy.accessDispatch(objArr, block, changeQuickRedirect2, 7786017);
                return;
            } else if (movieDetailTabBlock == null || block.nextBlock != null) {
                return;
            } else {
                block.nextBlock = movieDetailTabBlock;
                movieDetailTabBlock.countText = block.countText;
                movieDetailTabBlock.setTabs(block.tabs, block.selectedIndex, block.itemClickListener);
                MovieDetailTabBlock linked = block.nextBlock;
                movieDetailTabBlock = block;
                block = linked;
            }
        }
    }

    /**
     * Called through the generated lifecycle adapter on ON_DESTROY, so it relies on loadCount
     * having set subscription.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterSubscription() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8276720)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8276720);
        } else if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }

    /**
     * Runs the use case for the movie id on the io scheduler and delivers results on the main
     * thread, and only the next-value handler is supplied. The new subscription replaces the
     * stored one, and an earlier one is not ended here.
     */
    public final void loadCount(long movieId) {
        Object[] objArr = {new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12898289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12898289);
        } else {
            this.subscription = this.countUseCase.execute2(new PageParams<>(Long.valueOf(movieId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new Action1() {
                @Override
                public final void call(Object obj) {
                    onCountLoaded((String) obj);
                }

                private void onCountLoaded(String str) {
                    MovieDetailTabBlock.this.onCountLoaded(str);
                    // Updates this block first, then copies the same text to the linked block only
                    // when its text differs, so a partner that already shows it is left alone.
                    if (MovieDetailTabBlock.nextBlockOf(MovieDetailTabBlock.this) != null && !TextUtils.equals(MovieDetailTabBlock.countTextOf(MovieDetailTabBlock.nextBlockOf(MovieDetailTabBlock.this)), str)) {
                        MovieDetailTabBlock.nextBlockOf(MovieDetailTabBlock.this).onCountLoaded(MovieDetailTabBlock.countTextOf(MovieDetailTabBlock.this));
                    }
                }
            }));
        }
    }
}
