/*
 * Cells are built in code: each is a fixed-height vertical layout holding a 32dp icon and a
 * one-line label, and onBindViewHolder finds both again by tag. Binding loads the resized icon
 * through the service-loaded ImageLoader, sets the label, and wires a click that opens the tile's
 * link and logs the same parameters that params builds for exposures. reportExposure runs apart
 * from binding and logs every tile in the current list, whether or not it is on screen.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.click.TitleAreaHelper;
import com.sankuai.movie.movie.search.model.TitleAreaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tiles of the home tile grid block: an icon over one line of text, opening the tile's link.
 */
public class HavefunTileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<TitleAreaData.TileUrl> tiles = new ArrayList<>();

    public HavefunTileAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TitleAreaData.TileUrl> tiles) {
        // A null list becomes an empty one, so getItemCount and reportExposure never see null. A
        // non-null list is kept as given, not copied.
        this.tiles = tiles == null ? new ArrayList<>() : tiles;
        notifyDataSetChanged();
    }

    /**
     * Logs one exposure for each tile shown.
     */
    public void reportExposure() {
        // Each index gets its own params map, so index runs from 0 to size minus 1, and an empty
        // list logs nothing.
        for (int i = 0; i < tiles.size(); i++) {
            MovieStatistics.logView(context, "b_movie_vk7li99g_mv", params(i), "c_75bo96wf");
        }
    }

    private HashMap<String, Object> params(int position) {
        TitleAreaData.TileUrl tile = tiles.get(position);
        HashMap<String, Object> params = new HashMap<>();
        // index is the zero-based adapter position, name is the label text, and category is
        // derived from the tile's jump link.
        params.put("index", position);
        params.put("name", tile.pictureText);
        params.put("category", TitleAreaHelper.getCategoryId(tile.tileJumpUrl));
        return params;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each cell is 46dp high and fills the width of its span.
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(46.0F)));

        ImageView imageView = new ImageView(context);
        // The tags let onBindViewHolder find the icon and label again without a holder subclass
        // that keeps references.
        imageView.setTag("imageView");
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(imageView, DimensionUtils.dpToPx(32.0F), DimensionUtils.dpToPx(32.0F));

        TextView textView = new TextView(context);
        textView.setTag("textView");
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(textView, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TitleAreaData.TileUrl tile = tiles.get(position);
        ImageLoader imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        ImageView imageView = holder.itemView.findViewWithTag("imageView");
        // The icon is requested at 32 by 32 to match its view. The gray drawable is both
        // placeholder and error image, so a failed load looks the same as one still loading.
        imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrl(tile.pictureUrl, 32, 32),
                R.drawable.bg_default_cat_gray, R.drawable.bg_default_cat_gray);
        TextView textView = holder.itemView.findViewWithTag("textView");
        textView.setText(tile.pictureText);
        // The params map is built at bind time, so a click reports the position the cell had when
        // it was bound.
        final HashMap<String, Object> params = params(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tile without a link does nothing on click and logs no click.
                if (!TextUtils.isEmpty(tile.tileJumpUrl)) {
                    MovieIntents.openUri(v.getContext(), tile.tileJumpUrl);
                    MovieStatistics.logClick(v.getContext(), "b_movie_vk7li99g_mc", params, "c_75bo96wf");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }
}
