/*
 * Fills assist-celebrity rows in a header/footer recycler list. The base adapter inflates each
 * data row through createDataItemView and binds it through bindDataItem, which uses searchAvatar
 * and cname when they are present and falls back to avatar and celebrityName otherwise.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistCelebrity;
import com.sankuai.movie.R;

/**
 * Rows of stars that can be assisted: avatar, name and popularity. The keyword the rows were
 * searched with is kept for the caller.
 */
public class AssistCelebrityAdapter extends HeaderFooterAdapter<AssistCelebrity> {
    public final ImageLoader imageLoader;
    public final String keyword;

    public AssistCelebrityAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
        // Looked up once through the service loader with the application context, then shared by
        // every row bind.
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return this.mInflater.inflate(R.layout.assist_celebrity_item, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        AssistCelebrity celebrity = getItem(position);
        // A null item returns early, so the recycled row keeps whatever it last showed.
        if (celebrity == null) {
            return;
        }
        // A non-empty searchAvatar wins; an empty or null one falls back to avatar before the URL
        // is resized.
        String avatar = TextUtils.isEmpty(celebrity.searchAvatar) ? celebrity.avatar : celebrity.searchAvatar;
        this.imageLoader.load((ImageView) holder.getView(R.id.assist_celebrity_avatar), ImageUrlUtils.getResizedUrl(avatar));
        // Same fallback for the name: cname when non-empty, else celebrityName.
        holder.setText(R.id.assist_celebrity_name, TextUtils.isEmpty(celebrity.cname) ? celebrity.celebrityName : celebrity.cname);
        // The raw popularValue is passed through CountFormatter rather than shown as plain digits.
        holder.setText(R.id.assist_celebrity_popularity, CountFormatter.formatCount(celebrity.popularValue));
    }
}
