/*
 * Binds R.layout.brand_shop_list_item_new, a ConstraintLayout row, as a view binding with one
 * field per child view. The fields cover a divider, two image views, a LinearLayout, a nested
 * ConstraintLayout, a Space and four text views. Either inflate overload goes through bind(),
 * which searches the root for ten required children in a fixed order. It then either constructs
 * the binding or throws a NullPointerException naming the first absent view. The constructor and
 * each static method first give PatchProxy the chance to take over the call; getRoot() and
 * getRootView() return the stored root directly.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class BrandShopListItemBinding implements ViewBinding {
    /**
     * The row root; bind() casts the view it receives to ConstraintLayout and stores it here.
     */
    public ConstraintLayout rootView;
    public View bottomDivider;
    public AppCompatImageView brandTagImage;
    public RoundImageView brandImage;
    public LinearLayout showNumLayout;
    /**
     * Shares its name and id, R.id.ll_container, with the list binding's container, but here the
     * view is a ConstraintLayout.
     */
    public ConstraintLayout containerLayout;
    public Space horizontalSpace;
    public AppCompatTextView brandNameText;
    public AppCompatTextView showNumText;
    public AppCompatTextView showNumDescText;
    public AppCompatTextView toPageText;
    /**
     * Static redirect holder consulted by the constructor and each static method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only bind() calls this. The argument order is the root first, followed by the ten children
     * in the same order bind() looks them up.
     */
    private BrandShopListItemBinding(ConstraintLayout rootView, View bottomDivider, AppCompatImageView brandTagImage,
                                     RoundImageView brandImage, LinearLayout showNumLayout, ConstraintLayout containerLayout,
                                     Space horizontalSpace, AppCompatTextView brandNameText, AppCompatTextView showNumText,
                                     AppCompatTextView showNumDescText, AppCompatTextView toPageText) {
        // The argument array carries all eleven views; when PatchProxy reports support,
        // accessDispatch runs and the field assignments below are skipped.
        if (PatchProxy.isSupport(new Object[]{rootView, bottomDivider, brandTagImage, brandImage, showNumLayout,
                containerLayout, horizontalSpace, brandNameText, showNumText, showNumDescText, toPageText}, this,
                changeQuickRedirect, 15313377)) {
            PatchProxy.accessDispatch(new Object[]{rootView, bottomDivider, brandTagImage, brandImage,
                    showNumLayout, containerLayout, horizontalSpace, brandNameText, showNumText, showNumDescText,
                    toPageText}, this, changeQuickRedirect, 15313377);
            return;
        }
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.brandTagImage = brandTagImage;
        this.brandImage = brandImage;
        this.showNumLayout = showNumLayout;
        this.containerLayout = containerLayout;
        this.horizontalSpace = horizontalSpace;
        this.brandNameText = brandNameText;
        this.showNumText = showNumText;
        this.showNumDescText = showNumDescText;
        this.toPageText = toPageText;
    }

    /**
     * Typed access to the root: the same object that getRoot() returns, as a ConstraintLayout.
     */
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Parentless inflation; delegates with a null parent and false, so the caller must attach the
     * returned row itself.
     */
    public static BrandShopListItemBinding inflate(LayoutInflater layoutInflater) {
        Object[] args = {layoutInflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2225010)) {
            return (BrandShopListItemBinding) PatchProxy.accessDispatch(args, null, redirect, 2225010);
        }
        return inflate(layoutInflater, null, false);
    }

    public static BrandShopListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        Object[] args = {layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2052906)) {
            return (BrandShopListItemBinding) PatchProxy.accessDispatch(args, null, redirect, 2052906);
        }
        // viewGroup, if given, only builds layout params here. Attaching happens in the explicit
        // addView below, because inflating with attach true would return the parent, and bind()
        // would then cast the parent instead of the row root.
        View root = layoutInflater.inflate(R.layout.brand_shop_list_item_new, viewGroup, false);
        // With true, viewGroup must be non-null, since addView is called on it.
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: view is the row's ConstraintLayout root, and each required child is looked up
     * beneath it.
     */
    public static BrandShopListItemBinding bind(View view) {
        String missingId;
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15821418)) {
            return (BrandShopListItemBinding) PatchProxy.accessDispatch(args, null, redirect, 15821418);
        }
        // The ten lookups nest so that the first null stops the chain, and its camel-case id
        // becomes the message. Example: a layout lacking only tv_brand_show_num passes
        // bottom_divider through tv_brand_name, then fails with "tvBrandShowNum" and never looks
        // up the last two views.
        View bottomDivider = view.findViewById(R.id.bottom_divider);
        if (bottomDivider != null) {
            AppCompatImageView brandTagImage = (AppCompatImageView) view.findViewById(R.id.iv_brand_tag);
            if (brandTagImage != null) {
                // The cast to RoundImageView means a different view class under R.id.iv_img throws
                // ClassCastException rather than the missing-view error.
                RoundImageView brandImage = (RoundImageView) view.findViewById(R.id.iv_img);
                if (brandImage != null) {
                    LinearLayout showNumLayout = (LinearLayout) view.findViewById(R.id.ll_brand_show_num);
                    if (showNumLayout != null) {
                        ConstraintLayout containerLayout = (ConstraintLayout) view.findViewById(R.id.ll_container);
                        if (containerLayout != null) {
                            Space space = (Space) view.findViewById(R.id.space_horizontal);
                            if (space != null) {
                                AppCompatTextView brandNameText = (AppCompatTextView) view.findViewById(R.id.tv_brand_name);
                                if (brandNameText != null) {
                                    AppCompatTextView showNumText = (AppCompatTextView) view.findViewById(R.id.tv_brand_show_num);
                                    if (showNumText != null) {
                                        AppCompatTextView showNumDescText = (AppCompatTextView) view.findViewById(R.id.tv_brand_show_num_desc);
                                        if (showNumDescText != null) {
                                            AppCompatTextView toPageText = (AppCompatTextView) view.findViewById(R.id.tv_to_page);
                                            if (toPageText != null) {
                                                // All ten children were found; the root itself is
                                                // cast to ConstraintLayout here, so a root of
                                                // another type throws ClassCastException.
                                                return new BrandShopListItemBinding((ConstraintLayout) view, bottomDivider,
                                                        brandTagImage, brandImage, showNumLayout, containerLayout, space,
                                                        brandNameText, showNumText, showNumDescText, toPageText);
                                            }
                                            missingId = "tvToPage";
                                        } else {
                                            missingId = "tvBrandShowNumDesc";
                                        }
                                    } else {
                                        missingId = "tvBrandShowNum";
                                    }
                                } else {
                                    missingId = "tvBrandName";
                                }
                            } else {
                                missingId = "spaceHorizontal";
                            }
                        } else {
                            missingId = "llContainer";
                        }
                    } else {
                        missingId = "llBrandShowNum";
                    }
                } else {
                    missingId = "ivImg";
                }
            } else {
                missingId = "ivBrandTag";
            }
        } else {
            missingId = "bottomDivider";
        }
        // Reached only when some lookup returned null; the message names that view, e.g. "Missing
        // required view with ID: ivImg".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
