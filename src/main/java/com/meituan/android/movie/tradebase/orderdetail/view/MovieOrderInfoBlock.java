/*
 * Shows an order's total price, order id and its refund and migrate notes, and exposes two action
 * streams that emit the order. initialize may run once: it inflates the layout, stores the order,
 * fills the two message lines, hides the tip layout when both notes are empty and then calls
 * bindOrder. bindOrder looks up the price, id and action views, writes their text and builds an
 * ActionListener whose two callbacks push the order into the primary and secondary subjects. The
 * stream getters return those subjects directly. Because they are PublishSubjects, a subscriber
 * sees only actions fired after it subscribed. The highlight setters restyle the message lines and
 * need the layout inflated first.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.util.NumberUtils;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.OrderActionHelper;
import com.meituan.android.movie.tradebase.orderdetail.contract.OrderActionBinder;
import com.meituan.android.movie.tradebase.orderdetail.contract.OrderStreamSource;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public class MovieOrderInfoBlock extends FrameLayout implements OrderStreamSource<MovieSeatOrder>, OrderActionBinder<MovieSeatOrder> {
    /**
     * Checked by PatchProxy.isSupport in the constructors and methods that guard on it; a reported
     * redirect sends the call to PatchProxy.accessDispatch and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits an order each time the listener's onPrimaryAction runs. Nothing is buffered for later
     * subscribers.
     */
    public rx.subjects.PublishSubject<MovieSeatOrder> primarySubject;
    /**
     * Same as the primary subject, but fed by onSecondaryAction.
     */
    public rx.subjects.PublishSubject<MovieSeatOrder> secondarySubject;
    /**
     * Built anew by each bindOrder call. Its callbacks are what push orders into the two subjects.
     */
    public ActionListener actionListener;
    public LinearLayout actionLayout;
    /**
     * Set to true by the first initialize call. A second call throws instead of inflating the
     * layout again.
     */
    public boolean initialized;
    public TextView orderIdView;
    /**
     * Wraps the action layout and is recreated on every bindOrder call.
     */
    public OrderActionHelper orderActionHelper;
    /**
     * Stored by initialize before bindOrder runs. bindOrder reads the price, seat count and id
     * from this field.
     */
    public MovieSeatOrder order;
    public TextView totalPriceView;

    /**
     * Callbacks that forward the two kinds of action into the block's subjects.
     */
    public interface ActionListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Static accessor that the anonymous listener in bindOrder uses to reach the enclosing block's
     * subject.
     */
    public static rx.subjects.PublishSubject getPrimarySubject(MovieOrderInfoBlock movieOrderInfoBlock) {
        return movieOrderInfoBlock.primarySubject;
    }

    public static rx.subjects.PublishSubject getSecondarySubject(MovieOrderInfoBlock movieOrderInfoBlock) {
        return movieOrderInfoBlock.secondarySubject;
    }

    /**
     * When the call is redirected, the early return also skips creating the two subjects.
     */
    public MovieOrderInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5cff8d065623ddb3f063a7c4628bda0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5cff8d065623ddb3f063a7c4628bda0f");
            return;
        }
        this.primarySubject = rx.subjects.PublishSubject.create();
        this.secondarySubject = rx.subjects.PublishSubject.create();
    }

    public MovieOrderInfoBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c5029191b812451380a0f2b607e1bc8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "c5029191b812451380a0f2b607e1bc8b");
            return;
        }
        this.primarySubject = rx.subjects.PublishSubject.create();
        this.secondarySubject = rx.subjects.PublishSubject.create();
    }

    public MovieOrderInfoBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a84911a8e3496130f4fa24ed70ccbbdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "a84911a8e3496130f4fa24ed70ccbbdf");
        }
    }

    /**
     * Looks views up with findViewById, so the layout must already be inflated; initialize does
     * this and then calls here as its last step.
     */
    public void bindOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "7564ce8046c7ba7dbcbf49379e3686ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "7564ce8046c7ba7dbcbf49379e3686ad");
            return;
        }
        this.totalPriceView = (TextView) super.findViewById(R.id.order_info_block_total_price);
        this.orderIdView = (TextView) super.findViewById(R.id.order_info_block_order_id);
        this.actionLayout = (LinearLayout) super.findViewById(R.id.order_info_block_action_layout);
        this.orderActionHelper = new OrderActionHelper(this.actionLayout);
        // The price text formats movie_symbol_yuan_2 with the sell money from
        // NumberUtils.formatDouble, or with an empty string when the inner order is null. A count
        // string from movie_order_total_count is passed as a second argument; with 2 seats it is
        // formatted with 2.
        this.totalPriceView.setText(CopywriterProvider.getInstance(getContext()).format(R.string.movie_symbol_yuan_2, this.order.order != null ? NumberUtils.formatDouble(this.order.order.sellMoney) : "", CopywriterProvider.getInstance(getContext()).format(R.string.movie_order_total_count, Integer.valueOf(this.order.getSeatsCount()))));
        // String.valueOf turns the order id into text.
        this.orderIdView.setText(String.valueOf(this.order.id));
        // The callbacks capture the movieSeatOrder argument, so they emit that object even if
        // this.order is replaced later.
        this.actionListener = new ActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPrimaryAction() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c9843d895b7d0cf3171dcf11c49c37f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9843d895b7d0cf3171dcf11c49c37f1");
                } else {
                    // Delivers the order only to subscribers of the primary stream at this moment.
                    MovieOrderInfoBlock.getPrimarySubject(MovieOrderInfoBlock.this).onNext(movieSeatOrder);
                }
            }

            @Override
            public final void onSecondaryAction() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d063ed2ddf25132d13a2adfd5b620710", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d063ed2ddf25132d13a2adfd5b620710");
                } else {
                    MovieOrderInfoBlock.getSecondarySubject(MovieOrderInfoBlock.this).onNext(movieSeatOrder);
                }
            }
        };
    }

    /**
     * One-time setup: the flag is checked before anything else and set before inflating, so a
     * repeated call fails with a RuntimeException.
     */
    public final void initialize(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "00c54780ee7fc607c89c63cef8be92b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "00c54780ee7fc607c89c63cef8be92b5");
            return;
        }
        if (this.initialized) {
            throw new RuntimeException("MovieOrderInfoBlock can only be initialized once.");
        }
        this.initialized = true;
        // Attaches movie_order_info_block to this block; every findViewById below depends on it.
        inflate(getContext(), R.layout.movie_order_info_block, this);
        this.order = movieSeatOrder;
        NodeRefund refund = movieSeatOrder.refund;
        NodeMigrate migrate = movieSeatOrder.migrate;
        // The refund note goes to the bottom message line and the migrate note to the top one.
        setBottomMessage(refund.note);
        setTopMessage(migrate.note);
        ViewGroup viewGroup = (ViewGroup) super.findViewById(R.id.movie_order_tip_layout);
        // The tip layout is hidden only when both notes are empty; if either has text it keeps the
        // visibility given in the layout.
        if (TextUtils.isEmpty(refund.note) && TextUtils.isEmpty(migrate.note)) {
            viewGroup.setVisibility(View.GONE);
        }
        bindOrder(movieSeatOrder);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one hides the bottom message line
     * instead of showing blank text.
     */
    private void setBottomMessage(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "9aaed450b295d38915219d9c9dd8fe23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "9aaed450b295d38915219d9c9dd8fe23");
            return;
        }
        TextView textView = (TextView) super.findViewById(R.id.movie_order_info_block_message1);
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
    }

    /**
     * Same show-or-hide rule as the bottom message, applied to the top message line.
     */
    public final void setTopMessage(CharSequence charSequence) {
        if (PatchProxy.isSupport(new Object[]{charSequence}, this, changeQuickRedirect, false, "aedb64af4fc9d62d5c16ea8cae1fc23b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{charSequence}, this, changeQuickRedirect, false, "aedb64af4fc9d62d5c16ea8cae1fc23b");
            return;
        }
        TextView textView = (TextView) super.findViewById(R.id.movie_order_info_block_message0);
        if (!TextUtils.isEmpty(charSequence)) {
            textView.setText(charSequence);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the bottom message line; it only works after initialize has inflated the layout.
     */
    public final void setBottomMessageHighlight(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d878b30f1fd59c75c101464207a3e31d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d878b30f1fd59c75c101464207a3e31d");
        } else {
            applyMessageStyle((TextView) super.findViewById(R.id.movie_order_info_block_message1), z);
        }
    }

    /**
     * Restyles the top message line; it too needs the inflated layout.
     */
    public final void setTopMessageHighlight(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "267ad7a4c533806f988b9a41925fbd97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "267ad7a4c533806f988b9a41925fbd97");
        } else {
            applyMessageStyle((TextView) super.findViewById(R.id.movie_order_info_block_message0), z);
        }
    }

    /**
     * True gives orange text with the enabled icon and false gives grey text with the disabled
     * icon. Each icon is placed on the left, and the 0 arguments leave the top, right and bottom
     * without a drawable.
     */
    private void applyMessageStyle(TextView textView, boolean z) {
        if (PatchProxy.isSupport(new Object[]{textView, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a083a0fb172abfa08af98cb3d10ef6fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{textView, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a083a0fb172abfa08af98cb3d10ef6fd");
        } else if (z) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ff9900));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_pay_order_enable, 0, 0, 0);
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_pay_order_disable, 0, 0, 0);
        }
    }

    /**
     * Returns the same subject instance on every call, seen only through its Observable type.
     */
    @Override
    public final Observable<MovieSeatOrder> getSecondaryActionStream() {
        return this.secondarySubject;
    }

    /**
     * Returns the primary subject itself. Each onPrimaryAction call reaches everyone subscribed
     * here at that time.
     */
    @Override
    public final Observable<MovieSeatOrder> getPrimaryActionStream() {
        return this.primarySubject;
    }
}
