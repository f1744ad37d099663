/*
 * Declares the data-binding base type for movie_detail_hot_topic_block_layout, exposing six child
 * views as public fields. The public inflate overloads fetch the default DataBindingComponent from
 * DataBindingUtil and delegate to the private inflateInternal helpers. Those helpers call
 * ViewDataBinding.inflateInternal with this layout and cast the result. Because this class is
 * abstract, that result is always an instance of a concrete subclass. The constructor and every
 * method first check PatchProxy for a replacement.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.common.view.MoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class MovieDetailHotTopicBlockBinding extends ViewDataBinding {
    /**
     * Robust patch hook, copied into a local by each patched member before isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Barrier barrierBottomViewTop;
    public MoreView moreView;
    public LinearLayout referencedLlListContainer;
    public View referencedVDividerTitleBottom;
    public TextView tvHotTopicBlockTitle;
    public View vDividerBlock;

    /**
     * Receives the six child views after a subclass has located them; the root view goes to the
     * base class.
     */
    public MovieDetailHotTopicBlockBinding(Object obj, View view, int i, Barrier barrier, MoreView moreView,
            LinearLayout linearLayout, View referencedVDividerTitleBottom, TextView textView, View vDividerBlock) {
        // Java requires super() first, so the base ViewDataBinding is set up before the patch
        // check, even when a patch then takes over the field assignments.
        super(obj, view, 0);
        Object[] objArr = {obj, view, 0, barrier, moreView, linearLayout, referencedVDividerTitleBottom, textView,
                vDividerBlock};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6081216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6081216);
            return;
        }
        this.barrierBottomViewTop = barrier;
        this.moreView = moreView;
        this.referencedLlListContainer = linearLayout;
        this.referencedVDividerTitleBottom = referencedVDividerTitleBottom;
        this.tvHotTopicBlockTitle = textView;
        this.vDividerBlock = vDividerBlock;
    }

    public static MovieDetailHotTopicBlockBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11176684)) {
            return (MovieDetailHotTopicBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
                    11176684);
        }
        // Passes DataBindingUtil's global default component, so binding adapters registered that
        // way apply to this layout.
        return inflateInternal(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieDetailHotTopicBlockBinding inflateInternal(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z, Object obj) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0), obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14224709)) {
            return (MovieDetailHotTopicBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
                    14224709);
        }
        // ViewDataBinding.inflateInternal inflates the layout and returns the binding created for
        // it; z decides whether the view is attached to viewGroup. The cast succeeds only if that
        // binding is a subclass of this type.
        return (MovieDetailHotTopicBlockBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_detail_hot_topic_block_layout, viewGroup, z, obj);
    }

    public static MovieDetailHotTopicBlockBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7687956)) {
            return (MovieDetailHotTopicBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
                    7687956);
        }
        // Same as the three-argument form, but with no parent and no attaching.
        return inflateInternal(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static MovieDetailHotTopicBlockBinding inflateInternal(LayoutInflater layoutInflater,
            Object obj) {
        Object[] objArr = {layoutInflater, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6754940)) {
            return (MovieDetailHotTopicBlockBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2,
                    6754940);
        }
        // With no parent and attachToRoot false, the inflated view comes back detached, and parent
        // layout params are not applied.
        return (MovieDetailHotTopicBlockBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.movie_detail_hot_topic_block_layout, null, false, obj);
    }
}
