/*
 * Lays out an actor's picture URLs as rows of up to three images, followed by a final row that
 * holds an upload entry. Each adapter position maps to the picture indices from position*3 onward.
 * getItemType chooses a one-, two- or three-image layout from how many pictures remain. Tapping a
 * picture logs an analytics event and hands the matching gallery bean to the registered
 * OnPicClickListener. Tapping the upload entry either opens the configured web page or asks the
 * user to log in. Whether the entry shows depends on the UGC switch given to the constructor and
 * on the environment's channel id.
 */
package com.drarevel.android.presentation.actor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.common.view.recyclerview.adapter.ChainAdapter;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.data.actor.model.UGCSubSwitch;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.gallery.GalleryImageBean;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ActorPicAdapter
extends ChainAdapter<String> {
    /**
     * Patch hook. For a supported method id, the method's arguments are dispatched to PatchProxy
     * and its result is returned in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row layout codes compared in bindItemView, with typeSingle left at its default of 0. These
     * fields are static and not final, so every adapter instance shares them.
     */
    public static int typePair = 1;
    public static int typeSingle;
    public static int typeTriple = 2;
    /**
     * Sent with every analytics event this adapter logs.
     */
    public long actorId;
    /**
     * Looked up by picture index when a picture is tapped, so it is expected to line up with the
     * picture list passed to the superclass, at least as long.
     */
    public ArrayList<GalleryImageBean> galleryImages;
    public OnPicClickListener listener;
    public RequestOptions imageOptions;
    /**
     * Used for URLs containing ".gif". Memory and disk caching are both off, whereas static images
     * keep the memory cache.
     */
    public RequestOptions gifImageOptions;
    public MediumRouter mediumRouter;
    public IEnvironment environment;
    public String ugcUrl;
    /**
     * Both keep their defaults, null and false, when no UGCSubSwitch is supplied, which keeps the
     * upload entry hidden.
     */
    public boolean ugcOpen;
    public ILoginSession loginSession;

    public ActorPicAdapter(Context context, long actorId, ArrayList<String> pictures, ArrayList<GalleryImageBean> galleryImages, UGCSubSwitch ugcSubSwitch) {
        super(context, pictures);
        Object[] args = {context, new Long(actorId), pictures, galleryImages, ugcSubSwitch};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7359152)) {
            PatchProxy.accessDispatch(args, this, redirect, 7359152);
            return;
        }
        this.galleryImages = galleryImages;
        this.actorId = actorId;
        if (ugcSubSwitch != null) {
            this.ugcUrl = ugcSubSwitch.getUrl();
            this.ugcOpen = ugcSubSwitch.isOpen();
        }
        // Services are loaded once here and reused by every bind and click.
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        this.imageOptions = new RequestOptions.Builder().enableMemoryCache().errorResId(R.color.drarevel_actor_03f5f5f5).placeholderResId(R.color.drarevel_actor_03f5f5f5).build();
        this.gifImageOptions = new RequestOptions.Builder().disableMemoryCache().disableDiskCache().errorResId(R.color.drarevel_actor_03f5f5f5).placeholderResId(R.color.drarevel_actor_03f5f5f5).build();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int viewType) {
        Object[] args = {viewGroup, viewType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9080491)) {
            return (View)PatchProxy.accessDispatch(args, this, redirect, 9080491);
        }
        // Every row, including the upload row, inflates the same layout. bindItemView picks what
        // is shown by toggling visibility.
        return this.mInflater.inflate(R.layout.drarevel_actor_pic_item, viewGroup, false);
    }

    // Layout of the row starting at the given picture index: three, two or one picture(s)
    private int getItemType(int index) {
        Object[] args = {index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2591298)) {
            return (Integer)PatchProxy.accessDispatch(args, this, redirect, 2591298);
        }
        // Triple needs the current and the next two indices to be in range and non-null. With 5
        // pictures, index 3 fails this test because index 5 is out of range.
        if (this.getItem(index) != null && index + 1 < this.getItems().size() && this.getItem(index + 1) != null && index + 2 < this.getItems().size() && this.getItem(index + 2) != null) {
            return typeTriple;
        }
        // Single applies only when the index is the last picture. With 7 pictures, the row at
        // index 6 is single.
        if (this.getItem(index) != null && index + 1 == this.getItems().size()) {
            return typeSingle;
        }
        // Every other case falls here. With 5 pictures, index 3 gives a pair covering indices 3
        // and 4.
        return typePair;
    }

    @Override
    public final void bindItemView(ChainViewHolder chainViewHolder, int position) {
        Object[] args = {chainViewHolder, position};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11725085)) {
            PatchProxy.accessDispatch(args, this, redirect, 11725085);
            return;
        }
        // Row 2 starts at picture 6, because each earlier row consumes three indices whatever its
        // layout.
        int firstIndex = position * 3;
        // With no pictures, or at the last position, this row shows only the upload entry instead
        // of pictures.
        if (this.getItems().size() > 0 && position != this.getItemCount() - 1) {
            chainViewHolder.findView(R.id.actor_pic_layout).setVisibility(View.VISIBLE);
            chainViewHolder.findView(R.id.still_ugc_layout).setVisibility(View.GONE);
            int itemType = this.getItemType(firstIndex);
            // Each layout sets all four image views' visibility explicitly, because a recycled row
            // may still show views from a different layout.
            if (itemType == typeSingle) {
                chainViewHolder.findView(R.id.left_avatar).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.right_top_avatar).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.right_bottom_avatar).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.right_avatar).setVisibility(View.GONE);
                // The large left slot asks for a 200 by 152 resize. The null check before contains
                // picks the options without throwing on a null item.
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.left_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex), 200, 152, 1), this.getItem(firstIndex) != null && this.getItem(firstIndex).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                chainViewHolder.findView(R.id.left_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex));
            }
            if (itemType == typePair) {
                chainViewHolder.findView(R.id.left_avatar).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.right_top_avatar).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.right_bottom_avatar).setVisibility(View.GONE);
                chainViewHolder.findView(R.id.right_avatar).setVisibility(View.VISIBLE);
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.left_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex), 200, 152, 1), this.getItem(firstIndex) != null && this.getItem(firstIndex).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.right_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex + 1), 200, 152, 1), this.getItem(firstIndex + 1) != null && this.getItem(firstIndex + 1).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                chainViewHolder.findView(R.id.left_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex));
                chainViewHolder.findView(R.id.right_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex + 1));
            }
            if (itemType == typeTriple) {
                chainViewHolder.findView(R.id.left_avatar).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.right_top_avatar).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.right_bottom_avatar).setVisibility(View.VISIBLE);
                chainViewHolder.findView(R.id.right_avatar).setVisibility(View.GONE);
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.left_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex), 200, 152, 1), this.getItem(firstIndex) != null && this.getItem(firstIndex).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                // The two stacked right slots in the triple layout ask for a smaller 100 by 75
                // resize.
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.right_top_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex + 1), 100, 75, 1), this.getItem(firstIndex + 1) != null && this.getItem(firstIndex + 1).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                this.imageLoader.advanceLoad((ImageView)chainViewHolder.findView(R.id.right_bottom_avatar), ImageUrlUtils.getResizedUrl(this.getItem(firstIndex + 2), 100, 75, 1), this.getItem(firstIndex + 2) != null && this.getItem(firstIndex + 2).contains(".gif") ? this.gifImageOptions : this.imageOptions);
                chainViewHolder.findView(R.id.left_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex));
                chainViewHolder.findView(R.id.right_top_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex + 1));
                chainViewHolder.findView(R.id.right_bottom_avatar).setOnClickListener(new PicClickListener(this.mContext, firstIndex + 2));
            }
        } else {
            // The upload entry may still be hidden here, depending on getStillUgcVisibility.
            chainViewHolder.findView(R.id.actor_pic_layout).setVisibility(View.GONE);
            chainViewHolder.findView(R.id.still_ugc_layout).setVisibility(this.getStillUgcVisibility());
        }
        // The listener is attached on every row, including picture rows where this layout is
        // hidden, so a recycled upload row always has it.
        chainViewHolder.findView(R.id.still_ugc_layout).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                params.put("actorId", ActorPicAdapter.this.actorId);
                // The click is logged before the login check, so it is recorded even when the user
                // is logged out.
                ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).logMge("b_movie_qcp0tfb2_mc", params);
                // A logged-in user with an empty ugcUrl gets no navigation, only the logged event.
                if (ActorPicAdapter.this.loginSession.isLogin()) {
                    if (!TextUtils.isEmpty(ActorPicAdapter.this.ugcUrl)) {
                        MediumRouter.WebParams webData = new MediumRouter.WebParams();
                        webData.url = ActorPicAdapter.this.ugcUrl;
                        ActivityLauncher.startActivitySafely(view.getContext(), ActorPicAdapter.this.mediumRouter.web(webData));
                        return;
                    }
                } else {
                    // A logged-out user sees a message and is sent to login; nothing is opened
                    // afterwards by this handler.
                    SnackbarUtils.show(view.getContext(), "\u767b\u5f55\u4e4b\u540e\u624d\u80fd\u6dfb\u52a0\u56fe\u7247");
                    ActorPicAdapter.this.loginSession.login(view.getContext(), null);
                }
            }
        });
    }

    /**
     * The listener is read at click time, so setting it after binding still takes effect.
     */
    public final void setListener(OnPicClickListener onPicClickListener) {
        this.listener = onPicClickListener;
    }

    // One row per three pictures, plus a trailing row for the upload entry
    @Override
    public final int getItemCount() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1335333)) {
            return (Integer)PatchProxy.accessDispatch(args, this, redirect, 1335333);
        }
        // An empty list still has one row, the upload entry.
        if (this.getItems().size() == 0) {
            return 1;
        }
        // For 7 pictures, (7 - 1) / 3 + 2 = 4: picture rows start at indices 0, 3 and 6, and row 3
        // is the upload entry. For 3 pictures it gives 2.
        return (this.getItems().size() - 1) / 3 + 2;
    }

    private int getStillUgcVisibility() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14556673)) {
            return (Integer)PatchProxy.accessDispatch(args, this, redirect, 14556673);
        }
        // Returns View.GONE (8) unless the switch is open, a URL is set and the environment's
        // channel id equals 1, in which case it returns View.VISIBLE (0).
        if (!this.ugcOpen || TextUtils.isEmpty(this.ugcUrl) || this.environment.getChannelId() != 1L) {
            return 8;
        }
        return 0;
    }

    /**
     * Receives the tapped view, the gallery bean at the picture's index, and that index.
     */
    public static interface OnPicClickListener {
        public void onPicClick(View view, GalleryImageBean image, int position);
    }

    /**
     * Holds a picture index, not an adapter position, so the same index selects both the analytics
     * value and the gallery bean.
     */
    final class PicClickListener
    implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public int position;

        public PicClickListener(Context context, int position) {
            Object[] args = {ActorPicAdapter.this, context, position};
            ChangeQuickRedirect redirect = PicClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 416858)) {
                PatchProxy.accessDispatch(args, this, redirect, 416858);
                return;
            }
            this.context = context;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            Object[] args = {view};
            ChangeQuickRedirect redirect = PicClickListener.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 654553)) {
                PatchProxy.accessDispatch(args, this, redirect, 654553);
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("actorId", ActorPicAdapter.this.actorId);
            // The actor id is sent under two keys together with the picture index.
            params.put("index", this.position);
            params.put("celebrity_id", ActorPicAdapter.this.actorId);
            // The event is flagged as immediate.
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs").setPageId("b_vwvom0if").setParams(params).setLegacyEventName("click").setImmediate(true).build();
            ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(event);
            // Without a listener, or with a null or empty gallery list, the tap is only logged.
            if (ActorPicAdapter.this.listener != null && !CollectionUtils2.isEmpty(ActorPicAdapter.this.galleryImages)) {
                ActorPicAdapter.this.listener.onPicClick(view, ActorPicAdapter.this.galleryImages.get(this.position), this.position);
            }
        }
    }

}
