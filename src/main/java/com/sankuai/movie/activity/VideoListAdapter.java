/*
 * Backs a grid of a movie's videos: each cell is a vertical layout built in code with a still on
 * top and the title below. Stills come from an image pool; each cell's image view is tagged with
 * the URL it should show, and the shared listener sets a late-loaded image only when the tag still
 * matches.
 */
package com.sankuai.movie.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.utils.ImageLoadListener;
import com.sankuai.common.utils.ImagePool;

import java.util.List;

/**
 * Cells of the video grid: each video's still with its title under it.
 */
final class VideoListAdapter extends BaseAdapter {
    private final Context context;
    private final List<MovieVideoBean> videos;
    private final ImagePool imagePool;
    /**
     * Cells are recycled, so a load started for an earlier video can finish after the view shows
     * another one; comparing the URL with the tag drops such stale images.
     */
    private final ImageLoadListener imageListener = new ImageLoadListener() {
        @Override
        public void onImageLoaded(String url, ImageView view, Drawable drawable) {
            if (url.equals(view.getTag())) {
                view.setImageDrawable(drawable);
            }
        }
    };

    VideoListAdapter(Context context, List<MovieVideoBean> videos, ImagePool imagePool) {
        this.context = context;
        this.videos = videos;
        this.imagePool = imagePool;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public MovieVideoBean getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the video's own id rather than its position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell must be one this adapter built, with the image at child 0 and the text
        // at child 1.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.addView(new ImageView(context));
            cell.addView(new TextView(context));
        }
        MovieVideoBean video = getItem(position);
        ImageView still = (ImageView) cell.getChildAt(0);
        // The tag is set before loading so the listener compares against the URL this cell now
        // wants.
        still.setTag(video.getImg());
        // The drawable the pool returns now is shown at once, and the listener above handles any
        // image it reports later.
        still.setImageDrawable(imagePool.loadDrawable(video.getImg(), still, imageListener));
        ((TextView) cell.getChildAt(1)).setText(video.getTl());
        return cell;
    }
}
