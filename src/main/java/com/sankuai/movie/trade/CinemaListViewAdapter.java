/*
 * Binds each cinema of the list to a row built in code. The row is a vertical LinearLayout whose
 * first child is the cinema item view and whose second is a horizontal RecyclerView of that
 * cinema's shows. Setting the schedule date or the showing tables redraws the whole list, and
 * every bind looks up the cinema's table by cinema id. A tap on a show passes the cinema, the show
 * taken from the tapped view's tag, and the row position to the seat listener, if one is set.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.model.CinemaShowingTable;
import com.meituan.android.movie.tradebase.model.PList;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.cinema.adapter.RecentTimeAdapter;
import com.sankuai.movie.trade.view.MoviePromotionCinemaItemView;

import java.util.Collections;
import java.util.List;

/**
 * The list-view adapter of a movie's cinema list (the older cinema/fragment screens; the built
 * cinema tab's CinemaListAdapter is a recycler adapter). Each row is the cinema item view with the
 * cinema's shows from the showing tables under it; tapping a show hands the cinema, the show and
 * the row's position to the seat click listener.
 */
public class CinemaListViewAdapter extends ItemListAdapter<MovieCinema> {

    public interface OnSeatClickListener {
        void onSeatClick(MovieCinema cinema, PList show, int position);
    }

    /**
     * Supplies the context that new rows and their views are built with; it must still hold a
     * context whenever getView creates a row.
     */
    private final TradeDataProvider tradeDataProvider;
    private String scheduleDate;
    private List<CinemaShowingTable> showingTables;
    private OnSeatClickListener seatClickListener;

    public CinemaListViewAdapter(Context context, TradeDataProvider tradeDataProvider) {
        super(context);
        this.tradeDataProvider = tradeDataProvider;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
        notifyDataSetChanged();
    }

    public void setShowingTables(List<CinemaShowingTable> showingTables) {
        this.showingTables = showingTables;
        notifyDataSetChanged();
    }

    public void setOnSeatClickListener(OnSeatClickListener listener) {
        this.seatClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is taken to be one built below, so child 0 and child 1 are cast without
        // checks.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(tradeDataProvider.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new MoviePromotionCinemaItemView(tradeDataProvider.getContext(), null));
            RecyclerView shows = new RecyclerView(tradeDataProvider.getContext());
            shows.setLayoutManager(new LinearLayoutManager(tradeDataProvider.getContext(), LinearLayoutManager.HORIZONTAL, false));
            shows.setAdapter(new RecentTimeAdapter(tradeDataProvider.getContext()));
            row.addView(shows, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        final MovieCinema cinema = getItem(position);
        ((MoviePromotionCinemaItemView) row.getChildAt(0)).setData(cinema);
        List<PList> list = showsOf(cinema);
        RecyclerView shows = (RecyclerView) row.getChildAt(1);
        // A cinema with no matching table, or whose table has a null showing list, gets an empty
        // list and its show strip is hidden.
        shows.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        RecentTimeAdapter showAdapter = (RecentTimeAdapter) shows.getAdapter();
        showAdapter.setSelectedDate(scheduleDate);
        showAdapter.setData(list);
        // The click listener is replaced on every bind, so a recycled row reports its current
        // cinema and position, not the ones it was first built for.
        showAdapter.setOnItemClickListener(view -> {
            if (seatClickListener != null) {
                // The tapped view's tag is cast to PList, so each show item view must carry its
                // show as its tag.
                seatClickListener.onSeatClick(cinema, (PList) view.getTag(), position);
            }
        });
        return row;
    }

    /**
     * Returns the showing list of the first table whose cinema id matches. Null tables, a null
     * cinema or no match give an immutable empty list. Example: tables for cinemas 5 and 7 with
     * cinema 7 return table 7's list.
     */
    private List<PList> showsOf(MovieCinema cinema) {
        if (showingTables != null && cinema != null) {
            for (CinemaShowingTable table : showingTables) {
                if (table != null && table.getCinemaId() == cinema.cinemaId && table.getShowingList() != null) {
                    return table.getShowingList();
                }
            }
        }
        return Collections.emptyList();
    }
}
