/*
 * Shows a centred 13sp text button on the order detail screen. For an order whose resolved seat
 * status is USED or EXPIRED, it either invites the user to write a review or lets them check an
 * existing one, and it hides itself for any other order. setSeatOrder stores the order in
 * seatOrder and picks the label, background and text colour. The click listener added in the
 * three-argument constructor reads that same field later, logs a statistics event and opens the
 * movie review screen.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.graphics.Color;
import android.view.Gravity;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dianping.codelog.CodeLogEnvironment;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class MovieOrderReviewBlock extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by setSeatOrder and read by the click listener; while it is null the block is
     * hidden and clicks do nothing.
     */
    public MovieSeatOrder seatOrder;

    public MovieOrderReviewBlock(Context context) {
        // Chains through the two-argument constructor to the three-argument one, where the
        // listener, gravity and text size are set up.
        this(context, null);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b93a1cfd8e37b2c54ecba81a2e9dbc2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b93a1cfd8e37b2c54ecba81a2e9dbc2b");
        }
    }

    public MovieOrderReviewBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbbae09cba751d4045aaf27067248be0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbbae09cba751d4045aaf27067248be0");
        }
    }

    public MovieOrderReviewBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement, accessDispatch runs it and the return
        // skips the listener, gravity and text-size setup below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "92ffb40acf11433adead108168c804ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "92ffb40acf11433adead108168c804ab");
            return;
        }
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "272d2de2abaf99ba54a36ca61bd8ff66", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "272d2de2abaf99ba54a36ca61bd8ff66");
                    return;
                }
                // Guards the movie.getId() calls below, so a click before setSeatOrder, or on an
                // order without a movie, logs nothing and opens nothing.
                if (MovieOrderReviewBlock.this.seatOrder != null && MovieOrderReviewBlock.this.seatOrder.movie != null) {
                    HashMap<String, Object> hashMap = new HashMap<>(1);
                    hashMap.put("module_name", "score");
                    hashMap.put("movie_id", MovieOrderReviewBlock.this.seatOrder.movie.getId());
                    hashMap.put("order_id", MovieOrderReviewBlock.this.seatOrder.id);
                    // A comment with status 1 is reported as status 1 with its id. A missing
                    // comment or any other status is reported as status 2 with an empty commentId,
                    // which is the same test setSeatOrder uses to choose the label.
                    if (MovieOrderReviewBlock.this.seatOrder.comment == null || MovieOrderReviewBlock.this.seatOrder.comment.getStatus() != 1) {
                        hashMap.put("status", 2);
                        hashMap.put("commentId", "");
                    } else {
                        hashMap.put("status", 1);
                        hashMap.put("commentId", MovieOrderReviewBlock.this.seatOrder.comment.getId());
                    }
                    MovieStatistics.logEvent(context, MovieStatistics.getLabel(MovieOrderReviewBlock.this.getContext(), R.string.movie_seat_order_review_click), hashMap);
                    // Opens the review screen in both cases, and the intent carries only the movie
                    // id.
                    context.startActivity(MovieRouter.createMovieReviewIntent(context, MovieOrderReviewBlock.this.seatOrder.movie.getId()));
                }
            }
        });
        setGravity(Gravity.CENTER);
        setTextSize(13.0f);
    }

    public void setSeatOrder(MovieSeatOrder movieSeatOrder) {
        Object[] objArr = {movieSeatOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dcb891a258060f30092e9e77cf45202", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dcb891a258060f30092e9e77cf45202");
            return;
        }
        this.seatOrder = movieSeatOrder;
        if (this.seatOrder != null) {
            // Visibility depends on the status resolved by OrderStatusMapper, and any result other
            // than USED or EXPIRED reaches the GONE call after this if.
            MovieSeatStatus status = OrderStatusMapper.resolveStatus(this.seatOrder);
            if (status == MovieSeatStatus.USED || status == MovieSeatStatus.EXPIRED) {
                setVisibility(View.VISIBLE);
                // No comment, or a comment status other than 1, shows the write-review label on
                // its background with white text and returns early.
                if (this.seatOrder.comment == null || this.seatOrder.comment.getStatus() != 1) {
                    setText(R.string.movie_score_btn_comment);
                    setBackgroundResource(R.drawable.movie_order_detail_comment);
                    setTextColor(Color.WHITE);
                    return;
                }
                setText(R.string.movie_score_btn_check_comment);
                setBackgroundResource(R.drawable.movie_order_detail_check_comment);
                setTextColor(-1032905);
                return;
            }
            setVisibility(View.GONE);
            return;
        }
        // A null order also hides the block and leaves seatOrder null, so later clicks are
        // ignored.
        setVisibility(View.GONE);
    }
}
