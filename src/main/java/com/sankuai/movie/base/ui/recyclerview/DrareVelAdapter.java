/*
 * Adapts a list of items for a RecyclerView, creating every row holder as a DrareVelViewHolder
 * around the view that inflaterItemView returns. onBindViewHolder checks that holder type again
 * before handing the holder to bindViewHolder. Each constructor resolves an ImageLoader through
 * ServiceLoaderFacade using the application context. Click and long-click listeners given to the
 * setters are only read at bind time, so they reach a row only once it is bound after they were
 * set. Every method first lets PatchProxy take over the call; when PatchProxy.isSupport reports
 * support, the method's own body is skipped.
 */
package com.sankuai.movie.base.ui.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Base adapter whose item views are all wrapped in DrareVelViewHolder. Subclasses only inflate and
 * bind. The create and bind callbacks are final so that pairing holds for every subclass.
 */
public abstract class DrareVelAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Shared by all instances of the class and passed to every PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned per adapter in the constructors; stays null when PatchProxy handles the
     * constructor, because that path returns before the assignment.
     */
    public ImageLoader imageLoader;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
    }

    public interface OnItemLongClickListener {
    }

    /**
     * Called from onBindViewHolder after the type check and listener setup, with the same adapter
     * position i that RecyclerView passed in.
     */
    public abstract void bindViewHolder(DrareVelViewHolder drareVelViewHolder, int i);

    /**
     * Returns the row view for view type i, and onCreateViewHolder wraps it unchanged;
     * RecyclerView.ViewHolder rejects a null item view, so this must return a real view.
     */
    public abstract View inflaterItemView(ViewGroup viewGroup, int i);

    /**
     * Passes the list to the base adapter, then looks up the image loader with the application
     * context of the given context, not with the context itself.
     */
    public DrareVelAdapter(Context context, List<T> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this constructor, the dispatched code runs instead
        // and the loader lookup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "42f4763866672f1a9f7536bf5f6b0b7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "42f4763866672f1a9f7536bf5f6b0b7b");
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    /**
     * Same as the list constructor, but leaves the item list to the base adapter's one-argument
     * constructor.
     */
    public DrareVelAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3bcafc9b6f1d8ef2536f3a97939a360b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3bcafc9b6f1d8ef2536f3a97939a360b");
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "362cdf81a06de28817096b03997c6e60", 4611686018427387904L)) {
            // onCreateViewHolder is final and otherwise always returns a DrareVelViewHolder, so
            // this throws only for a holder made some other way, such as through a
            // PatchProxy-dispatched creation.
            if (!(viewHolder instanceof DrareVelViewHolder)) {
                throw new IllegalArgumentException("ViewHolder must be type of DrareVelViewHolder!");
            }
            // Listeners are attached on each bind only when they are set. When the field is null,
            // a listener attached to a recycled view during an earlier bind stays on that view.
            if (this.onItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9cf1598d1a47b8388cdc1dbf328e7952", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9cf1598d1a47b8388cdc1dbf328e7952");
                            return;
                        }
                        OnItemClickListener onItemClickListener = DrareVelAdapter.this.onItemClickListener;
                    }
                });
            }
            if (this.onItemLongClickListener != null) {
                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onLongClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "465d849a0b94f63d2978e3031c83e3f4", 4611686018427387904L)) {
                            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "465d849a0b94f63d2978e3031c83e3f4")).booleanValue();
                        }
                        OnItemLongClickListener onItemLongClickListener = DrareVelAdapter.this.onItemLongClickListener;
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
            // Subclass binding runs after the row-level listeners are attached, so a subclass can
            // replace them on itemView with its own.
            bindViewHolder((DrareVelViewHolder) viewHolder, i);
            return;
        }
        // Reached only when PatchProxy supports this method; the dispatched code then does the
        // whole bind, including any type check.
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "362cdf81a06de28817096b03997c6e60");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00d4098f04c696589414d0c0f0484252", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00d4098f04c696589414d0c0f0484252");
        }
        // Each holder made here starts with an empty view cache, and its child views are looked up
        // on first access.
        return new DrareVelViewHolder(inflaterItemView(viewGroup, i));
    }

    /**
     * Takes effect for rows bound after this call; rows already on screen keep whatever was
     * attached at their last bind.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener2) {
        this.onItemClickListener = onItemClickListener2;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener2) {
        this.onItemLongClickListener = onItemLongClickListener2;
    }
}
