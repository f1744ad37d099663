/*
 * A block that pages through an order's QR ticket codes, one ViewPager page per code, with arrows,
 * a row/column caption, a position index and a status badge. bindOrder copies the codes into
 * ticketCodes, derives ticketUsed from the resolved order status, then refreshes the adapter and
 * jumps to currentPosition. onPageSelected redraws the arrows, caption and index for the page now
 * shown. TicketPagerAdapter and the arrow handlers all read the same ticketCodes list and
 * ticketUsed flag, so both must be set before notifyDataSetChanged. Each method first checks
 * PatchProxy for a registered replacement.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeExchange;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MovieETicketBlock extends RelativeLayout implements ViewPager.OnPageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in initViews and then cleared and refilled in place, so the adapter and arrow
     * handlers always read the same list instance.
     */
    public List<NodeExchange.TicketCode> ticketCodes;
    /**
     * True for any resolved status other than UNUSED; it sets the caption color and is handed to
     * each page as it is built.
     */
    public boolean ticketUsed;
    public ImageView statusIcon;
    public TextView ticketInfoText;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public ViewPager ticketPager;
    public TextView indexTips;

    /**
     * Page selected when an order is bound. It is set to 0 in initViews and no shown code changes
     * it, so every bind opens on the first code.
     */
    public int currentPosition;
    public TicketPagerAdapter pagerAdapter;

    public MovieETicketBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "92a142fb6492807cde3ec1ecce674967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "92a142fb6492807cde3ec1ecce674967");
        } else {
            initViews();
        }
    }

    public MovieETicketBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8aa0c160a1c7a73a3bc95b85de5c31ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "8aa0c160a1c7a73a3bc95b85de5c31ca");
        } else {
            initViews();
        }
    }

    public MovieETicketBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f214cce6032a2d1f33ce3b01bb270d62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "f214cce6032a2d1f33ce3b01bb270d62");
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8478a5340d424b74fb456307a9b6ff00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8478a5340d424b74fb456307a9b6ff00");
            return;
        }
        currentPosition = 0;
        // Starts empty, so getCount is 0 and the pager has no pages until bindOrder supplies
        // codes.
        ticketCodes = new ArrayList<>();
        inflate(getContext(), R.layout.movie_e_ticket_block, this);
        statusIcon = (ImageView) super.findViewById(R.id.movie_order_state_icon);
        ticketInfoText = findViewById(R.id.movie_ticket_info);
        leftArrow = findViewById(R.id.movie_ticket_left_arrow);
        rightArrow = findViewById(R.id.movie_ticket_right_arrow);
        ticketPager = findViewById(R.id.movie_ticket_viewpager);
        indexTips = findViewById(R.id.movie_ticket_index_tips);

        // The adapter reads ticketCodes, which must already exist here, and this block is
        // registered as the listener so onPageSelected runs on swipes and on setCurrentItem.
        ticketPager.setBackgroundResource(R.drawable.movie_bg_pager_qr_code);
        pagerAdapter = new TicketPagerAdapter();
        ticketPager.setAdapter(pagerAdapter);
        ticketPager.addOnPageChangeListener(this);

        leftArrow.setOnClickListener(view -> showPrevious(this, view));
        rightArrow.setOnClickListener(view -> showNext(this, view));
    }

    public static void showPrevious(MovieETicketBlock block, View view) {
        if (PatchProxy.isSupport(new Object[]{block, view}, null, changeQuickRedirect, true, "a5108d5d913a6342d7f1aa601128b985", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, view}, null, changeQuickRedirect, true, "a5108d5d913a6342d7f1aa601128b985");
            return;
        }
        // Already on the first page, so there is nothing earlier to show; this guard keeps the
        // index from going to -1.
        if (block.ticketPager.getCurrentItem() <= 0) {
            return;
        }
        // With the guard above, the modulo never wraps; for example, current 2 of 3 codes gives (2
        // - 1) % 3 = 1.
        block.ticketPager.setCurrentItem((block.ticketPager.getCurrentItem() - 1) % block.ticketCodes.size());
    }

    public static void showNext(MovieETicketBlock block, View view) {
        if (PatchProxy.isSupport(new Object[]{block, view}, null, changeQuickRedirect, true, "4977362b0770251488061db2f8d59924", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, view}, null, changeQuickRedirect, true, "4977362b0770251488061db2f8d59924");
            return;
        }
        // Stops on the last page; for example, with 3 codes, current 2 is at or past 3 - 1 and
        // returns.
        if (block.ticketPager.getCurrentItem() >= block.ticketCodes.size() - 1) {
            return;
        }
        // For example, current 1 of 3 gives (1 + 1) % 3 = 2; the guard means the modulo never
        // wraps back to page 0.
        block.ticketPager.setCurrentItem((block.ticketPager.getCurrentItem() + 1) % block.ticketCodes.size());
    }

    public final void bindOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "bffff4c9312d4d99e3f3b2d9eebb2747", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "bffff4c9312d4d99e3f3b2d9eebb2747");
            return;
        }
        // Only an order with a non-empty qrTicketCodes list is bound. Otherwise the arrows and
        // status icon are hidden, and ticketCodes keeps whatever an earlier bind put there.
        if (order != null && order.exchange != null && !ListUtils.isListEmpty(order.exchange.qrTicketCodes)) {
            ticketCodes.clear();
            ticketCodes.addAll(order.exchange.qrTicketCodes);
            // Worked out before notifyDataSetChanged, because the adapter passes ticketUsed to
            // each page it rebuilds.
            ticketUsed = OrderStatusMapper.resolveStatus(order) != MovieSeatStatus.UNUSED;
            pagerAdapter.notifyDataSetChanged();
            ticketPager.setCurrentItem(currentPosition);
            // Called directly so the caption and index are drawn even when the pager was already
            // on currentPosition. This is safe here because the list was just checked to be
            // non-empty.
            onPageSelected(currentPosition);
            setStatusIcon(order);
            // With a single code there is no page to move to, so both arrows are hidden rather
            // than only dimmed.
            if (null != ticketCodes && ticketCodes.size() == 1) {
                leftArrow.setVisibility(GONE);
                rightArrow.setVisibility(GONE);
            }

        } else {
            TradeViewUtils.setViewVisible(leftArrow, false);
            TradeViewUtils.setViewVisible(rightArrow, false);
            TradeViewUtils.setViewVisible(statusIcon, false);
        }
    }

    private void setStatusIcon(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "c9d892813ca75438eb7551847afbf7c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "c9d892813ca75438eb7551847afbf7c4");
            return;
        }

        // Each refund state, and used or expired, gets its own badge image; UNUSED hides the
        // badge. Statuses matching none of these branches leave the icon as it was.
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(order);
        if (status == MovieSeatStatus.REFUNDED) {
            statusIcon.setImageResource(R.drawable.movie_order_refunded_icon);
        } else if (status == MovieSeatStatus.REFUND_FAILURE) {
            statusIcon.setImageResource(R.drawable.movie_order_refund_fail_icon);
        } else if (status == MovieSeatStatus.REFUNDING) {
            statusIcon.setImageResource(R.drawable.movie_order_refunding_icon);
        } else if (status == MovieSeatStatus.USED || status == MovieSeatStatus.EXPIRED) {
            statusIcon.setImageResource(R.drawable.movie_order_used_icon);
        } else if (status == MovieSeatStatus.UNUSED) {
            TradeViewUtils.setViewVisible(statusIcon, false);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "e10fced81596958b5450ecbc1cf5e6d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "e10fced81596958b5450ecbc1cf5e6d2");
            return;
        }
        // On the first page the left arrow is dimmed and disabled, and on the last page the right
        // one. With one code, position 0 dims both.
        setArrowEnabled(leftArrow, position != 0);
        setArrowEnabled(rightArrow, position != ticketCodes.size() - 1);
        // Requires a non-empty ticketCodes and an in-range position, since get(position) reads the
        // code directly with no bounds check.
        ticketInfoText.setText(CopywriterProvider.get(getContext()).format(R.string.movie_e_ticket_info,
                ticketCodes.get(position).rowId,
                ticketCodes.get(position).columnId));
        // Used tickets get the lighter gray caption color and unused tickets the darker one.
        ticketInfoText.setTextColor(Color.parseColor(ticketUsed ? "#999999" : "#333333"));

        // The index is the 1-based current number followed by the formatted total. For example,
        // position 1 of 3 gives cur "2", and the first color span covers [0, 1) while the second
        // covers the rest of the text.
        String cur = String.valueOf(position + 1);
        String total = getContext().getString(R.string.movie_e_ticket_index, ticketCodes.size());
        SpannableStringBuilder sp = new SpannableStringBuilder(cur + total);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#F34D41")), 0, cur.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#151515")), cur.length(),
                (cur + total).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexTips.setText(sp);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * A disabled arrow ignores clicks and is drawn at 20% opacity; an enabled one is fully opaque.
     */
    private void setArrowEnabled(ImageView imageView, boolean enable) {
        if (PatchProxy.isSupport(new Object[]{imageView, Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eb96c7dd1fab318aacbbbc75ff63df8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eb96c7dd1fab318aacbbbc75ff63df8d");
            return;
        }
        imageView.setEnabled(enable);
        imageView.setAlpha(enable ? 1F : 0.2F);
    }

    /**
     * Builds one MovieTicketQrCodePagerItemBlock per code. getItemPosition answers POSITION_NONE,
     * so notifyDataSetChanged rebuilds the pages already created with the new codes.
     */
    final class TicketPagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        private TicketPagerAdapter() {
            if (PatchProxy.isSupport(new Object[]{MovieETicketBlock.this}, this, changeQuickRedirect, false, "854d093f972c5ceda6cdb6f64b1a97b5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieETicketBlock.this}, this, changeQuickRedirect, false, "854d093f972c5ceda6cdb6f64b1a97b5");
            }
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f74eba5d9eb1baebf5949756037541a7", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f74eba5d9eb1baebf5949756037541a7");
            }
            // A null list counts as zero pages.
            return ticketCodes == null ? 0 : ticketCodes.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, false, "49ff7ac228195f24a92ad231f635979d", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, false, "49ff7ac228195f24a92ad231f635979d");
            }
            // A fresh page view is built on every call and bound with the current ticketUsed, so
            // rebuilt pages pick up a status change made by bindOrder.
            MovieTicketQrCodePagerItemBlock block = new MovieTicketQrCodePagerItemBlock(getContext());
            block.bindTicketCode(ticketCodes.get(position), ticketUsed);
            container.addView(block);
            return block;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, "eb78f04f147f022c9e8bf613c9841762", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{container, Integer.valueOf(position), object}, this, changeQuickRedirect, false, "eb78f04f147f022c9e8bf613c9841762");
            } else {
                // The object is the page view returned by instantiateItem, so removing it from the
                // container releases that page.
                container.removeView((View) object);
            }
        }

        @Override
        public final int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            if (PatchProxy.isSupport(new Object[]{view, obj}, this, changeQuickRedirect, false, "78fb7b6b5e4682652d3bf261ecb92d27", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{view, obj}, this, changeQuickRedirect, false, "78fb7b6b5e4682652d3bf261ecb92d27");
            }
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == obj;
        }
    }
}
