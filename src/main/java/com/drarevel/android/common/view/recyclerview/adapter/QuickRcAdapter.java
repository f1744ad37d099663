/*
 * Turns a list of items of type D into RecyclerView rows and leaves two hooks to subclasses:
 * inflaterItemView builds each row's view, which onCreateViewHolder wraps in a plain
 * RecyclerViewHolder, and bindData fills that holder when onBindViewHolder runs. Both adapter
 * callbacks are final, so subclasses change behaviour only through these hooks. Each method first
 * asks PatchProxy whether the shared static changeQuickRedirect accepts the call, and if so the
 * patch handles it.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class QuickRcAdapter<D> extends BaseRecyclerAdapter<D, RecyclerViewHolder> {
    /**
     * Shared by every instance; when it is null the normal method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public QuickRcAdapter(Context context) {
        // Passes a null list on to the two-argument constructor.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The patch check runs only after this(...) has finished, so a patch can add work to
        // construction but cannot replace it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b52cdcc94d3474787ae5f08bb21b34e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b52cdcc94d3474787ae5f08bb21b34e5");
        }
    }

    public QuickRcAdapter(Context context, List<D> list) {
        super(context, list);
        Object[] objArr = {context, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "00b9fbafc646e8330df4e1edb74c31a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "00b9fbafc646e8330df4e1edb74c31a6");
        }
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bea23d4897453b6e8c44f774a4a330af", 4611686018427387904L)) {
            return (RecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bea23d4897453b6e8c44f774a4a330af");
        }
        // The view type i reaches inflaterItemView unchanged, so a subclass can build a different
        // layout for each type.
        return new RecyclerViewHolder(inflaterItemView(viewGroup, i));
    }

    public abstract View inflaterItemView(ViewGroup viewGroup, int i);

    @Override
    public final void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c53087623755ac5c71865ce5c1358e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c53087623755ac5c71865ce5c1358e9");
            // This return keeps bindData from also running after the patch has handled the call.
            return;
        }
        bindData(recyclerViewHolder, i);
    }

    public abstract void bindData(RecyclerViewHolder recyclerViewHolder, int i);
}
