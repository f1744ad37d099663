/*
 * Ties the movie_celebrity_wish_card layout to typed references for its nine named child views and
 * its ConstraintLayout root. Both inflate overloads inflate that layout without attaching it and
 * hand the result to bind(). bind() looks up each child by ID in a fixed order and passes the full
 * set to the private constructor, which only stores them. The constructor and each method except
 * getRoot first ask the Robust PatchProxy whether a patch replaces them; if one does, they return
 * the dispatched result instead of running their own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CelebrityWishCardBinding implements ViewBinding {
    /**
     * Robust patch hook, read at the top of each patched member. Each member copies it into a
     * local first, so isSupport and accessDispatch receive the same reference.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConstraintLayout addContainer;
    public AppCompatTextView centerDesc;
    public Guideline guideLine;
    public RecyclerView recyclerView;
    /**
     * Holds the very view that was passed to bind(), cast to ConstraintLayout; getRoot() returns
     * it.
     */
    public ConstraintLayout rootView;
    public AppCompatImageView tvAdd;
    public AppCompatTextView tvDesc;
    public LinearLayout wishContainer;
    public AppCompatTextView wishDesc;
    public AppCompatTextView wishNumber;

    private CelebrityWishCardBinding(ConstraintLayout rootView, ConstraintLayout addContainer,
            AppCompatTextView centerDesc, Guideline guideLine, RecyclerView recyclerView,
            AppCompatImageView tvAdd, AppCompatTextView tvDesc,
            LinearLayout wishContainer, AppCompatTextView wishDesc,
            AppCompatTextView wishNumber) {
        // Arguments are boxed in parameter order so a patch receives them by position. When
        // isSupport is true the method returns early, so none of the fields below are assigned
        // here.
        Object[] objArr = {rootView, addContainer, centerDesc, guideLine, recyclerView, tvAdd, tvDesc, wishContainer,
                wishDesc, wishNumber};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3507050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3507050);
            return;
        }
        this.rootView = rootView;
        this.addContainer = addContainer;
        this.centerDesc = centerDesc;
        this.guideLine = guideLine;
        this.recyclerView = recyclerView;
        this.tvAdd = tvAdd;
        this.tvDesc = tvDesc;
        this.wishContainer = wishContainer;
        this.wishDesc = wishDesc;
        this.wishNumber = wishNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout params from a parent are
     * therefore not applied, and the caller must add getRoot() to a container itself.
     */
    public static CelebrityWishCardBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1223526)) {
            return (CelebrityWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1223526);
        }
        return inflate(layoutInflater, null, false);
    }

    public static CelebrityWishCardBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // A patch receives the boolean as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10606733)) {
            return (CelebrityWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10606733);
        }
        // attachToRoot is always false here, even when z is true; viewGroup still supplies layout
        // params, and attaching is done by hand below. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.movie_celebrity_wish_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind() runs after the optional addView. A missing child therefore throws while the
        // inflated view is already inside viewGroup.
        return bind(inflate);
    }

    /**
     * Throws NullPointerException naming the first required child that is absent. For example, if
     * R.id.recyclerView is missing, str holds "recyclerView" at that point, the lookups after it
     * are skipped, and the message reads "Missing required view with ID: recyclerView".
     */
    public static CelebrityWishCardBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1660504)) {
            return (CelebrityWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1660504);
        }
        // str always names the field about to be checked. It is overwritten just before each
        // findViewById.
        String str = "addContainer";
        // findViewById searches view and its descendants. A view that has the right ID but a
        // different class fails this cast with ClassCastException instead of reaching the null
        // check.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.add_container);
        if (constraintLayout != null) {
            str = "centerDesc";
            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.center_desc);
            if (appCompatTextView != null) {
                str = "guideLine";
                Guideline guideline = (Guideline) view.findViewById(R.id.guide_line);
                if (guideline != null) {
                    str = "recyclerView";
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        str = "tvAdd";
                        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.tv_add);
                        if (appCompatImageView != null) {
                            str = "tvDesc";
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_desc);
                            if (appCompatTextView2 != null) {
                                str = "wishContainer";
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.wish_container);
                                if (linearLayout != null) {
                                    str = "wishDesc";
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.wish_desc);
                                    if (appCompatTextView3 != null) {
                                        str = "wishNumber";
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(R.id.wish_number);
                                        if (appCompatTextView4 != null) {
                                            // The root must itself be a ConstraintLayout;
                                            // otherwise this cast throws after all nine lookups
                                            // have passed.
                                            return new CelebrityWishCardBinding((ConstraintLayout) view, constraintLayout,
                                                    appCompatTextView, guideline, recyclerView, appCompatImageView,
                                                    appCompatTextView2, linearLayout, appCompatTextView3,
                                                    appCompatTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The nested ifs fall straight through to
        // here, with str still naming that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
