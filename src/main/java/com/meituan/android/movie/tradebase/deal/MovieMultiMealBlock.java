/*
 * Builds the set-meal section of a deal page inside a titled navigate view. For each menu it adds
 * a title row, or a divider for an untitled menu after the first. It then adds a vertical list of
 * MealItemView rows showing the name, amount and price. Each items list registers a one-shot
 * pre-draw listener that sets every row's count and price width to the widest in that list, so the
 * columns line up. Titles, contents and the break line come from MovieSimpleNavigateView.
 */
package com.meituan.android.movie.tradebase.deal;

import android.content.Context;
import android.view.Gravity;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieSimpleNavigateView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealDetail;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieMultiMealBlock extends MovieSimpleNavigateView<MovieDealDetail> {
    /**
     * Consulted by the PatchProxy guard at the top of most methods; a supported method index
     * bypasses that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieMultiMealBlock(Context context) {
        super(context);
    }

    public MovieMultiMealBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieMultiMealBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(MovieDealDetail data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6257, new Class[]{MovieDealDetail.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6257, new Class[]{MovieDealDetail.class}, Void.TYPE);
        } else if (data != null && data.dealDetail != null && !ListUtils.isListEmpty(data.dealDetail.menus)) {
            List<MovieMenu> menus = data.dealDetail.menus;
            // Only the first menu must be non-null. Null menus later in the list reach
            // createMenusView, whose helpers turn them into a divider and no items.
            if (!ListUtils.isListEmpty(menus) && menus.get(0) != null) {
                View contentView = createMenusView(menus);
                // setContentView takes the place of the previous content, so a rebind replaces it.
                setTitle(getContext().getString(R.string.movie_multi_meal_title));
                setContentView(contentView);
            }
        }
    }

    /**
     * Each menu contributes an optional header and an optional items list, and null results are
     * skipped. For example, menu A (titled, 2 items) followed by menu B (untitled, 1 item) gives:
     * A's title, A's items, a divider, B's items.
     */
    private View createMenusView(List<MovieMenu> menus) {
        if (PatchProxy.isSupport(new Object[]{menus}, this, changeQuickRedirect, false, 6258, new Class[]{List.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{menus}, this, changeQuickRedirect, false, 6258, new Class[]{List.class}, View.class);
        }
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menus.size(); i++) {
            MovieMenu menu = menus.get(i);
            View title = createMenuTitleView(menu, i);
            if (title != null) {
                container.addView(title);
            }
            View items = createMenuItemsView(menu);
            if (items != null) {
                container.addView(items);
            }
        }
        return container;
    }

    // A menu without a title gets a divider instead, except for the first one.
    private View createMenuTitleView(MovieMenu menu, int index) {
        if (PatchProxy.isSupport(new Object[]{menu, new Integer(index)}, this, changeQuickRedirect, false, 6259, new Class[]{MovieMenu.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{menu, new Integer(index)}, this, changeQuickRedirect, false, 6259, new Class[]{MovieMenu.class, Integer.TYPE}, View.class);
        }
        if (menu == null || TextUtils.isEmpty(menu.title)) {
            // An untitled first menu gets neither a title nor a divider, so its items sit directly
            // under the block's title.
            if (index == 0) {
                return null;
            }
            ImageView divider = new ImageView(getContext());
            divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            divider.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_multimeal_horizontal));
            return divider;
        }
        TextView mealTitleView = new TextView(getContext());
        mealTitleView.setMaxLines(1);
        mealTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // Height is fixed at 28dp converted to pixels, and the text is one line ellipsized at the
        // end, so long titles cannot make the row taller.
        mealTitleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getContext(), 28.0f)));
        mealTitleView.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dpToPx(getContext(), 15.0f);
        mealTitleView.setPadding(padding, 0, padding, 0);
        mealTitleView.setText(menu.title);
        // The single-argument setTextSize takes scaled pixels, so 12 follows the user's font
        // scale.
        mealTitleView.setTextSize(12.0f);
        mealTitleView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_666666));
        mealTitleView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.movie_color_f9f9f9));
        if (index != 0) {
            return mealTitleView;
        }
        // Only a titled first menu hides the base view's break line; with an untitled first menu
        // the line stays visible.
        ViewUtils.setVisible(getBreakLine(), false);
        return mealTitleView;
    }

    private View createMenuItemsView(MovieMenu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 6260, new Class[]{MovieMenu.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 6260, new Class[]{MovieMenu.class}, View.class);
        } else if (menu == null || ListUtils.isListEmpty(menu.items)) {
            return null;
        } else {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            // Value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE: dividers go between rows only, with
            // none above the first row or below the last.
            content.setShowDividers(2);
            content.setPadding(ViewUtils.dpToPx(getContext(), 15.0f), 0, 0, 0);
            content.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.movie_divider_multimeal_horizontal));
            // itemViews lines up with menu.items by index and is captured by the listener below.
            final MealItemView[] itemViews = new MealItemView[menu.items.size()];
            for (int j = 0; j < menu.items.size(); j++) {
                MealItemView mealItem = new MealItemView(getContext());
                mealItem.setData(menu.items.get(j));
                itemViews[j] = mealItem;
                content.addView(mealItem);
            }
            final MovieMenu movieMenu = menu;
            // Once laid out, align the count and price columns of all items to the widest one.
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onPreDraw() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6305, new Class[0], Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6305, new Class[0], Boolean.TYPE)).booleanValue();
                    }
                    // Widths are read after layout, so they hold real pixel sizes. The maximum is
                    // taken within this menu only, not across all menus.
                    int countWidth = MovieMultiMealBlock.this.findMaxWidth(itemViews, R.id.meal_count);
                    int priceWidth = MovieMultiMealBlock.this.findMaxWidth(itemViews, R.id.meal_price);
                    // The loop bound is movieMenu.items.size(), which matches itemViews.length
                    // only as long as the list is not changed after the rows are built.
                    for (int i = 0; i < movieMenu.items.size(); i++) {
                        MealItemView itemView = itemViews[i];
                        // setWidth fixes each cell's pixel width. With count widths 40, 64 and 52,
                        // all three become 64.
                        itemView.countView.setWidth(countWidth);
                        itemView.priceView.setWidth(priceWidth);
                    }
                    // Removing the listener keeps it from resizing again before every later frame.
                    MovieMultiMealBlock.this.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels this frame's draw, so the rows are not shown once at
                    // their unaligned widths before the resize takes effect.
                    return false;
                }
            });
            return content;
        }
    }

    /**
     * Returns 0 for an empty array. viewId must exist in every row's layout, because the width is
     * read from findViewById's result without a null check.
     */
    private int findMaxWidth(MealItemView[] itemViews, int viewId) {
        if (PatchProxy.isSupport(new Object[]{itemViews, new Integer(viewId)}, this, changeQuickRedirect, false, 6261, new Class[]{MealItemView[].class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{itemViews, new Integer(viewId)}, this, changeQuickRedirect, false, 6261, new Class[]{MealItemView[].class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int maxWidth = 0;
        for (MealItemView p : itemViews) {
            maxWidth = Math.max(maxWidth, p.findViewById(viewId).getWidth());
        }
        return maxWidth;
    }

    /**
     * One meal row inflated from movie_block_muti_meal. countView and priceView are public so the
     * alignment listener can set their widths.
     */
    private static class MealItemView extends LinearLayout {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView countView;
        public MoviePriceTextView priceView;
        private TextView titleView;

        MealItemView(Context context) {
            super(context);
            inflate(context, R.layout.movie_block_muti_meal, this);
            this.titleView = (TextView) findViewById(R.id.meal_title);
            this.countView = (TextView) findViewById(R.id.meal_count);
            this.priceView = (MoviePriceTextView) findViewById(R.id.meal_price);
        }

        public void setData(MovieMenu.MovieMenuItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 6247, new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 6247, new Class[]{MovieMenu.MovieMenuItem.class}, Void.TYPE);
                return;
            }
            // item must be non-null: createMenuItemsView passes each list element straight
            // through, and item's fields are read here without a check.
            ViewUtils.setText(this.titleView, item.name);
            ViewUtils.setText(this.countView, item.amount);
            this.priceView.setPriceText(item.price);
        }
    }
}
