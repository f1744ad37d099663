/*
 * Shows the status area of a seat order's detail screen. showOrder picks a status icon for the
 * order's resolved state, builds one MoviePaperTicketBlock on first use, binds the order to it and
 * swaps it into the info placeholder. The ticket block's bitmap and reload streams are rewired
 * into fields that the getters return, or empty observables before showOrder has run. Bitmap
 * requests are answered by capturing the root layout with share controls hidden, and onLayout
 * sizes a bottom spacer from the share button's position using the flag that setStatusIcon sets.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.utils.BitmapSaver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieOrderDetailBottomBlock extends MovieOrderDetailBlockBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by openShowDetail from the ticket block's primary stream; null until then, which
     * getPrimaryBitmapObservable turns into an empty observable.
     */
    public Observable<Bitmap> primaryBitmap;
    public Observable<Bitmap> secondaryBitmap;
    /**
     * The ticket block's reload stream, exposed through getReloadObservable; null before
     * showOrder.
     */
    public Observable<Void> saveSignal;
    public ImageView statusIcon;
    public View bottomSpace;
    public FrameLayout infoPlaceholder;
    /**
     * Written by setStatusIcon and read by onLayout: false only for UNUSED orders, true for every
     * other status, including one that no branch matches.
     */
    public boolean bottomSpaceVisible;
    public RelativeLayout rootLayout;
    public MoviePaperTicketBlock paperTicketBlock;
    /**
     * The order last passed to showOrder; getOrderCinema reads its cinema on each cinema click.
     */
    public MovieSeatOrder seatOrder2;

    public MovieOrderDetailBottomBlock(Activity activity) {
        super(activity);

        // Same guard as every method here: when PatchProxy.isSupport is true, accessDispatch
        // handles the call and the rest of the body does not run.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "e48440104280dc177bb5ad9f00929cad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "e48440104280dc177bb5ad9f00929cad");
        }
    }

    @Override
    public final void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c7620365436aae8ada8c41896d65db71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c7620365436aae8ada8c41896d65db71");
            return;
        }
        // Looks up the four views that showOrder, setStatusIcon, onLayout and getBitmapView depend
        // on.
        setOrientation(LinearLayout.VERTICAL);
        super.onInit();
        rootLayout = (RelativeLayout) super.findViewById(R.id.movie_order_detail_root);
        statusIcon = (ImageView) super.findViewById(R.id.movie_order_state_icon);
        bottomSpace = super.findViewById(R.id.ticket_info_bottom_space);
        infoPlaceholder = (FrameLayout) super.findViewById(R.id.movie_order_info_placeholder);
    }

    /**
     * Returns the cached ticket block, creating it and wiring its streams only on the first call.
     * Later showOrder calls therefore reuse one block and one set of observables. Primary
     * emissions log an event and then map to a capture of this block's root layout. Secondary
     * emissions map straight to the same capture. Both deliver on the main thread.
     */
    private MoviePaperTicketBlock openShowDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dadf2d75b16daeee7843386648c30ac1", 4611686018427387904L)) {
            return (MoviePaperTicketBlock) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dadf2d75b16daeee7843386648c30ac1");
        }
        MoviePaperTicketBlock temp = paperTicketBlock;
        if (temp != null) {
            return temp;
        }
        paperTicketBlock = new MoviePaperTicketBlock(getContext());
        primaryBitmap = paperTicketBlock
                .getPrimaryBitmapObservable()
                .doOnNext(v -> logSaveToSdcard(this, v))
                .flatMap(v -> mapToAlbumBitmap(this, v))
                .observeOn(AndroidSchedulers.mainThread());
        secondaryBitmap = paperTicketBlock
                .getSecondaryBitmapObservable()
                .flatMap(v -> mapToShareBitmap(this, v))
                .observeOn(AndroidSchedulers.mainThread());
        saveSignal = paperTicketBlock.getReloadObservable();
        return paperTicketBlock;
    }

    // Reports the save-to-sdcard action.
    public static void logSaveToSdcard(MovieOrderDetailBottomBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "e4f4cf5ddbd249016e46ebcba6ca41be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "e4f4cf5ddbd249016e46ebcba6ca41be");
            return;
        }
        MovieStatistics.logEvent(block.getContext(),
                MovieStatistics.getLabel(block.getContext(), R.string.movie_seat_order_save_to_sdcard), null);
    }

    /**
     * Ignores the Void emission and returns getShareBitmap, a single-item observable holding the
     * captured root layout; mapToShareBitmap below does exactly the same.
     */
    public static Observable mapToAlbumBitmap(MovieOrderDetailBottomBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "403288342a4250a9507ce8ed7d8dacc3", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "403288342a4250a9507ce8ed7d8dacc3");
        }
        return block.getShareBitmap();
    }

    public static Observable mapToShareBitmap(MovieOrderDetailBottomBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "eb690b868fcb4e59fa622112a877f9c4", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "eb690b868fcb4e59fa622112a877f9c4");
        }
        return block.getShareBitmap();
    }


    /**
     * Clearing first leaves the container with one child even when the same ticket block is added
     * again on a later showOrder. Otherwise addView would throw, because the block would still
     * have a parent.
     */
    private void replaceContent(ViewGroup container, View newContent) {
        if (PatchProxy.isSupport(new Object[]{container, newContent}, this, changeQuickRedirect, false, "d71e7346ecc53605ca8c1c3783d8c646", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{container, newContent}, this, changeQuickRedirect, false, "d71e7346ecc53605ca8c1c3783d8c646");
            return;
        }
        container.removeAllViews();
        container.addView(newContent);
    }

    @Override
    public final View init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31382b3b58068728f174a0e291adf1b9", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31382b3b58068728f174a0e291adf1b9");
        }
        // Inflating with this as the root attaches the layout into this block and returns this
        // block itself.
        return inflate(getContext(), R.layout.movie_order_detail_status_block, this);
    }

    @Override
    public final void showOrder(MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatOrder}, this, changeQuickRedirect, false, "e673e5e543f754a1d2d42f30705d69ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder}, this, changeQuickRedirect, false, "e673e5e543f754a1d2d42f30705d69ee");
            return;
        }
        // The order is stored first so that cinema clicks can read it. openShowDetail must run
        // before bindOrder because it creates paperTicketBlock on the first call.
        this.seatOrder2 = seatOrder;
        setStatusIcon(this.seatOrder2);
        openShowDetail();
        paperTicketBlock.bindOrder(seatOrder);
        replaceContent(infoPlaceholder, paperTicketBlock);
    }

    /**
     * REFUNDED, REFUND_FAILURE and REFUNDING each get their own drawable. USED and EXPIRED share
     * one. UNUSED hides the icon and clears bottomSpaceVisible. Any other status leaves the icon
     * as it was and the flag true.
     */
    private void setStatusIcon(MovieSeatOrder seatOrder2) {
        if (PatchProxy.isSupport(new Object[]{seatOrder2}, this, changeQuickRedirect, false, "31a07211f8bd178982c5610f7f40c6d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{seatOrder2}, this, changeQuickRedirect, false, "31a07211f8bd178982c5610f7f40c6d2");
            return;
        }
        bottomSpaceVisible = true;
        MovieSeatStatus seatOrderStatus = OrderStatusMapper.resolveStatus(seatOrder2);
        if (seatOrderStatus == MovieSeatStatus.REFUNDED) {
            statusIcon.setImageResource(R.drawable.movie_order_refunded_icon);
            TradeViewUtils.setViewVisible(statusIcon, true);

        } else if (seatOrderStatus == MovieSeatStatus.REFUND_FAILURE) {
            statusIcon.setImageResource(R.drawable.movie_order_refund_fail_icon);
            TradeViewUtils.setViewVisible(statusIcon, true);

        } else if (seatOrderStatus == MovieSeatStatus.REFUNDING) {
            statusIcon.setImageResource(R.drawable.movie_order_refunding_icon);
            TradeViewUtils.setViewVisible(statusIcon, true);

        } else if (seatOrderStatus == MovieSeatStatus.USED || seatOrderStatus == MovieSeatStatus.EXPIRED) {
            statusIcon.setImageResource(R.drawable.movie_order_used_icon);
            TradeViewUtils.setViewVisible(statusIcon, true);

        } else if (seatOrderStatus == MovieSeatStatus.UNUSED) {
            TradeViewUtils.setViewVisible(statusIcon, false);
            bottomSpaceVisible = false;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)},
                this, changeQuickRedirect, false, "956a4ae64487477f49905364aa33d528", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, Integer.valueOf(l), Integer.valueOf(t), Integer.valueOf(r), Integer.valueOf(b)},
                    this, changeQuickRedirect, false, "956a4ae64487477f49905364aa33d528");
            return;
        }
        // Runs the normal layout first, so child positions such as shareButton.getBottom and
        // rootLayout.getTop are current before the spacer is sized.
        super.onLayout(changed, l, t, r, b);
        if (bottomSpaceVisible) {
            if (shareButton != null && ticketInfoLayout != null) {
                if (shareButton.getVisibility() != VISIBLE) {
                    // With the share button hidden, the spacer keeps whatever height it had.
                    return;
                }
                // Stretch the bottom space so the block reaches 16dp below the share button.
                int offset = rootLayout.getTop();
                // Example: share button bottom 600px, 16dp is 48px at density 3, root top 200px,
                // so the height is 600 + 48 - 200 = 448. A result of zero or less leaves the
                // spacer unchanged.
                int bottomSpaceHeight = shareButton.getBottom() + TradeViewUtils.dpToPx(getContext(), 16.0F) - offset;
                if (bottomSpaceHeight > 0) {
                    ViewGroup.LayoutParams lp = bottomSpace.getLayoutParams();
                    // Setting layout params requests another layout. Comparing first stops every
                    // layout pass from re-setting the same height.
                    if (bottomSpaceHeight != lp.height) {
                        lp.height = bottomSpaceHeight;
                        bottomSpace.setLayoutParams(lp);
                    }
                }
            }
        } else {
            // The spacer collapses to zero when the flag is false. A height of zero or less, such
            // as WRAP_CONTENT's negative value, is left as it is, so no new layout is requested.
            ViewGroup.LayoutParams lp = bottomSpace.getLayoutParams();
            if (lp.height > 0) {
                lp.height = 0;
                bottomSpace.setLayoutParams(lp);
            }
        }
    }


    /**
     * The view captured by getShareBitmap.
     */
    private View getBitmapView() {
        return rootLayout;
    }

    @Override
    public final Observable<NodeCinema> getCinemaObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f3f229d109cd0b7c8e087df4a4cd23a", 4611686018427387904L)) {
            return (Observable<NodeCinema>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f3f229d109cd0b7c8e087df4a4cd23a");
        }
        // Passes only the first click in each 400 ms window, then maps it to the cinema of the
        // order last given to showOrder.
        return RxViews.clicks(cinemaNameLayout).throttleFirst(400L, TimeUnit.MILLISECONDS)
                .map(v -> getOrderCinema(this, v));
    }

    public static NodeCinema getOrderCinema(MovieOrderDetailBottomBlock block, Void v) {
        if (PatchProxy.isSupport(new Object[]{block, v}, null, changeQuickRedirect, true, "f35ae3fb21666dcd97ef91e8a96cfcb2", 4611686018427387904L)) {
            return (NodeCinema) PatchProxy.accessDispatch(new Object[]{block, v}, null, changeQuickRedirect, true, "f35ae3fb21666dcd97ef91e8a96cfcb2");
        }
        return block.seatOrder2.cinema;
    }

    @Override
    public final Observable<Bitmap> getPrimaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "18d0f589a38b9d0932eb13d465a5db6a", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "18d0f589a38b9d0932eb13d465a5db6a");
        }
        // An empty observable completes without emitting, so a caller that subscribes before
        // showOrder never receives the bitmaps wired later.
        return primaryBitmap == null
                ? Observable.empty()
                : primaryBitmap;
    }

    @Override
    public final Observable<Bitmap> getSecondaryBitmapObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "971073ce16b2d430484c969256bf6b14", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "971073ce16b2d430484c969256bf6b14");
        }
        return secondaryBitmap == null
                ? Observable.empty()
                : secondaryBitmap;
    }


    @Override
    public Observable<Bitmap> getShareBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1de60f8ca2819d06c8ddfa956aa6bd96", 4611686018427387904L)) {
            return (Observable<Bitmap>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1de60f8ca2819d06c8ddfa956aa6bd96");
        }
        // The share controls are hidden only around the capture, so the image leaves them out. The
        // bitmap is taken when this method is called, not on subscription, because Observable.just
        // receives the finished bitmap.
        setShareVisibility(false);
        Bitmap bitmap = BitmapSaver.captureView(getBitmapView());
        setShareVisibility(true);
        return Observable.just(bitmap);
    }

    @Override
    public final Observable<Void> getReloadObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5557df23cf3135896c231f9e39b83895", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5557df23cf3135896c231f9e39b83895");
        }
        return saveSignal == null
                ? Observable.empty()
                : saveSignal;
    }

    @Override
    public final Observable<NodeMovie> getMovieObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0382784c85af0d43aec02f71ecd8b9f", 4611686018427387904L)) {
            return (Observable<NodeMovie>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0382784c85af0d43aec02f71ecd8b9f");
        }
        // This block emits no movie events; subscribers get an immediate completion.
        return Observable.empty();
    }


    @Override
    public final Observable<MovieSeatOrder> getOrderObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa257e1c9d518154698aed895de9ac67", 4611686018427387904L)) {
            return (Observable<MovieSeatOrder>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa257e1c9d518154698aed895de9ac67");
        }
        // No order events come from this block; the observable completes at once.
        return Observable.empty();
    }

    @Override
    public void setShareVisibility(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8bf848bc6096556d16b646ceb7be1d5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "8bf848bc6096556d16b646ceb7be1d5d");
            return;
        }
        super.setShareVisibility(visible);
        // Also toggles the ticket block's share layout, using GONE rather than INVISIBLE when
        // hiding. It needs paperTicketBlock, which exists only after showOrder.
        paperTicketBlock.setSharelayoutsharelayout(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Observable<Void> getClickObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d759e72eabed5612dffb2e84b43bd81a", 4611686018427387904L)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d759e72eabed5612dffb2e84b43bd81a");
        }
        // Delegates to the ticket block's clicks, so it needs showOrder to have run first.
        return paperTicketBlock.getClickObservable();
    }


}
