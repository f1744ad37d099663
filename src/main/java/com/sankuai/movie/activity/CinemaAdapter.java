/*
 * List adapter over cinema shows as pairs of movie and show, switching from the unfinished list to
 * the full one when showAll is called. Each row is a single text line. When the chosen list is
 * empty and messageId is not -1, one row shows that message instead.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.util.List;

/**
 * Lists a cinema's shows that have not begun (all of them after showAll): movie, time, language
 * and type, price, a mark on the discounted ones; with none, one row tells why (messageId).
 */
public class CinemaAdapter extends BaseAdapter {
    private final Context context;
    private final List<Pair<Movie, Show>> unfinishedShows;
    private final List<Pair<Movie, Show>> allShows;
    private final List<Pair<Movie, Show>> discountShows;
    /**
     * String resource for the empty row; -1 means an empty list shows no rows at all.
     */
    private final int messageId;
    private boolean showAll;

    public CinemaAdapter(Context context, List<Pair<Movie, Show>> unfinishedShows, List<Pair<Movie, Show>> allShows,
            List<Pair<Movie, Show>> discountShows, int messageId) {
        this.context = context;
        this.unfinishedShows = unfinishedShows;
        this.allShows = allShows;
        this.discountShows = discountShows;
        this.messageId = messageId;
    }

    /**
     * One-way: nothing sets showAll back to false.
     */
    public void showAll() {
        showAll = true;
        notifyDataSetChanged();
    }

    private List<Pair<Movie, Show>> shows() {
        return showAll ? allShows : unfinishedShows;
    }

    @Override
    public int getCount() {
        // Example: an empty list with messageId -1 gives 0 rows; with a real id it gives 1, the
        // message row.
        return shows().isEmpty() && messageId != -1 ? 1 : shows().size();
    }

    @Override
    public Object getItem(int position) {
        // The message row has no item behind it, so it returns null.
        return shows().isEmpty() ? null : shows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        if (shows().isEmpty()) {
            view.setText(messageId);
            return view;
        }
        Pair<Movie, Show> show = shows().get(position);
        // The discount mark uses contains, which compares pairs with equals; for Pair both members
        // must be equal.
        view.setText(show.first.getNm() + "  " + show.second.getTm() + "  " + show.second.getLang() + show.second.getTp()
                + "  ¥" + show.second.getSellPr() + (discountShows != null && discountShows.contains(show) ? "  惠" : ""));
        return view;
    }
}
