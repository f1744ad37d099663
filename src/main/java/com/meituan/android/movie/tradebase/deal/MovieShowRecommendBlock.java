/*
 * Lists recommended deals as MovieDealItemCommon rows inside a container that starts hidden. Both
 * setData and setShowMoreTv store state and re-render from scratch. While showMore is true,
 * rendering stops after five rows and adds a footer naming the total count; tapping the footer
 * clears showMore, re-renders every row, then runs the show-all action. Row taps go to the
 * OnItemSelectListener and buy clicks go to the Action1 callback; each callback is skipped when it
 * is null.
 */
package com.meituan.android.movie.tradebase.deal;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieDataBlock;
import com.meituan.android.movie.tradebase.common.view.OnItemSelectListener;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemCommon;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class MovieShowRecommendBlock extends MovieDataBlock<List<MovieDeal>> {
    /**
     * Consulted by the PatchProxy guard at the top of most methods; a supported method index
     * bypasses that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * renderDeals reads this list on every re-render, including the ones triggered by the footer
     * and by setShowMoreTv.
     */
    private List<MovieDeal> deals;
    private LinearLayout dealsContainer;
    private OnItemSelectListener<MovieDeal> dealClickListener;
    private ImageLoader imageLoader;
    private Action0 showAllAction;
    private Action1<MovieDeal> buyClickAction;
    /**
     * Horizontal padding for each row, computed once in initView as 15dp in pixels.
     */
    private int itemPadding;
    /**
     * True means the list is collapsed to five rows plus a footer; the footer tap or
     * setShowMoreTv(false) clears it.
     */
    private boolean showMore = true;

    public MovieShowRecommendBlock(Context context) {
        this(context, null);
    }

    public MovieShowRecommendBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6350, new Class[0], Void.TYPE);
            return;
        }
        this.itemPadding = ViewUtils.dpToPx(getContext(), 15.0f);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
        setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_horizontal));
        // Value 5 is SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END: dividers go above the first child
        // and below the last, with none between them.
        setShowDividers(5);
        inflate(getContext(), R.layout.movie_block_show_recommend, this);
        this.dealsContainer = (LinearLayout) findViewById(R.id.recommend_layout);
        // The block stays hidden until renderDeals has at least one deal to show.
        setVisibility(GONE);
    }

    @Override
    public void setData(List<MovieDeal> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6351, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6351, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The reference is kept, so changes made to the list later appear on the next re-render.
        this.deals = data;
        renderDeals();
    }

    // While collapsed, only the first five deals are shown, followed by a "load all" footer.
    private void renderDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6352, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6352, new Class[0], Void.TYPE);
        } else if (ListUtils.isListEmpty(this.deals)) {
            setVisibility(GONE);
        } else {
            // Old rows and any old footer are removed first, so repeated renders do not add
            // duplicates.
            this.dealsContainer.removeAllViews();
            for (int i = 0; i < this.deals.size(); i++) {
                final MovieDeal deal = this.deals.get(i);
                // With 8 deals and showMore set, indices 0 to 4 become rows and index 5 becomes
                // the footer, after which the loop breaks. With 5 or fewer deals the loop ends
                // before index 5, so no footer is added. With showMore cleared, every deal becomes
                // a row.
                if (i != 5 || !this.showMore) {
                    MovieDealItemCommon item = new MovieDealItemCommon(getContext());
                    item.setPadding(this.itemPadding, 0, this.itemPadding, 0);
                    item.setData(deal);
                    item.setOnClickListener(v -> onDealClick(deal, v));
                    // The deal emitted by this row's buyClicks stream is forwarded to onBuyClick.
                    item.buyClicks().subscribe(this::onBuyClick);
                    this.dealsContainer.addView(item);
                } else {
                    // The format argument is the total number of deals, not the number still
                    // hidden.
                    String text = String.format(getResources().getString(R.string.movie_click2load), new Object[]{Integer.valueOf(this.deals.size())});
                    // Inflating with attachToRoot false gives the footer layout params from the
                    // container, and the footer is then added explicitly on the next line.
                    View footer = LayoutInflater.from(getContext()).inflate(R.layout.movie_footer_show_recommend, this.dealsContainer, false);
                    this.dealsContainer.addView(footer);
                    ((TextView) footer.findViewById(R.id.text)).setText(text);
                    footer.setOnClickListener(this::onShowAllClick);
                    break;
                }
            }
            setVisibility(VISIBLE);
        }
    }

    final void onShowAllClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6355, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6355, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Expanding and re-rendering happen before showAllAction runs, so the callback sees the
        // full list already on screen.
        this.showMore = false;
        renderDeals();
        if (this.showAllAction != null) {
            this.showAllAction.call();
        }
    }

    /**
     * Passes both the tapped row and its deal to the listener, and does nothing when no listener
     * has been set.
     */
    final void onDealClick(MovieDeal deal, View v) {
        if (PatchProxy.isSupport(new Object[]{deal, v}, this, changeQuickRedirect, false, 6354, new Class[]{MovieDeal.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal, v}, this, changeQuickRedirect, false, 6354, new Class[]{MovieDeal.class, View.class}, Void.TYPE);
        } else if (this.dealClickListener != null) {
            this.dealClickListener.onItemSelect(v, deal);
        }
    }

    public void setMovieOnClickListener(OnItemSelectListener<MovieDeal> onMovieClickListener) {
        this.dealClickListener = onMovieClickListener;
    }

    final void onBuyClick(MovieDeal deal) {
        if (this.buyClickAction != null) {
            this.buyClickAction.call(deal);
        }
    }

    public void setBuyDealClickListener(Action1<MovieDeal> action) {
        this.buyClickAction = action;
    }

    public void setMovieImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setShowAllDealAction(Action0 action) {
        this.showAllAction = action;
    }

    /**
     * Re-renders immediately. If no deals have been set yet, renderDeals only hides the block.
     */
    public void setShowMoreTv(boolean showMore) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6353, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6353, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.showMore = showMore;
        renderDeals();
    }
}
