/*
 * View binding for the search_have_fun_ticket_discount_item_new layout. inflate builds the view
 * tree and passes its root to bind, which finds eleven required child views by id. bind hands
 * them, with the root, to the private constructor. bind is private, so the two inflate methods are
 * the only way in from outside. A missing view stops the lookup chain and raises a
 * NullPointerException naming it. Each static method and the constructor first offer their call to
 * PatchProxy.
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
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class HaveFunTicketDiscountItemBinding implements ViewBinding {
    // Robust hot-patch hook; when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppCompatImageView dealTagIcon;
    public AppCompatImageView dealTehuiIcon;
    /**
     * A ConstraintLayout Guideline, kept like the other views. bind requires it even though it
     * draws nothing.
     */
    public Guideline guideline;
    public AppCompatTextView currentPrice;
    public AppCompatTextView desc;
    public AppCompatTextView favor;
    public AppCompatTextView originPrice;
    public AppCompatTextView preferentialTag;
    public AppCompatTextView priceDiscount;
    public AppCompatImageView priceDiscountDownIcon;
    public LinearLayout priceDiscountLayout;
    /**
     * The root of the inflated layout; it is the view bind received.
     */
    public ConstraintLayout rootLayout;

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return getRootLayout();
    }

    private HaveFunTicketDiscountItemBinding(ConstraintLayout rootLayout, Guideline guideline, AppCompatImageView dealTagIcon, AppCompatImageView dealTehuiIcon, AppCompatImageView priceDiscountDownIcon, LinearLayout priceDiscountLayout, AppCompatTextView currentPrice, AppCompatTextView desc, AppCompatTextView favor, AppCompatTextView originPrice, AppCompatTextView preferentialTag, AppCompatTextView priceDiscount) {
        // Twelve slots in parameter order, with the root at 0 and priceDiscount at 11, for
        // PatchProxy.
        Object[] objArr = new Object[12];
        objArr[0] = rootLayout;
        objArr[1] = guideline;
        objArr[2] = dealTagIcon;
        objArr[3] = dealTehuiIcon;
        objArr[4] = priceDiscountDownIcon;
        objArr[5] = priceDiscountLayout;
        objArr[6] = currentPrice;
        objArr[7] = desc;
        objArr[8] = favor;
        objArr[9] = originPrice;
        objArr[10] = preferentialTag;
        objArr[11] = priceDiscount;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8125945)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8125945);
            // A patched constructor leaves every field null.
            return;
        }
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.dealTagIcon = dealTagIcon;
        this.dealTehuiIcon = dealTehuiIcon;
        this.priceDiscountDownIcon = priceDiscountDownIcon;
        this.priceDiscountLayout = priceDiscountLayout;
        this.currentPrice = currentPrice;
        this.desc = desc;
        this.favor = favor;
        this.originPrice = originPrice;
        this.preferentialTag = preferentialTag;
        this.priceDiscount = priceDiscount;
    }

    public static HaveFunTicketDiscountItemBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, inflates with a null parent and no attach.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7640645) ? (HaveFunTicketDiscountItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7640645) : inflate(inflater, null, false);
    }

    public static HaveFunTicketDiscountItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15683850)) {
            return (HaveFunTicketDiscountItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15683850);
        }
        // Inflated detached, with parent used only for layout params. parent must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.search_have_fun_ticket_discount_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so every binding of this type wraps a tree just inflated by this class's own
     * layout.
     */
    private static HaveFunTicketDiscountItemBinding bind(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5275390)) {
            return (HaveFunTicketDiscountItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5275390);
        }
        // missingId is advanced before each lookup. If iv_deal_tehui_icon is missing, the
        // guideline and dealTagIcon have already been found and the exception names
        // ivDealTehuiIcon.
        String missingId = "gHavefunLine";
        // A view of another type under this id throws ClassCastException; a null is caught by the
        // check below.
        Guideline guideline = (Guideline) rootView.findViewById(R.id.g_havefun_line);
        if (guideline != null) {
            missingId = "ivDealTagIcon";
            AppCompatImageView dealTagIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_deal_tag_icon);
            if (dealTagIcon != null) {
                missingId = "ivDealTehuiIcon";
                AppCompatImageView dealTehuiIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_deal_tehui_icon);
                if (dealTehuiIcon != null) {
                    missingId = "ivHavefunPriceDiscountDownIcon";
                    AppCompatImageView priceDiscountDownIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_havefun_price_discount_down_icon);
                    if (priceDiscountDownIcon != null) {
                        missingId = "llHavefunPriceDiscount";
                        // ll_havefun_price_discount is checked only for presence. Its child views
                        // are looked up separately by their own ids.
                        LinearLayout priceDiscountLayout = (LinearLayout) rootView.findViewById(R.id.ll_havefun_price_discount);
                        if (priceDiscountLayout != null) {
                            missingId = "tvHavefunCurrentPrice";
                            AppCompatTextView currentPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_current_price);
                            if (currentPrice != null) {
                                missingId = "tvHavefunDesc";
                                AppCompatTextView desc = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_desc);
                                if (desc != null) {
                                    missingId = "tvHavefunFavor";
                                    AppCompatTextView favor = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_favor);
                                    if (favor != null) {
                                        missingId = "tvHavefunOriginPrice";
                                        AppCompatTextView originPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_origin_price);
                                        if (originPrice != null) {
                                            missingId = "tvHavefunPreferentialTag";
                                            AppCompatTextView preferentialTag = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_preferential_tag);
                                            if (preferentialTag != null) {
                                                missingId = "tvHavefunPriceDiscount";
                                                AppCompatTextView priceDiscount = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_price_discount);
                                                if (priceDiscount != null) {
                                                    // Reached only when all eleven views are found. The
                                                    // root cast throws ClassCastException if the
                                                    // layout's root is not a ConstraintLayout.
                                                    return new HaveFunTicketDiscountItemBinding((ConstraintLayout) rootView, guideline, dealTagIcon, dealTehuiIcon, priceDiscountDownIcon, priceDiscountLayout, currentPrice, desc, favor, originPrice, preferentialTag, priceDiscount);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this point, with missingId naming the first absent
        // view, for example tvHavefunPriceDiscount when only the last lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
