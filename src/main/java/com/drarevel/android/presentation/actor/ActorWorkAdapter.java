/*
 * Binds a list of ActorWork entries into rows that show a poster, an optional role still, the
 * work's name and role text, plus pinned section headers built from runs of equal titles.
 * ChainAdapter drives row creation and binding, and PinnedHeaderAdapter drives the headers:
 * isHeader compares each title with the one before it, getHeaderAdapterPosition walks back to the
 * nearest header, and getHeaderView fills the pinned view with that item's title. Binding a row
 * wires click handlers that log an analytics event and then open a movie detail page or a role
 * gallery, and it also logs a view event itself. Every method first offers its call to PatchProxy
 * and runs its own body only when no dispatch is taken.
 */
package com.drarevel.android.presentation.actor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.adapter.ChainAdapter;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.gallery.ActorRoleGalleryImageActivity;
import com.drarevel.android.presentation.gallery.GalleryImageActivity;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActorWorkAdapter extends ChainAdapter<ActorWork> implements PinnedHeaderAdapter {
    /**
     * Shared by all instances; each method passes it to PatchProxy.isSupport before doing any of
     * its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Actor whose works are listed; it goes into every analytics map as celebrity_id, as actorId
     * on row clicks, and into the role gallery intent.
     */
    public long celebrityId;
    /**
     * Resolved once in the constructor and used on row click to build the movie detail intent.
     */
    public MediumRouter router;
    /**
     * When false, the role still is still shown but is made non-clickable during binding; only the
     * constructor sets it.
     */
    public boolean roleAvatarClickable = false;

    public ActorWorkAdapter(Context context, List<ActorWork> list, long celebrityId, boolean roleAvatarClickable) {
        super(context, list);
        // The boolean is boxed as a byte, 1 or 0, for the patch argument array.
        Object[] objArr = {context, list, new Long(celebrityId), Byte.valueOf(roleAvatarClickable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The superclass already holds context and list at this point, so on the dispatched path
        // the fields below keep their defaults: null context and router, 0 id, false flag.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7838458)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7838458);
            return;
        }
        this.context = context;
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.celebrityId = celebrityId;
        this.roleAvatarClickable = roleAvatarClickable;
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every row inflates the same layout whatever view type i is, and it is inflated without
        // attaching to the parent, as RecyclerView requires.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8420742) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8420742) : this.mInflater.inflate(R.layout.drarevel_actor_work_adapter, viewGroup, false);
    }

    @Override
    public void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15161593)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15161593);
            return;
        }
        final ActorWork actorWork = getItem(i);
        // Only the first item of each title run shows the tv_time label; the others use INVISIBLE
        // rather than GONE, so the label's space is kept and rows line up.
        if (isHeader(i)) {
            chainViewHolder.setVisibility(R.id.tv_time, View.VISIBLE);
            chainViewHolder.setContentText(R.id.tv_time, actorWork.title);
        } else {
            chainViewHolder.setVisibility(R.id.tv_time, View.INVISIBLE);
        }
        // With no poster URL, the loader's loading placeholder is set directly, which also
        // replaces any poster left from a recycled row.
        if (!TextUtils.isEmpty(actorWork.avatar)) {
            imageLoader.load((ImageView) chainViewHolder.findView(R.id.iv_avatar), ImageUrlUtils.getResizedUrl(actorWork.avatar, 85, 118));
        } else {
            ((ImageView) chainViewHolder.findView(R.id.iv_avatar)).setImageDrawable(imageLoader.getLoadingPlaceHolder());
        }
        // An absent still hides the role view with GONE, so it takes no space; when a still is
        // present, its view event is logged only after the bitmap arrives.
        if (TextUtils.isEmpty(actorWork.still)) {
            chainViewHolder.setVisibility(R.id.iv_role_avatar, View.GONE);
        } else {
            chainViewHolder.setVisibility(R.id.iv_role_avatar, View.VISIBLE);
            String resizedUrl = ImageUrlUtils.getResizedUrl(actorWork.still, 39, 39);
            // onSuccess sets the bitmap and logs an immediate view_list event with movieId,
            // celebrity_id and image_url; onError hides the view, so a failed still also takes no
            // space and logs nothing.
            BitmapCallback roleAvatarCallback = new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    chainViewHolder.setImageBitmap(R.id.iv_role_avatar, bitmap);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("movieId", Long.valueOf(actorWork.id));
                    hashMap.put("celebrity_id", Long.valueOf(ActorWorkAdapter.this.celebrityId));
                    hashMap.put("image_url", actorWork.still);
                    ServiceLoaderFacade.load(ActorWorkAdapter.this.mContext, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_b9zkf3p7_mv").setParams(hashMap).setLegacyEventName("view_list").setImmediate(true).build());
                }

                @Override
                public void onError(Exception exc) {
                    chainViewHolder.setVisibility(R.id.iv_role_avatar, View.GONE);
                }
            };
            // The still is drawn with a border transformation of radius 10 and width 1 before the
            // callback receives it.
            imageLoader.advanceLoad((ImageView) chainViewHolder.findView(R.id.iv_role_avatar), resizedUrl, new RequestOptions.Builder().transformation(new BorderTransformation().setRadius(10.0f).setBorderColor(Color.parseColor("#B3FFFFFF")).setBorderWidth(1.0f).build()).bitmapCallback(roleAvatarCallback).build());
        }
        chainViewHolder.setContentText(R.id.tv_movie_name, actorWork.name);
        chainViewHolder.setContentText(R.id.tv_actor_role, actorWork.desc);
        // The click listener is set whenever the flag is true, even for rows whose still is absent
        // and hidden.
        if (this.roleAvatarClickable) {
            chainViewHolder.findView(R.id.iv_role_avatar).setClickable(true);
            chainViewHolder.findView(R.id.iv_role_avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network, a tap only shows a snackbar: no event is logged and no
                    // gallery opens.
                    if (!DeviceUtils.isNetworkAvailable(ActorWorkAdapter.this.context)) {
                        SnackbarUtils.showResource(ActorWorkAdapter.this.context, R.string.drarevel_actor_network_not_available);
                        return;
                    }
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("movieId", Long.valueOf(actorWork.id));
                    hashMap.put("celebrity_id", Long.valueOf(ActorWorkAdapter.this.celebrityId));
                    // A null or empty still is logged as an empty string.
                    hashMap.put("image_url", TextUtils.isEmpty(actorWork.still) ? "" : actorWork.still);
                    ServiceLoaderFacade.load(ActorWorkAdapter.this.mContext, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_b9zkf3p7_mc").setParams(hashMap).setLegacyEventName("click").build());
                    // mContext is cast to Activity, so this adapter must be built with an Activity
                    // context or the tap throws ClassCastException; the tapped view is passed on
                    // for the transition.
                    GalleryImageActivity.startWithTransition(ActorRoleGalleryImageActivity.newRoleGalleryIntent(ActorWorkAdapter.this.mContext, ActorWorkAdapter.this.celebrityId, actorWork.id, actorWork.still), (Activity) ActorWorkAdapter.this.mContext, view);
                }
            });
        } else {
            chainViewHolder.findView(R.id.iv_role_avatar).setClickable(false);
        }
        // The whole row opens the movie detail page; i is captured at bind time, so the logged
        // index is where the row sat when it was bound.
        chainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("actorId", Long.valueOf(ActorWorkAdapter.this.celebrityId));
                hashMap.put("movie_id", Long.valueOf(actorWork.id));
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("celebrity_id", Long.valueOf(ActorWorkAdapter.this.celebrityId));
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_y57ko89a").setParams(hashMap).setLegacyEventName("click").setImmediate(true).build());
                MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                movieDetailParams.movieId = actorWork.id;
                movieDetailParams.movieName = actorWork.name;
                // The router builds the intent from the work's id and name, and
                // startActivitySafely launches it with the row view's context.
                ActivityLauncher.startActivitySafely(view.getContext(), ActorWorkAdapter.this.router.movieDetail(movieDetailParams));
            }
        });
        // This view event is logged on every bind, so a row scrolled away and back is reported
        // again.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(actorWork.id));
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("celebrity_id", Long.valueOf(this.celebrityId));
        ServiceLoaderFacade.load(this.mContext, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_amysx6ia_mv").setParams(hashMap).setLegacyEventName("view").setImmediate(true).build());
    }

    @Override
    public boolean isHeader(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16219595)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16219595)).booleanValue();
        } else if (i >= getCount()) {
            return false;
        } else {
            // a header starts wherever the title differs from the previous item's
            return i == 0 || (i > 0 && !getItem(i - 1).title.equals(getItem(i).title));
        }
    }

    @Override
    public int getSectionHeaderViewType(int i) {
        // All headers share the single view type 0.
        return 0;
    }

    @Override
    public int getHeaderAdapterPosition(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3181428)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3181428)).intValue();
        }
        // Walks back from i to the first header at or before it: with titles A, A, B, position 1
        // maps to 0 and position 2 maps to itself. In a non-empty list position 0 is always a
        // header, so the fallback 0 is reached only for an empty list or a negative i.
        while (i >= 0) {
            if (isHeader(i)) {
                return i;
            }
            i--;
        }
        return 0;
    }

    /**
     * Headers are looked up by their adapter position.
     */
    @Override
    public int getHeaderIndex(int i) {
        return i;
    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15648774)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15648774);
        }
        // A recycled header view is reused and only its text is replaced; the inflated layout's
        // root must be a TextView for the cast that follows.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drarevel_actor_header_actor_list, viewGroup, false);
        }
        ((TextView) view).setText(getItem(i).title);
        return view;
    }

    @Override
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The count comes straight from getItemCount, so the header logic and ChainAdapter agree
        // on the list size.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8973773) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8973773)).intValue() : getItemCount();
    }
}
