/*
 * Adapter that binds each UserRank in the list to a square avatar view, loading the avatar's
 * resized url through the image service with a default head as placeholder. The list is stored as
 * given and not copied, so the owner's later changes to it show once the adapter is notified.
 */
package com.sankuai.movie.movie.idols;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.idols.UserRank;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

import java.util.List;

/**
 * The avatars of a star's random supporters, rolled by StarsSupportBlock's list.
 */
public class PageHolder extends RecyclerView.Adapter<PageHolder.AvatarHolder> {
    public final Context context;
    public final List<UserRank> users;
    public final ImageLoader imageLoader;

    public PageHolder(Context context, List<UserRank> users) {
        this.context = context;
        this.users = users;
        // The ImageLoader is looked up once per adapter through ServiceLoaderFacade and reused for
        // every bind.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView adds the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.stars_protector_item, parent, false);
        int size = DimensionUtils.dpToPx(30.0f);
        // Replaces the inflated layout params with a 30dp square converted to pixels, so every
        // avatar has the same size whatever the layout file sets.
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        UserRank user = this.users.get(position);
        // The item view itself is cast to ImageView, so the root of stars_protector_item must be
        // an ImageView or binding throws ClassCastException. The url is resized to
        // ImageConfig.AVATAR_SIZE first.
        this.imageLoader.advanceLoad((ImageView) holder.itemView, ImageUrlUtils.getResizedUrl(user.avatar, ImageConfig.AVATAR_SIZE), new RequestOptions.Builder().placeholderResId(R.drawable.user_header_image_default).build());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return this.users == null ? 0 : this.users.size();
    }

    /**
     * Adds nothing of its own; binding works on itemView directly.
     */
    public static class AvatarHolder extends RecyclerView.ViewHolder {
        public AvatarHolder(View itemView) {
            super(itemView);
        }
    }
}
