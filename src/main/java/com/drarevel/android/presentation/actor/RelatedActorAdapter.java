/*
 * Shows related actors, each with an avatar, a name and a relation, in a RecyclerView and opens
 * the tapped actor's detail page. onCreateViewHolder and onBindViewHolder forward to private
 * helpers, which inflate the item layout into a RelatedActorViewHolder and fill it from
 * relatedActors at the bound position. Binding sets a click listener that logs an analytics click
 * and then routes through MediumRouter, and binding also logs a view event. Each method first
 * offers its call to PatchProxy and skips its own body when the call is dispatched.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RelatedActorAdapter extends RecyclerView.Adapter<RelatedActorAdapter.RelatedActorViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the actor whose page hosts this list; it goes into every analytics map, and on clicks
     * it is sent under three keys.
     */
    public long celebrityId;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * The list is held by reference and getItemCount reads its size, so when the owner changes the
     * list it must call a notify method.
     */
    public List<RelatedActor> relatedActors;
    public MediumRouter router;

    public RelatedActorAdapter(List<RelatedActor> list, Context context, long celebrityId) {
        Object[] objArr = {list, context, new Long(celebrityId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5076473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5076473);
            return;
        }
        this.relatedActors = list;
        this.context = context;
        this.celebrityId = celebrityId;
        // The image loader and router are looked up once here and reused on every bind.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
    }

    /**
     * Caches the root view and its three child views, so binding needs no view lookups.
     */
    public static final class RelatedActorViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView avatarView;
        public TextView nameView;
        public TextView relationView;
        public View rootView;

        public RelatedActorViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4486424)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4486424);
                return;
            }
            this.rootView = view;
            this.avatarView = (ImageView) view.findViewById(R.id.avatar);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.relationView = (TextView) view.findViewById(R.id.relation);
        }
    }

    private RelatedActorViewHolder createRelatedActorViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Inflated against the parent without attaching, as RecyclerView requires; view type i is
        // not used.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15066638) ? (RelatedActorViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15066638) : new RelatedActorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.drarevel_actor_related_actor_item, viewGroup, false));
    }

    private void bindRelatedActor(RelatedActorViewHolder relatedActorViewHolder, final int i) {
        Object[] objArr = {relatedActorViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4936430)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4936430);
            return;
        }
        final RelatedActor relatedActor = this.relatedActors.get(i);
        // With a URL, the avatar loads from a resized URL built with 85 and 115, showing a gray
        // default placeholder and a load-fail image on error. Without a URL, the empty placeholder
        // is set directly, which clears an avatar left from a recycled holder.
        if (!TextUtils.isEmpty(relatedActor.avatar)) {
            this.imageLoader.loadWithPlaceHoderAndError(relatedActorViewHolder.avatarView, ImageUrlUtils.getResizedUrl(relatedActor.avatar, 85, 115), R.drawable.drarevel_actor_avatar_default_gray, R.drawable.drarevel_actor_bg_default_load_fail);
        } else {
            relatedActorViewHolder.avatarView.setImageDrawable(this.imageLoader.getEmptyPlaceHolder());
        }
        String str = relatedActor.name;
        relatedActorViewHolder.nameView.setText(str);
        relatedActorViewHolder.relationView.setText(relatedActor.relation);
        // The listener captures this item and position i as bound. A tap logs an immediate click
        // with the host id under actorId, celebrity_id and id, plus relatedId and index, and then
        // opens the related actor's page.
        relatedActorViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("actorId", Long.valueOf(RelatedActorAdapter.this.celebrityId));
                hashMap.put("celebrity_id", Long.valueOf(RelatedActorAdapter.this.celebrityId));
                hashMap.put("id", Long.valueOf(RelatedActorAdapter.this.celebrityId));
                hashMap.put("relatedId", Long.valueOf(relatedActor.id));
                hashMap.put("index", Integer.valueOf(i));
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_phmqgp37").setParams(hashMap).setLegacyEventName("click").setImmediate(true).build());
                // The detail intent carries only the related actor's id.
                MediumRouter.ActorDetailParams actorDetailParams = new MediumRouter.ActorDetailParams();
                actorDetailParams.actorId = relatedActor.id;
                ActivityLauncher.startActivitySafely(view.getContext(), RelatedActorAdapter.this.router.actorDetail(actorDetailParams));
            }
        });
        // A view event with celebrity_id is logged on every bind, so rebinding the same row
        // reports it again; unlike the click event, it is not marked immediate.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("celebrity_id", Long.valueOf(this.celebrityId));
        ServiceLoaderFacade.load(this.context, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_movie_b_phmqgp37_mv").setParams(hashMap).setLegacyEventName("view").build());
    }

    @Override
    public RelatedActorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRelatedActorViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RelatedActorViewHolder relatedActorViewHolder, int i) {
        bindRelatedActor(relatedActorViewHolder, i);
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The size of the list as it stands now; the adapter adds no items and hides none.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9328232) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9328232)).intValue() : this.relatedActors.size();
    }
}
