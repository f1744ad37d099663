/*
 * Shows the order-detail block for an order whose tickets are being issued or whose issuing
 * failed, and turns taps in it into order events. init() inflates the block's layout into this
 * view, and onInit() caches its child views. showOrder() then reads the order's status and fills
 * those views for one of the two states. The two states share the views, the canRebuy flag fixed
 * at construction and the seatOrder field read from the base block. Only the cinema-name and rebuy
 * taps produce events. Every other stream the block exposes is empty.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.payresult.seat.view.MovieTicketingShowView;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 出票中、出票失败
 */
public class MovieOrderDetailSeatingBlock extends MovieOrderDetailBlockBase {

	/**
	 * patch flag
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and read only by the failed state. The issuing state always
     * hides the rebuy button, whatever this holds.
     */
    public boolean canRebuy;
    public ImageView statusImage;
    public TextView statusTitle;
    public Button rebuyButton;
    public TextView statusDesc;
    /**
     * Runs a progress display while tickets are being issued. The failed state hides it.
     */
    public MovieTicketingShowView outingView;


    /**
     * The boolean goes into the dispatch argument array boxed as a Byte, 1 for true and 0 for
     * false. When a replacement handles the call, this field keeps its default of false.
     */
    public MovieOrderDetailSeatingBlock(Context context, boolean canRebuy) {
        super(context);
        // Each method checks first for a replacement registered in changeQuickRedirect. If one is
        // found, the call is handed to it and the local body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(canRebuy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e48c427d040adba34204234192d28306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(canRebuy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e48c427d040adba34204234192d28306");
        } else {
            this.canRebuy = canRebuy;
        }
    }

    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68ee4539e8fc996c7e04d4ae9a9e35df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68ee4539e8fc996c7e04d4ae9a9e35df");
            return;
        }
        // Runs the base setup first, then looks up by id the views that both state renderers write
        // to. An id missing from the inflated layout leaves its field null.
        super.onInit();
        statusDesc = (TextView) super.findViewById(R.id.movie_ticket_state_des_one);
        statusImage = (ImageView) super.findViewById(R.id.movie_ticket_view_status_fail);
        statusTitle = (TextView) super.findViewById(R.id.movie_ticket_state_title);
        outingView = (MovieTicketingShowView) super.findViewById(R.id.movie_ticket_outing);
        rebuyButton = (Button) super.findViewById(R.id.movie_ticket_rebuy_ticket);
    }

    @Override
    public final View init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5fdb95a5a904c82367e2e72497ccfcc0", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5fdb95a5a904c82367e2e72497ccfcc0");
        }
        // Because this view is passed as the root, the layout's children are attached to the
        // block, and the block itself is returned.
        return inflate(getContext(), R.layout.movie_order_detail_seating_block, this);
    }

    @Override
    public final void showOrder(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, false, "53ce69c3ec26bb21811598814b00fea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, false, "53ce69c3ec26bb21811598814b00fea8");
            return;
        }
        // Only the SEATING and SEAT_FAIL statuses change the views. Any other status returns
        // without touching them, so whatever was shown before stays.
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(seatOrder);
        if (status == MovieSeatStatus.SEATING) {
            bindOrderInfo(seatOrder);
        } else if (status == MovieSeatStatus.SEAT_FAIL) {
            showSeatFailState(seatOrder);
        }
    }

    @Override
    public Observable<Bitmap> getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33ca503f9e0f373226cf0154ed5ce0e9", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33ca503f9e0f373226cf0154ed5ce0e9");
        }
        // This block offers no share image. Subscribers get completion with no item.
        return Observable.empty();
    }

    private void bindOrderInfo(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, false, "d72dc309eb3abedf66acfef86415df2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, false, "d72dc309eb3abedf66acfef86415df2c");
            return;
        }
        // Issuing state: starts the progress display and hides the failure image and the rebuy
        // button.
        outingView.startProgress();
        statusImage.setVisibility(GONE);
        rebuyButton.setVisibility(GONE);
        // When the order part is null, an empty string is passed together with the default issuing
        // description.
        TradeViewUtils.setTextOrDefault(statusDesc,
                seatOrder.order != null ? seatOrder.order.statusDesc : "",
                CopywriterProvider.from(getContext()).getText(R.string.movie_order_drawing_des));

        // For a migrated order, the title shows the migration's target status text, or is hidden
        // through setTextOrGone. Otherwise the fixed issuing copy is used.
        if (openShowDetail()) {
            String migrationTtile = seatOrder.migrate.getMigrateTargetStatusDesc();
            TradeViewUtils.setTextOrGone(statusTitle, migrationTtile);
        } else {
            TradeViewUtils.setTextOrGone(statusTitle, CopywriterProvider.from(getContext()).getText(R.string.movie_order_drawing));
        }
    }

    private void showSeatFailState(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, false, "0312d190ae4f54bd68d57587fb494d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, false, "0312d190ae4f54bd68d57587fb494d69");
            return;
        }
        // Failed state: hides the progress display and shows the failed-draw image in its place.
        outingView.setVisibility(GONE);
        statusImage.setImageResource(R.drawable.movie_order_draw_failed);
        statusImage.setVisibility(VISIBLE);
        // Same null handling as the issuing state, but with the failure description as the
        // default.
        TradeViewUtils.setTextOrDefault(statusDesc, seatOrder.order != null ? seatOrder.order.statusDesc : "",
                CopywriterProvider.from(getContext()).getText(R.string.movie_order_failed_des));

        // Unlike the issuing state, a migrated order here gets the endorse-failure copy as a
        // default title instead of a hidden title.
        if (openShowDetail()) {
            String migrationTitle = seatOrder.migrate.getMigrateTargetStatusDesc();
            TradeViewUtils.setTextOrDefault(statusTitle,
                    migrationTitle,
                    CopywriterProvider.from(getContext()).getText(R.string.movie_seat_order_endorse_fail));
        } else {
            TradeViewUtils.setTextOrGone(statusTitle, CopywriterProvider.from(getContext()).getText(R.string.movie_order_drawing_failed));
        }

        // The button shows only when the block was built with canRebuy true. Setting both branches
        // explicitly resets any earlier visibility.
        if (canRebuy) {
            rebuyButton.setVisibility(VISIBLE);
        } else {
            rebuyButton.setVisibility(GONE);
        }
    }

    /**
     * True only when the block's seatOrder field is non-null and reports itself as a migration
     * target. It reads the field, not the order passed to showOrder.
     */
    private boolean openShowDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5630642a2c27b49654df173c18447509", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5630642a2c27b49654df173c18447509");
        }
        return seatOrder != null && seatOrder.isMigrateTarget();
    }

    @Override
    public final Observable<NodeCinema> getCinemaObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a02474b68603e2f14a60c7ce947b1b0a", 4611686018427387904L)) {
            return (Observable<NodeCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a02474b68603e2f14a60c7ce947b1b0a");
        }
        // Lets through the first cinema-name tap in each 400 ms window. For example, taps at 0,
        // 150 and 450 ms emit at 0 and 450. Each emitted tap is mapped to the cinema of the order
        // held when the tap happens.
        return RxViews.clicks(cinemaNameLayout)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map(v -> mapToCinema(this, v));
    }

    /**
     * Static helper used by the cinema-click lambda. It expects block.seatOrder to be set, and
     * returns its cinema at emission time.
     */
    public static NodeCinema mapToCinema(MovieOrderDetailSeatingBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "c06a3a7f104d907922596ed8d001a9ae", 4611686018427387904L)) {
            return (NodeCinema) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "c06a3a7f104d907922596ed8d001a9ae");
        }
        return block.seatOrder.cinema;
    }

    /**
     * Static helper used by the rebuy-click lambda. It returns the block's current seatOrder, so a
     * rebuy always carries the order held at tap time.
     */
    public static MovieSeatOrder mapToOrder(MovieOrderDetailSeatingBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "a9e35809e636076d7249fe20eb63245a", 4611686018427387904L)) {
            return (MovieSeatOrder) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "a9e35809e636076d7249fe20eb63245a");
        }
        return block.seatOrder;
    }

    @Override
    public final Observable<MovieSeatOrder> getOrderObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8322fe43b94e634705571b4a9a8c3600", 4611686018427387904L)) {
            return (Observable<MovieSeatOrder>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8322fe43b94e634705571b4a9a8c3600");
        }
        // Rebuy taps are throttled like cinema taps, then moved to the Android main thread before
        // mapping, so subscribers get the order on the main thread.
        return RxViews.clicks(rebuyButton)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> mapToOrder(this, v));
    }

    @Override
    public final Observable<NodeMovie> getMovieObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7068742c6198c117429d507629c3d7b5", 4611686018427387904L)) {
            return (Observable<NodeMovie>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7068742c6198c117429d507629c3d7b5");
        }
        // No movie event comes from this block. The stream completes at once.
        return Observable.empty();
    }

    @Override
    public final Observable<Bitmap> getPrimaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09ff087913eed0827efbc48280997f28", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09ff087913eed0827efbc48280997f28");
        }
        // No primary image in these states. The stream completes without an item.
        return Observable.empty();
    }

    @Override
    public final Observable<Bitmap> getSecondaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87f86fc2ff2280c27f5feea80e05ae4d", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87f86fc2ff2280c27f5feea80e05ae4d");
        }
        // No secondary image either. Subscribers see only completion.
        return Observable.empty();
    }

    @Override
    public final Observable<Void> getReloadObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e487d06d5f1d7950d7bbccb4de01ce5", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e487d06d5f1d7950d7bbccb4de01ce5");
        }
        // This block offers no reload action. The empty stream completes right away.
        return Observable.empty();
    }

    @Override
    public final Observable<Void> getClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9abf0006885bc310ad30d26ded25ce1d", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9abf0006885bc310ad30d26ded25ce1d");
        }
        // Taps on the block as a whole produce no event. Only the cinema-name and rebuy streams
        // emit.
        return Observable.empty();
    }
}
