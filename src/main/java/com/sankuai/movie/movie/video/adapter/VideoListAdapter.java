/*
 * Binds each video row from a vertical layout with two text views, reusing a recycled row as it
 * is. When a current video is set, the selected row is found by id. Otherwise it is found by
 * position against selectedPosition, whose default of -1 matches no row. The setters only store
 * values, so rows show a change only when they are bound again, for example after
 * notifyDataSetChanged.
 */
package com.sankuai.movie.movie.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.movie.video.VideoListFragment;

/**
 * Rows of a movie's video list on the video page: each video's title and publish time. The row of
 * the video that plays now is shown selected.
 */
public class VideoListAdapter extends ItemListAdapter<MovieVideoBean> {
    private final String movieName;
    private final long movieId;
    private final VideoListFragment fragment;
    private MovieVideoBean currentVideo;
    private MovieVO movieVo;
    private int selectedPosition = -1;

    public VideoListAdapter(Context context, String movieName, long movieId, VideoListFragment fragment) {
        super(context);
        this.movieName = movieName;
        this.movieId = movieId;
        this.fragment = fragment;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCurrentVideo(MovieVideoBean currentVideo) {
        this.currentVideo = currentVideo;
    }

    public void setMovieVo(MovieVO movieVo) {
        this.movieVo = movieVo;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view must be a row built below, with the title and the time as its first and
        // second children.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        MovieVideoBean video = getItem(position);
        ((TextView) row.getChildAt(0)).setText(video.getTl());
        TextView time = (TextView) row.getChildAt(1);
        time.setText(video.getPubTime());
        // A null or empty publish time hides its line instead of leaving a blank.
        time.setVisibility(TextUtils.isEmpty(video.getPubTime()) ? View.GONE : View.VISIBLE);
        // With a current video of id 42, only the row whose video id is 42 is selected, whatever
        // selectedPosition holds. With no current video and selectedPosition 3, the fourth row is
        // selected.
        row.setSelected(currentVideo != null ? video.getId() == currentVideo.getId() : position == selectedPosition);
        return row;
    }
}
