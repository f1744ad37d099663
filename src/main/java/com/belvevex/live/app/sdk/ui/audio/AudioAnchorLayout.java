package com.belvevex.live.app.sdk.ui.audio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvevex.live.core.room.model.SeatUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The watcher's seats of an audio room: seat 0 is the anchor's, the guests sit on the seats after
 * it, shown as a column at the video's right edge; tapping a seat selects it, tapping it again lets
 * it go.
 */
public class AudioAnchorLayout {

    /** How the column looks: the most seats, the anchor's among them. */
    public static class Style {
        public int maxSeats;

        public static Style defaultStyle() {
            Style style = new Style();
            style.maxSeats = 9;
            return style;
        }
    }

    private final Style style;
    private final List<SeatUser> seats = new ArrayList<>();
    private AudioAnchorChangeListener listener;
    private LinearLayout column;
    private int itemWidth;
    private int itemHeight;
    private int spacing;
    private SeatUser selected;

    public AudioAnchorLayout(SeatUser anchor, Style style) {
        this.style = style;
        seats.add(anchor);
    }

    public void setChangeListener(AudioAnchorChangeListener listener) {
        this.listener = listener;
    }

    /** Lays the column into the container, above the bottom bar and up to the message panel's top. */
    public void layout(ViewGroup container, int top, int itemWidth, int bottomMargin, int itemHeight, int spacing) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.spacing = spacing;
        column = AnchorSeatLayout.placeColumn(column, container, top, itemWidth, bottomMargin, spacing);
        refresh();
        if (listener != null) {
            listener.onStartUp();
        }
    }

    public void setAnchorInfo(SeatUser anchor) {
        seats.set(0, anchor);
        refresh();
    }

    public void updateAnchorInfo(SeatUser anchor) {
        setAnchorInfo(anchor);
        if (listener != null) {
            listener.onRoomEvent(anchor);
        }
    }

    /** Seats a guest on the next seat, unless seated already or the seats are full. */
    public void addAnchor(SeatUser user) {
        if (getSeatIndex(user.userId) >= 0 || seats.size() >= style.maxSeats) {
            return;
        }
        seats.add(user);
        refresh();
        if (listener != null) {
            listener.onRoomEvent(user);
        }
    }

    /** Frees the guest seat of this index (the anchor's seat 0 stays). */
    public void removeSeat(int index) {
        if (index <= 0 || index >= seats.size()) {
            return;
        }
        SeatUser user = seats.remove(index);
        refresh();
        if (listener != null) {
            listener.onRoomEvent(user);
        }
    }

    /** The seat of the user, -1 when the user has none. */
    public int getSeatIndex(long userId) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).userId == userId) {
                return i;
            }
        }
        return -1;
    }

    /** Frees every guest seat. */
    public void clearSeats() {
        while (seats.size() > 1) {
            seats.remove(seats.size() - 1);
        }
        refresh();
    }

    /** Frees every guest seat and lets the selected seat go. */
    public void reset() {
        selected = null;
        clearSeats();
    }

    private void refresh() {
        if (column == null) {
            return;
        }
        column.removeAllViews();
        for (final SeatUser user : seats) {
            ImageView avatar = new ImageView(column.getContext());
            avatar.setBackgroundColor(0x80000000);
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    if (selected == user) {
                        selected = null;
                        listener.onAnchorDeselected(user);
                    } else {
                        selected = user;
                        listener.onAnchorSelected(user);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.topMargin = spacing;
            column.addView(avatar, params);
        }
    }
}
