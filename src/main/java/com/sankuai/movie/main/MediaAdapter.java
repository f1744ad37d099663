/*
 * Binds MediaBean items into rows inflated from media_list_item, and hides the row of any other
 * item. The image loader is looked up through the application context on every bind. When the bean
 * has no image url, the image falls back to a gray placeholder. style only decides whether the
 * row's divider shows.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.bean.MediaBean;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

/**
 * The media items of the home media blocks: 1 lays them out as a list, 2 as grid cells (no
 * divider).
 */
public class MediaAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    public int style;
    public MediaListBlock.MediaListClickListener clickListener;

    public MediaAdapter(Context context, int style) {
        super(context);
        this.style = style;
    }

    public void setClickListener(MediaListBlock.MediaListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.media_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        View root = holder.itemView;
        // The row is hidden rather than removed, so a recycled view that once showed a MediaBean
        // must be made visible again below.
        if (!(item instanceof MediaBean)) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        MediaBean media = (MediaBean) item;
        ImageLoader imageLoader = ServiceLoaderFacade.load(mContext.getApplicationContext(), ImageLoader.class);
        ImageView image = root.findViewById(R.id.image);
        if (!TextUtils.isEmpty(media.imgUrl)) {
            // The image is requested at 57 x 80. The gray placeholder shows while it loads, and
            // the load-fail drawable shows on error.
            imageLoader.loadWithPlaceHoderAndError(image, ImageUrlUtils.getResizedUrl(media.imgUrl, 57, 80),
                    R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
        } else {
            imageLoader.load(image, R.drawable.bg_default_cat_gray);
        }
        ((TextView) root.findViewById(R.id.title)).setText(media.name);
        // Both false flags go to MovieUtils, which decides how the recommend text is shown.
        MovieUtils.setMediaRecommendTxt((TextView) root.findViewById(R.id.recommend), media, false, false);
        ((TextView) root.findViewById(R.id.comment)).setText(TextUtils.isEmpty(media.desc2) ? "" : media.desc2);
        ((TextView) root.findViewById(R.id.showings)).setText(media.desc3);
        // Only style 1 shows the divider. Any other value, 2 included, hides it.
        root.findViewById(R.id.divider).setVisibility(style == 1 ? View.VISIBLE : View.GONE);
    }
}
