/*
 * Finds the views of the actor search result item by id and keeps typed references to them for
 * direct access. inflate inflates R.layout.search_actor_list_item_new, adds it to the parent when
 * asked, and hands the inflated root to bind. bind checks each required view in a fixed order and
 * throws at the first one that is absent, so a returned binding always has every field set.
 * getRoot returns the same LinearLayout as getContainer. Every method first asks PatchProxy
 * whether a patch replaces its body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchActorListItemNewBinding implements ViewBinding {

    /**
     * Patch hook; a call it accepts is handled by PatchProxy.accessDispatch instead of the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view passed to bind, cast to LinearLayout; getContainer and getRoot both return it.
     */
    public LinearLayout rootView;

    public AppCompatTextView actorEnm;
    public AppCompatTextView actorFollowState;
    public AppCompatTextView actorName;
    public View bottomDivider;
    public ConstraintLayout clContent;
    public RoundImageView image;

    /**
     * Looked up by R.id.ll_root from the root; findViewById checks the root itself as well as its
     * descendants.
     */
    public LinearLayout llRoot;

    public Space marginView;
    public LinearLayout tags;
    public AppCompatTextView tvRepresentative;
    public AppCompatTextView tvTitles;

    /**
     * Private, so instances come only from bind, after it has checked that each view argument is
     * non-null.
     */
    private SearchActorListItemNewBinding(LinearLayout rootView, AppCompatTextView actorEnm, AppCompatTextView actorFollowState, AppCompatTextView actorName, View bottomDivider, ConstraintLayout clContent, RoundImageView image, LinearLayout llRoot, Space marginView, LinearLayout tags, AppCompatTextView tvRepresentative, AppCompatTextView tvTitles) {
        Object[] objArr = {rootView, actorEnm, actorFollowState, actorName, bottomDivider, clContent, image, llRoot, marginView, tags, tvRepresentative, tvTitles};
        ChangeQuickRedirect changeQuickRedirect = SearchActorListItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7041140)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7041140);
            return;
        }
        this.rootView = rootView;
        this.actorEnm = actorEnm;
        this.actorFollowState = actorFollowState;
        this.actorName = actorName;
        this.bottomDivider = bottomDivider;
        this.clContent = clContent;
        this.image = image;
        this.llRoot = llRoot;
        this.marginView = marginView;
        this.tags = tags;
        this.tvRepresentative = tvRepresentative;
        this.tvTitles = tvTitles;
    }

    /**
     * Works on any view inflated from this layout, whether or not it came from inflate.
     */
    public static SearchActorListItemNewBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = SearchActorListItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8719096)) {
            return (SearchActorListItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8719096);
        }
        // Lookups run from actorEnm to tvTitles; each nested branch continues only if the previous
        // view was found, so later ids are never searched after a miss.
        AppCompatTextView actorEnm = (AppCompatTextView) view.findViewById(R.id.actor_enm);
        String str;
        if (actorEnm != null) {
            AppCompatTextView actorFollowState = (AppCompatTextView) view.findViewById(R.id.actor_follow_state);
            if (actorFollowState != null) {
                AppCompatTextView actorName = (AppCompatTextView) view.findViewById(R.id.actor_name);
                if (actorName != null) {
                    View bottomDivider = view.findViewById(R.id.bottom_divider);
                    if (bottomDivider != null) {
                        ConstraintLayout clContent = (ConstraintLayout) view.findViewById(R.id.cl_content);
                        if (clContent != null) {
                            RoundImageView image = (RoundImageView) view.findViewById(R.id.image);
                            if (image != null) {
                                LinearLayout llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
                                if (llRoot != null) {
                                    Space marginView = (Space) view.findViewById(R.id.margin_view);
                                    if (marginView != null) {
                                        LinearLayout tags = (LinearLayout) view.findViewById(R.id.tags);
                                        if (tags != null) {
                                            AppCompatTextView tvRepresentative = (AppCompatTextView) view.findViewById(R.id.tv_representative);
                                            if (tvRepresentative != null) {
                                                AppCompatTextView tvTitles = (AppCompatTextView) view.findViewById(R.id.tv_titles);
                                                if (tvTitles != null) {
                                                    // The root is cast to LinearLayout, which throws
                                                    // ClassCastException if the layout's root is of
                                                    // another type.
                                                    return new SearchActorListItemNewBinding((LinearLayout) view, actorEnm, actorFollowState, actorName, bottomDivider, clContent, image, llRoot, marginView, tags, tvRepresentative, tvTitles);
                                                }
                                                // str records the field name of the first missing
                                                // view. For example, if tv_representative is absent
                                                // the search stops there and the message ends with
                                                // tvRepresentative, even if tv_titles is missing
                                                // too.
                                                str = "tvTitles";
                                            } else {
                                                str = "tvRepresentative";
                                            }
                                        } else {
                                            str = "tags";
                                        }
                                    } else {
                                        str = "marginView";
                                    }
                                } else {
                                    str = "llRoot";
                                }
                            } else {
                                str = "image";
                            }
                        } else {
                            str = "clContent";
                        }
                    } else {
                        str = "bottomDivider";
                    }
                } else {
                    str = "actorName";
                }
            } else {
                str = "actorFollowState";
            }
        } else {
            str = "actorEnm";
        }
        // Thrown instead of returning null, so callers get either a complete binding or this
        // exception naming one field.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public final LinearLayout getContainer() {
        return this.rootView;
    }

    public static SearchActorListItemNewBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = SearchActorListItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4163089)) {
            return (SearchActorListItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4163089);
        }
        // Uses a null parent and no attach, so the caller must add getRoot to a container.
        return inflate(layoutInflater, null, false);
    }

    public static SearchActorListItemNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchActorListItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12439112)) {
            return (SearchActorListItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12439112);
        }
        // attachToRoot is false even when z is true, because inflate would otherwise return the
        // parent; the parent still supplies layout parameters, and the item itself is added below
        // and passed to bind.
        View inflate = layoutInflater.inflate(R.layout.search_actor_list_item_new, viewGroup, false);
        if (z) {
            // With z true, a null viewGroup makes this call throw NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Delegates to getContainer, so both return the same root LinearLayout.
        return getContainer();
    }
}
