/*
 * Titled block that shows an expandable notice text under a title row with two price views.
 * initLayout builds the content through createContentView, swaps the title container for a custom
 * title layout and restyles the divider. Tapping anywhere on the block toggles the notice between
 * expanded and collapsed. The notice's collapse and expand callbacks then show or hide a down
 * arrow, so the arrow appears only when the collapsed text is cut short.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.TitledContentView;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.common.view.SimpleExpandableTextView;
import com.drarevel.android.cinema.util.ImageLoader2;

public class ShowEndorseView extends TitledContentView<String> implements View.OnClickListener,
        SimpleExpandableTextView.CollapseExpandListener {

    public SimpleExpandableTextView noticeView;
    public ImageView arrowDownView;
    public TextView titleView;
    public MoviePriceTextView commissionMoneyView;

    /**
     * Shows the amount passed to setSeatCommissionMoney, while commissionMoneyView shows the one
     * from setCommissionMoney.
     */
    public MoviePriceTextView commissionMoneyTipView;

    public ShowEndorseView(final Context context) {
        super(context);
    }

    public ShowEndorseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowEndorseView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initLayout() {
        super.initLayout();

        setContentView(createContentView());

        // Looked up before the new title layout exists, because replaceView then puts titleLayout
        // in this container's place.
        View titleContainer = super.findViewById(R.id.title_container);

        // Inflated with attachToRoot false so it is not appended to this view; it enters the
        // hierarchy only through ImageLoader2.replaceView.
        View titleLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.movie_block_show_endorse_title, this, false);
        titleView = (TextView) titleLayout.findViewById(R.id.title);
        commissionMoneyTipView = (MoviePriceTextView) titleLayout
                .findViewById(R.id.commission_money_tip);
        commissionMoneyView = (MoviePriceTextView) titleLayout
                .findViewById(R.id.commission_money);
        ImageLoader2.replaceView(titleContainer, titleLayout);

        int padding = getResources().getDimensionPixelSize(R.dimen.movie_padding_15);
        // Indents the divider by the same pixel padding on both sides; the cast requires
        // margin-capable layout params, or it throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        divider.setBackgroundResource(R.color.movie_color_e6e6e6);
        divider.setVisibility(VISIBLE);
    }

    /**
     * Inflates the notice layout without attaching it and hides the arrow until a collapse reports
     * ellipsized text. It then registers this view as both the click listener for the whole block
     * and the notice's collapse/expand listener.
     */
    private View createContentView() {
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.movie_pay_endorse_layout, this, false);
        noticeView = (SimpleExpandableTextView) contentView.findViewById(R.id.notice);
        arrowDownView = (ImageView) contentView.findViewById(R.id.arrow_down);
        arrowDownView.setVisibility(GONE);
        // The listener is set on this whole view, not on the notice, so a tap anywhere in the
        // block toggles the text.
        setOnClickListener(this);
        noticeView.setOnCollapseExpandListener(this);
        return contentView;
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCommissionMoney(float commissionMoney) {
        commissionMoneyView.setPriceText(commissionMoney);
    }

    public void setSeatCommissionMoney(float seatCommissionMoney) {
        commissionMoneyTipView.setPriceText(seatCommissionMoney);
    }

    /**
     * Sets only the notice text; the arrow is revealed later, once a collapse finds the text
     * ellipsized.
     */
    @Override
    public void setData(final String content) {
        noticeView.setText(content);
    }

    private void collapseNotice() {
        noticeView.animateCollapse();
    }

    private void expandNotice() {
        noticeView.expandText();
    }

    @Override
    public void onClick(View v) {
        // ignore clicks while the notice is animating
        if (noticeView.isAnimating()) {
            return;
        }
        // The current state picks the opposite action: a collapsed notice expands and an expanded
        // one collapses.
        if (!noticeView.isExpanded()) {
            expandNotice();
        } else {
            collapseNotice();
        }
    }

    @Override
    public final void onCollapsed(SimpleExpandableTextView simpleExpandableTextView) {
        // Short notices that fit without ellipsis never show the arrow; it is not hidden here
        // because onExpanded already hid it.
        if (simpleExpandableTextView.isEllipsized()) {
            arrowDownView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onExpanded(SimpleExpandableTextView simpleExpandableTextView) {
        // Hides the arrow whenever the notice is fully shown, matching the hidden state set in
        // createContentView.
        arrowDownView.setVisibility(GONE);
    }
}
