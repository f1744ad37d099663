/*
 * Abstract data-binding base for movie_detail_hot_topic_block_layout, holding six views: a
 * constraint Barrier, a MoreView, a LinearLayout, two plain Views and a TextView. The constructor
 * stores each view argument in its public field after the superclass is set up, so a concrete
 * subclass has to pass them in the same order as the parameters. The static factories mirror each
 * other in pairs. The overloads without a component add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads, which inflate or bind through ViewDataBinding using
 * R.layout.movie_detail_hot_topic_block_layout. Each method asks PatchProxy.isSupport first and
 * returns the PatchProxy.accessDispatch result when it says yes.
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

public abstract class MovieDetailHotTopicBlockLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A ConstraintLayout Barrier from the layout, assigned once in the constructor.
     */
    public Barrier barrierBottomViewTop;

    /**
     * MoreView from the layout, assigned once in the constructor.
     */
    public MoreView moreView;

    /**
     * LinearLayout from the layout; callers can add child views to it through this field.
     */
    public LinearLayout referencedLlListContainer;

    /**
     * Plain View from the layout, kept as a View with no narrower type.
     */
    public View referencedVDividerTitleBottom;

    /**
     * TextView from the layout, assigned in the constructor like the other fields.
     */
    public TextView tvHotTopicBlockTitle;

    /**
     * Second plain View from the layout, assigned last in the constructor.
     */
    public View vDividerBlock;

    /**
     * i is passed straight to ViewDataBinding as the count of locally observed fields; the six
     * view arguments follow the field order.
     */
    public MovieDetailHotTopicBlockLayoutBinding(Object dataBindingComponent, View view, int i, Barrier barrierBottomViewTop, MoreView moreView, LinearLayout referencedLlListContainer, View referencedVDividerTitleBottom, TextView tvHotTopicBlockTitle, View vDividerBlock) {
        super(dataBindingComponent, view, i);
        Object[] objArr = {dataBindingComponent, view, Integer.valueOf(i), barrierBottomViewTop, moreView, referencedLlListContainer, referencedVDividerTitleBottom, tvHotTopicBlockTitle, vDividerBlock};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8cb7168d56050517d07dd67e2c5f4f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8cb7168d56050517d07dd67e2c5f4f58");
            return;
        }
        // These assignments run only when PatchProxy did not take over; otherwise every view field
        // stays null.
        this.barrierBottomViewTop = barrierBottomViewTop;
        this.moreView = moreView;
        this.referencedLlListContainer = referencedLlListContainer;
        this.referencedVDividerTitleBottom = referencedVDividerTitleBottom;
        this.tvHotTopicBlockTitle = tvHotTopicBlockTitle;
        this.vDividerBlock = vDividerBlock;
    }

    public static MovieDetailHotTopicBlockLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is turned into byte 1 or 0 only for the argument array given to PatchProxy.
        Object[] objArr = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Static methods pass null as the target and true as the static flag to PatchProxy.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d2a6dee972cc69af782c329ed6853e42", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d2a6dee972cc69af782c329ed6853e42") : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieDetailHotTopicBlockLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, attachToRoot ? (byte) 1 : (byte) 0, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // inflateInternal inflates R.layout.movie_detail_hot_topic_block_layout under root,
        // attaching it only when attachToRoot is true, and the result is cast to this abstract
        // type.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "5585c810134e91268c888d363583f756", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "5585c810134e91268c888d363583f756") : (MovieDetailHotTopicBlockLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_detail_hot_topic_block_layout, root, attachToRoot, component);
    }

    public static MovieDetailHotTopicBlockLayoutBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Goes through the two-argument overload with the default component, which inflates
        // without a parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7f9edc7a002d03d90ad1c82ede13311c", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7f9edc7a002d03d90ad1c82ede13311c") : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieDetailHotTopicBlockLayoutBinding inflate(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Null parent and attachToRoot false, so the inflated root comes back detached.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "256949081c1efeed427b35e6a6db790a", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "256949081c1efeed427b35e6a6db790a") : (MovieDetailHotTopicBlockLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.movie_detail_hot_topic_block_layout, null, false, component);
    }

    public static MovieDetailHotTopicBlockLayoutBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Binds an existing view using the default component from DataBindingUtil.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e2ab0f077f2c4f594b1e0c3ada0abba5", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e2ab0f077f2c4f594b1e0c3ada0abba5") : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MovieDetailHotTopicBlockLayoutBinding bind(View view, Object component) {
        Object[] objArr = {view, component};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // ViewDataBinding.bind binds the view against the layout ID
        // R.layout.movie_detail_hot_topic_block_layout, and the result is cast to this class.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "84e57d459396eecbdbbf63cf5abd0ee7", 4611686018427387904L) ? (MovieDetailHotTopicBlockLayoutBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "84e57d459396eecbdbbf63cf5abd0ee7") : (MovieDetailHotTopicBlockLayoutBinding) bind(component, view, R.layout.movie_detail_hot_topic_block_layout);
    }
}
