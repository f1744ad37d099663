/*
 * Shows an order's e-ticket QR codes one per page in a ViewPager, with left and right arrows, a
 * seat line, a page index and a status icon. initViews inflates the layout and wires the adapter,
 * the page listener and the arrow clicks, so it must run before setData. setData copies the
 * order's codes into ticketCodes, works out isUsed, rebuilds the pages and refreshes the labels.
 * The inner adapter reads ticketCodes and isUsed from the enclosing block, so both must be set
 * before notifyDataSetChanged. Whether a page is chosen by swipe, arrow or setData, onPageSelected
 * updates the arrows and texts for it; arrow taps and swipes are also logged as click events.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieOrderScanCodeBlock extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * When PatchProxy.isSupport reports support for a method's id, that method hands its arguments
     * to PatchProxy.accessDispatch and returns without running its own body; every method here
     * starts with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel offset from the previous onPageScrolled call, starting at -1, compared with the next
     * offset to tell swipe direction.
     */
    public int lastPosition;
    /**
     * True when the order's resolved status is anything but UNUSED; it greys the seat text and is
     * passed to every page the adapter builds.
     */
    public boolean isUsed;
    public ImageView statusIcon;
    public TextView ticketInfo;
    public LinearLayout leftArrow;
    public LinearLayout rightArrow;
    public ViewPager ticketPager;
    public TextView indexTips;
    /**
     * Page that setData moves to; initViews sets it to 0.
     */
    public int selectedIndex;
    public TextView remindText;
    /**
     * Accessor the inner adapter uses to read the ticket list.
     */
    public static List getTicketCodes(MovieOrderScanCodeBlock block) {
        return block.ticketCodes;
    }

    public static boolean isTicketUsed(MovieOrderScanCodeBlock block) {
        return block.isUsed;
    }

    /**
     * setData replaces this list's contents in place, so the adapter reads new codes through the
     * same reference.
     */
    public List<NodeExchange.TicketCode> ticketCodes;
    public TicketPagerAdapter adapter;
    public MovieOrderScanCodeBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3171396)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3171396);
            return;
        }
        // -1 is below any non-negative pixel offset, so the first moving frame after construction
        // is logged as a left swipe.
        this.lastPosition = -1;
        initViews();
    }

    public MovieOrderScanCodeBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3090710)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3090710);
            return;
        }
        this.lastPosition = -1;
        initViews();
    }

    public MovieOrderScanCodeBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14046106)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14046106);
            return;
        }
        this.lastPosition = -1;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10296913)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10296913);
            return;
        }
        selectedIndex = 0;
        // Created before the adapter is attached, so getCount sees an empty list and reports 0
        // pages until setData fills it.
        ticketCodes = new ArrayList();
        inflate(getContext(), R.layout.movie_e_ticket_block, this);
        statusIcon = (ImageView) super.findViewById(R.id.movie_order_state_icon);
        ticketInfo = (TextView) findViewById(R.id.movie_ticket_info);
        leftArrow = (LinearLayout) findViewById(R.id.movie_ticket_left_arrow);
        rightArrow = (LinearLayout) findViewById(R.id.movie_ticket_right_arrow);
        ticketPager = (ViewPager) findViewById(R.id.movie_ticket_viewpager);
        indexTips = (TextView) findViewById(R.id.movie_ticket_index_tips);
        remindText = (TextView) findViewById(R.id.movie_ticket_tip);
        adapter = new TicketPagerAdapter();
        ticketPager.setAdapter(adapter);
        ticketPager.addOnPageChangeListener(this);
        // Arrow taps go to listener objects that are given this block.
        leftArrow.setOnClickListener(new ScanCodePrimaryClickListener(this));
        rightArrow.setOnClickListener(new ScanCodeSecondaryClickListener(this));
    }

    private void handleLeftClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 13317369)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 13317369);
            return;
        }
        // The tap is logged before the bounds check, so a tap on the first page still records an
        // event.
        Map<String, Object> val = new HashMap<>();
        val.put("click_type", "left");
        MovieStatistics.logClick(getContext().getApplicationContext(), "b_movie_n3cnszcp_mc", val,
                this.getResources().getString(R.string.movie_order_detail_cid));
        // Page 0, which also covers an empty list, stops here, so the modulo below never divides
        // by zero. Otherwise current-1 lies between 0 and size-2 and the modulo leaves it
        // unchanged; e.g. page 2 of 4 moves to 1.
        if (ticketPager.getCurrentItem() <= 0)
            return;
        ticketPager.setCurrentItem((ticketPager.getCurrentItem() - 1) % ticketCodes.size());
    }

    private void handleRightClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4068179)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4068179);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        val.put("click_type", "right");
        MovieStatistics.logClick(getContext().getApplicationContext(), "b_movie_n3cnszcp_mc", val,
                this.getResources().getString(R.string.movie_order_detail_cid));
        // With an empty list size-1 is -1, so every current item passes this test and the modulo
        // is never reached with size 0. Example with 3 tickets: page 1 moves to 2, page 2 stays.
        if (ticketPager.getCurrentItem() >= ticketCodes.size() - 1)
            return;
        ticketPager.setCurrentItem((ticketPager.getCurrentItem() + 1) % ticketCodes.size());
    }

    /**
     * 更新数据
     */
    public void setData(MovieSeatOrder model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 12687305)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 12687305);
            return;
        }
        // Only a non-null order with a non-empty QR code list refreshes the block; anything else
        // hides the arrows and icon but leaves the previous codes, pages and texts in place.
        if (model != null && model.exchange != null && !ListUtils.isListEmpty(model.exchange.qrTicketCodes)) {
            ticketCodes.clear();
            ticketCodes.addAll(model.exchange.qrTicketCodes);
            remindText.setText(model.exchange.remindInfo);
            // Set before the pages are rebuilt and before onPageSelected, because both the new
            // pages and the seat text colour read it.
            isUsed = OrderStatusMapper.resolveStatus(model) != MovieSeatStatus.UNUSED;
            // Because getItemPosition returns POSITION_NONE, this drops every existing page and
            // builds fresh ones from ticketCodes.
            adapter.notifyDataSetChanged();
            ticketPager.setCurrentItem(selectedIndex);
            // ViewPager reports onPageSelected only when the page changes, so it is called
            // directly to refresh arrows and labels when the pager already sits on selectedIndex;
            // selectedIndex must lie within ticketCodes.
            onPageSelected(selectedIndex);
            setStatusIcon(model);
            // A single ticket needs no arrows. With two or more tickets, both arrows are shown.
            if (ticketCodes != null && ticketCodes.size() == 1) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        } else {
            TradeViewUtils.setViewVisible(leftArrow, false);
            TradeViewUtils.setViewVisible(rightArrow, false);
            TradeViewUtils.setViewVisible(statusIcon, false);
        }
    }

    /**
     * A migrated order takes the migrated icon whatever its status. Statuses not listed leave the
     * icon untouched. UNUSED hides it, and every branch that sets an image makes it visible.
     */
    private void setStatusIcon(MovieSeatOrder model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 4592259)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 4592259);
            return;
        }
        if (model.isSourceMigrated()) {
            statusIcon.setImageResource(R.drawable.movie_order_migrated_icon);
            TradeViewUtils.setViewVisible(statusIcon, true);
        } else {
            // Same status mapping that setData uses for isUsed.
            MovieSeatStatus status = OrderStatusMapper.resolveStatus(model);
            if (status == MovieSeatStatus.REFUNDED) {
                statusIcon.setImageResource(R.drawable.movie_order_refunded_icon);
                TradeViewUtils.setViewVisible(statusIcon, true);
            } else if (status == MovieSeatStatus.REFUND_FAILURE) {
                statusIcon.setImageResource(R.drawable.movie_order_refund_fail_icon);
                TradeViewUtils.setViewVisible(statusIcon, true);
            } else if (status == MovieSeatStatus.REFUNDING) {
                statusIcon.setImageResource(R.drawable.movie_order_refunding_icon);
                TradeViewUtils.setViewVisible(statusIcon, true);
            } else if (status == MovieSeatStatus.USED || status == MovieSeatStatus.EXPIRED) {
                statusIcon.setImageResource(R.drawable.movie_order_used_icon);
                TradeViewUtils.setViewVisible(statusIcon, true);
            } else if (status == MovieSeatStatus.UNUSED)
                TradeViewUtils.setViewVisible(statusIcon, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.isSupport(new Object[]{position, new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, 3555862)) {
            PatchProxy.accessDispatch(new Object[]{position, new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, 3555862);
            return;
        }
        // Frames with zero offset, such as a settled page, log nothing, yet lastPosition is still
        // updated below.
        if (positionOffset != 0) {
            // An offset that shrinks or stays equal logs right, one that grows logs left; e.g. 120
            // then 80 logs right. Every moving frame is checked, so one swipe can log many events.
            if (lastPosition >= positionOffsetPixels) {
                Map<String, Object> val1 = new HashMap<>();
                val1.put("click_type", "right");
                MovieStatistics.logClick(getContext().getApplicationContext(), "b_movie_fgrt3ro0_mc", val1,
                        this.getResources().getString(R.string.movie_order_detail_cid));
            } else if (lastPosition < positionOffsetPixels) {
                Map<String, Object> val2 = new HashMap<>();
                val2.put("click_type", "left");
                MovieStatistics.logClick(getContext().getApplicationContext(), "b_movie_fgrt3ro0_mc", val2,
                        this.getResources().getString(R.string.movie_order_detail_cid));
            }
        }
        // Recorded even at zero offset, so the next drag after a page settles compares against 0.
        lastPosition = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 13306517)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 13306517);
            return;
        }
        // Arrows are disabled on the first and last page; with one ticket both are disabled,
        // besides being hidden by setData.
        setArrowEnabled(leftArrow, position != 0);
        setArrowEnabled(rightArrow, position != ticketCodes.size() - 1);
        // position must index into ticketCodes; its rowId and columnId fill the formatted seat
        // string.
        ticketInfo.setText(CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_e_ticket_info,
                ticketCodes.get(position).rowId, ticketCodes.get(position).columnId));
        ticketInfo.setTextColor(isUsed ? Color.parseColor("#999999") : Color.parseColor("#333333"));
        // Index label example: position 0 with 3 tickets gives no "1" followed by the
        // movie_e_ticket_index text formatted with 3. The first no.length() characters, here 1,
        // are bold, 17sp and dark, and the rest light grey. At position 9 no is "10", so the
        // styled range covers two characters.
        String no = String.valueOf(position + 1);
        String total = getContext().getString(R.string.movie_e_ticket_index, ticketCodes.size());
        SpannableStringBuilder builder = new SpannableStringBuilder(no + total);
        StyleSpan span1 = new StyleSpan(Typeface.BOLD);
        builder.setSpan(span1, 0, no.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(DimensionUtils.spToPx(17.0F));
        builder.setSpan(span2, 0, no.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(span3, 0, no.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), no.length(), (no + total).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexTips.setText(builder);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Disabled arrows are dimmed to 0.2 alpha; the click handlers also check bounds on their own.
     */
    private void setArrowEnabled(LinearLayout imageView, boolean enable) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10790670)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10790670);
            return;
        }
        imageView.setEnabled(enable);
        imageView.setAlpha(enable ? 1.0f : 0.2f);
    }

    /**
     * Static forwarders that reach the private click handlers from outside the class.
     */
    public static void onLeftArrowClick(MovieOrderScanCodeBlock block, View view) {
        block.handleLeftClick(view);
    }

    public static void onRightArrowClick(MovieOrderScanCodeBlock block, View view) {
        block.handleRightClick(view);
    }

    /**
     * One page per ticket code, read through the block's static accessors; each page is a view
     * created for its position and is itself the key object.
     */
    final class TicketPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TicketPagerAdapter() {
            if (PatchProxy.isSupport(new Object[]{MovieOrderScanCodeBlock.this}, this, changeQuickRedirect, 7154121)) {
                PatchProxy.accessDispatch(new Object[]{MovieOrderScanCodeBlock.this}, this, changeQuickRedirect, 7154121);
            }
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 718683)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 718683)).intValue();
            }
            // A null list yields 0 pages.
            return MovieOrderScanCodeBlock.getTicketCodes(MovieOrderScanCodeBlock.this) == null ? 0 : MovieOrderScanCodeBlock.getTicketCodes(MovieOrderScanCodeBlock.this).size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 1538127)) {
                return PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 1538127);
            }
            // A new view on every call, bound with the block's current isUsed, so a page keeps the
            // state it was built with until the adapter rebuilds it.
            TicketQrCodeView qrCodeLayout = new TicketQrCodeView(getContext());
            qrCodeLayout.bindTicket((NodeExchange.TicketCode) MovieOrderScanCodeBlock.getTicketCodes(MovieOrderScanCodeBlock.this).get(position), MovieOrderScanCodeBlock.isTicketUsed(MovieOrderScanCodeBlock.this));
            container.addView(qrCodeLayout);
            return qrCodeLayout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object item) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), item}, this, changeQuickRedirect, 927708)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), item}, this, changeQuickRedirect, 927708);
                return;
            }
            container.removeView((View) item);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Pages are rebuilt on every data change so codes and used state stay current.
            return POSITION_NONE;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 6075042)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 6075042);
            }
            // Identity works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

    }
}
