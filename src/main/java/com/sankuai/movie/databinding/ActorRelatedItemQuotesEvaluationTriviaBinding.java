/*
 * Base binding for the actor_related_item_quotes_evaluation_trivia layout, holding its content
 * text, divider, spokesman and provider containers and their text views. The constructor stores
 * six views passed in by a subclass such as ActorRelatedItemQuotesEvaluationTriviaBindingImpl,
 * which pulls them out of the mapped bindings array. The two public inflate forms differ only in
 * how the parent is handled. Each passes DataBindingUtil.getDefaultComponent() to a private
 * inflateInternal, which has ViewDataBinding.inflateInternal inflate the layout and casts the
 * binding it returns. Every entry point first offers the call to a patch through PatchProxy and
 * the static changeQuickRedirect.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class ActorRelatedItemQuotesEvaluationTriviaBinding extends ViewDataBinding {
    /**
     * Static with no initializer, so it is null by default; every PatchProxy check in this class
     * reads this one field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView content;
    public View divider;
    public RelativeLayout providerContainer;
    public TextView providerText;
    public TextView spokesman;
    public RelativeLayout spokesmanContainer;

    /**
     * Stores the views only on the unpatched path. A patch that takes the call returns first,
     * leaving the six fields null unless the patch sets them.
     */
    public ActorRelatedItemQuotesEvaluationTriviaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content2, View divider2, RelativeLayout providerContainerParam, TextView providerText2, TextView spokesman2, RelativeLayout spokesmanContainerParam) {
        super(_bindingComponent, _root, 0);
        // Packs the arguments in parameter order for the patch, so it sees the values the body
        // would use.
        Object[] objArr = {_bindingComponent, _root, 0, content2, divider2, providerContainerParam, providerText2, spokesman2, spokesmanContainerParam};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10892952)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10892952);
            return;
        }
        this.content = content2;
        this.divider = divider2;
        this.providerContainer = providerContainerParam;
        this.providerText = providerText2;
        this.spokesman = spokesman2;
        this.spokesmanContainer = spokesmanContainerParam;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    public static ActorRelatedItemQuotesEvaluationTriviaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte for the patch array; true gives Byte 1 and false gives
        // Byte 0.
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 16555649)) {
            return (ActorRelatedItemQuotesEvaluationTriviaBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 16555649);
        }
        // Both inflate forms use the same layout and the component from DataBindingUtil.getDefaultComponent().
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorRelatedItemQuotesEvaluationTriviaBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0), component};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 11570576)) {
            return (ActorRelatedItemQuotesEvaluationTriviaBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 11570576);
        }
        // The layout id decides which binding ViewDataBinding creates, and the cast expects it to
        // be a subclass of this type.
        return (ActorRelatedItemQuotesEvaluationTriviaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actor_related_item_quotes_evaluation_trivia, root, attachToRoot, component);
    }

    /**
     * Parentless form: the returned root is detached and has no layout parameters from a
     * container.
     */
    public static ActorRelatedItemQuotesEvaluationTriviaBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 11750325)) {
            return (ActorRelatedItemQuotesEvaluationTriviaBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 11750325);
        }
        return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    private static ActorRelatedItemQuotesEvaluationTriviaBinding inflateInternal(LayoutInflater inflater, Object component) {
        Object[] objArr = {inflater, component};
        ChangeQuickRedirect changeQuickRedirect = ActorRelatedItemQuotesEvaluationTriviaBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, 10981867)) {
            return (ActorRelatedItemQuotesEvaluationTriviaBinding) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, 10981867);
        }
        // Null parent and attach flag false, so the caller must add the returned root to a view
        // tree itself.
        return (ActorRelatedItemQuotesEvaluationTriviaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.actor_related_item_quotes_evaluation_trivia, (ViewGroup) null, false, component);
    }
}
