/*
 * Keeps the anchor's list of guest audio seats and mirrors it into a vertical column of views.
 * attach records the item size and spacing, places the column through placeColumn and draws it.
 * After that, every add, remove or clear rebuilds all of the column's views through refresh. Seats
 * changed before attach are kept, and attach then draws them. addSeat and removeSeat tell the
 * listener of the changed seat, but clear does not. AudioAnchorLayout shares placeColumn.
 */
package com.belvevex.live.app.sdk.ui.audio;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvevex.live.core.live.model.AnchorSeat;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's audio seats: a column of the guests' seats at the video's right edge, between the
 * message panel's top and the bottom bar, each with a remove button.
 */
public class AnchorSeatLayout {

    /** How the column looks: the most guests it seats. */
    public static class Style {
        public int maxSeats;

        public static Style defaults() {
            Style style = new Style();
            // The limit is eight guests; the host never counts toward it, since addSeat refuses
            // the host's id.
            style.maxSeats = 8;
            return style;
        }
    }

    private final AnchorSeat host;
    private final Style style;
    private final List<AnchorSeat> seats = new ArrayList<>();
    private AnchorSeatListener listener;
    private LinearLayout column;
    private int itemWidth;
    private int itemHeight;
    private int spacing;

    public AnchorSeatLayout(AnchorSeat host, Style style) {
        this.host = host;
        this.style = style;
    }

    public void setChangeListener(AnchorSeatListener listener) {
        this.listener = listener;
    }

    /** Lays the column into the container, above the bottom bar and up to the message panel's top. */
    public void attach(ViewGroup container, int top, int itemWidth, int bottomMargin, int itemHeight, int spacing) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.spacing = spacing;
        // Passing the old column lets a second attach move the same view rather than make another.
        column = placeColumn(column, container, top, itemWidth, bottomMargin, spacing);
        refresh();
    }

    /**
     * Puts the seat column (made on first use, else moved) at the container's right edge, between
     * top and the bottom margin.
     */
    static LinearLayout placeColumn(LinearLayout column, ViewGroup container, int top, int itemWidth, int bottomMargin, int spacing) {
        // A new column is made vertical and bottom-gravitated; a reused one is first taken out of
        // its old parent, because a view can have only one parent.
        if (column == null) {
            column = new LinearLayout(container.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM);
        } else if (column.getParent() instanceof ViewGroup) {
            ((ViewGroup) column.getParent()).removeView(column);
        }
        // The column is aligned to the right and bottom, so with a wrapping height it grows upward
        // from bottomMargin, while topMargin keeps it below top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.topMargin = top;
        params.rightMargin = spacing;
        params.bottomMargin = bottomMargin;
        container.addView(column, params);
        return column;
    }

    public List<AnchorSeat> getSeats() {
        return seats;
    }

    public void addSeat(AnchorSeat seat) {
        // Refused without notice for the host, a guest already seated, or a full column; for
        // example, with maxSeats 8 and eight seats, a ninth is dropped.
        if (seat.userId == host.userId || indexOf(seat.userId) >= 0 || seats.size() >= style.maxSeats) {
            return;
        }
        seats.add(seat);
        refresh();
        if (listener != null) {
            listener.onAnchorUpdate(seat);
        }
    }

    public void removeSeat(long userId) {
        int index = indexOf(userId);
        if (index < 0) {
            return;
        }
        AnchorSeat seat = seats.remove(index);
        // The removed seat is reset to mic state 0 before the listener sees it, matching the 0
        // that getMicState gives users without a seat.
        seat.micState = 0;
        refresh();
        if (listener != null) {
            listener.onAnchorUpdate(seat);
        }
    }

    public void clear() {
        seats.clear();
        refresh();
    }

    /** The guest's mic state, 0 when the user has no seat. */
    public int getMicState(long userId) {
        int index = indexOf(userId);
        return index < 0 ? 0 : seats.get(index).micState;
    }

    private int indexOf(long userId) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).userId == userId) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        if (column == null) {
            return;
        }
        // Each refresh discards and recreates every item view, so the click listeners capture the
        // current seat objects.
        column.removeAllViews();
        for (final AnchorSeat seat : seats) {
            FrameLayout item = new FrameLayout(column.getContext());
            ImageView avatar = new ImageView(column.getContext());
            avatar.setBackgroundColor(0x80000000);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnchorClick(seat);
                    }
                }
            });
            item.addView(avatar, new FrameLayout.LayoutParams(itemWidth, itemHeight));
            AudioAnchorCloseButton remove = new AudioAnchorCloseButton(column.getContext());
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAnchorRemoveClick(seat);
                    }
                }
            });
            // The remove button is a square a third of the item width at the top right; for
            // example, itemWidth 90 gives a 30 by 30 button.
            item.addView(remove, new FrameLayout.LayoutParams(itemWidth / 3, itemWidth / 3, Gravity.TOP | Gravity.RIGHT));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            // Each item's top margin is the spacing, so spacing also separates the first item from
            // the column's top.
            params.topMargin = spacing;
            column.addView(item, params);
        }
    }
}
