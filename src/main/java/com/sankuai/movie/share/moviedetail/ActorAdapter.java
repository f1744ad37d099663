/*
 * Binds up to five actor cells for a movie share card, each showing an avatar, an optional role
 * still, a name and a role label. The constructor filters the ListActor once into actors and fixes
 * the cell size. getItemCount caps the count RecyclerView asks for at five, and onBindViewHolder
 * indexes actors by that position through bindActor. A method guarded by PatchProxy hands the call
 * to accessDispatch and skips its own body when isSupport reports a patch in changeQuickRedirect.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.model.Actor;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ListActor;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public final class ActorAdapter extends RecyclerView.Adapter {
    /**
     * Patch table passed to each PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled once in the constructor by loadActors and never refilled, so a changed ListActor
     * needs a new adapter.
     */
    public List<Actor> actors;

    public ImageLoader imageLoader;

    public ListActor listActor;

    public int itemHeight;

    /**
     * Cell width in pixels; e.g. a 1080 px screen at density 2 gives (1080 - 30*2 - 7*4) / 5 = 992
     * / 5 = 198 after integer division.
     */
    public int itemWidth;

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindActor((ActorViewHolder) holder, i);
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public ActorAdapter(ListActor listActor, Context context) {
        if (PatchProxy.isSupport(new Object[]{listActor, context}, this, changeQuickRedirect, 2380085)) {
            PatchProxy.accessDispatch(new Object[]{listActor, context}, this, changeQuickRedirect, 2380085);
            return;
        }
        this.actors = new ArrayList<>();
        this.listActor = listActor;
        loadActors();
        // five items fit the screen width minus the side paddings and the gaps between items
        this.itemWidth = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(15.0f) * 2 - DimensionUtils.dpToPx(3.5f) * 4) / 5;
        this.itemHeight = DimensionUtils.dpToPx(95.0f);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    private void loadActors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11912683)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11912683);
        } else if (this.listActor != null && !CollectionUtils2.isEmpty(this.listActor.actors)) {
            // Copies the source list, drops null entries and promotion actors, and keeps their
            // order; e.g. [A, null, promo, B] gives [A, B].
            List arrayList = new ArrayList(this.listActor.actors);
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i) != null && !((Actor) arrayList.get(i)).isPromotion()) {
                    ((List) this.actors).add(arrayList.get(i));
                }
            }
        }
    }

    private ActorViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8484834)) {
            return (ActorViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8484834);
        }
        // attachToRoot is false because RecyclerView adds the cell itself; bindActor later
        // overwrites the cell's width and margins.
        return new ActorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_celebrity_item_share, viewGroup, false));
    }

    private void bindActor(final ActorViewHolder holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(i)}, this, changeQuickRedirect, 16323871)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(i)}, this, changeQuickRedirect, 16323871);
            return;
        }
        // Position never reaches five because getItemCount caps the count, so only the first five
        // filtered actors are bound.
        Actor actor = this.actors.get(i);
        if (!TextUtils.isEmpty(actor.getAvatar())) {
            // The avatar URL is resized to 80x118 before loading. bg_default_load_fail shows while
            // it loads and bg_default_cat_gray shows on error, and an empty avatar loads
            // bg_default_cat_gray directly.
            this.imageLoader.advanceLoad(holder.avatarView, ImageUrlUtils.getResizedUrl(actor.getAvatar(), 80, 118), new RequestOptions.Builder().errorResId(R.drawable.bg_default_cat_gray).placeholderResId(R.drawable.bg_default_load_fail).gifTarget(GifTarget.ALL).build());
        } else {
            this.imageLoader.load(holder.avatarView, R.drawable.bg_default_cat_gray);
        }
        if (!TextUtils.isEmpty(actor.getStill())) {
            // The layout is shown first and hidden again by onError if the load fails; because
            // cells are recycled, every branch sets this visibility explicitly.
            holder.roleActorLayout.setVisibility(View.VISIBLE);
            this.imageLoader.advanceLoad(holder.roleAvatarView, ImageUrlUtils.getResizedUrl(actor.getStill(), 40, 40), new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                @Override
                public final void onError(Exception exc) {
                    holder.roleActorLayout.setVisibility(View.GONE);
                }

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    holder.roleAvatarView.setImageBitmap(bitmap);
                }
            }).build());
        } else {
            holder.roleActorLayout.setVisibility(View.GONE);
        }
        // The name prefers getCnm, then getEnm, and is empty when both are empty.
        String str = "";
        if (!TextUtils.isEmpty(actor.getCnm())) {
            str = actor.getCnm();
        } else if (!TextUtils.isEmpty(actor.getEnm())) {
            str = actor.getEnm();
        }
        holder.nameView.setText(str);
        // An empty description shows a fixed default label.
        holder.roleView.setText(TextUtils.isEmpty(actor.getDesc()) ? "演员" : actor.getDesc());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.avatarView.getLayoutParams();
        layoutParams.height = this.itemHeight;
        holder.avatarView.setLayoutParams(layoutParams);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        marginLayoutParams.width = this.itemWidth;
        // This holds for every position except 0: the first cell sits flush and each later cell
        // gets a 3.5dp left gap. These are the four gaps that itemWidth subtracts for five cells.
        if ((i == getItemCount() - 1 && i != 0) || i != 0) {
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.leftMargin = DimensionUtils.dpToPx(3.5f);
        } else {
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.leftMargin = 0;
        }
        holder.itemView.setLayoutParams(marginLayoutParams);
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3991783)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3991783)).intValue();
        }
        // Null or empty gives 0, five or more gives 5, otherwise the size; e.g. 8 filtered actors
        // report 5 and 3 report 3.
        if (this.actors == null || CollectionUtils2.isEmpty(this.actors) || this.actors.size() >= 5) {
            return (this.actors == null || CollectionUtils2.isEmpty(this.actors) || this.actors.size() < 5) ? 0 : 5;
        }
        return this.actors.size();
    }
}
