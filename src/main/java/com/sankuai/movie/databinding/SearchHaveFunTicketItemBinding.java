/*
 * Binds the views of the search_have_fun_ticket_item_new layout to typed public fields so callers
 * can fill a row without repeated lookups. inflate builds the view tree and hands its root to
 * bind. bind looks up fifteen child views by id, stops at the first one that is absent, and
 * otherwise passes them all to the private constructor. getRoot and getRootLayout both return the
 * ConstraintLayout root. The constructor and every static method first ask PatchProxy whether to
 * redirect the call, and if so return its result instead of running the body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.ratingbar.ScaleRatingBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchHaveFunTicketItemBinding implements ViewBinding {
    /**
     * Static hook passed to each PatchProxy call in this class; PatchProxy uses it to decide
     * whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated row, the same object bind received, cast to ConstraintLayout.
     */
    public ConstraintLayout rootLayout;
    /**
     * These fields are assigned only by the constructor, from the ids looked up in bind. For
     * example, addressLayout comes from R.id.cl_havefun_address and image comes from
     * R.id.iv_havefun_image.
     */
    public View bottomDivider;
    public ConstraintLayout clContainer;
    public LinearLayout addressLayout;
    public View dividerBlank;
    public ScaleRatingBar ratingBar;
    public RoundImageView image;
    public LinearLayout discountLayout;
    public LinearLayout scoreLayout;
    public AppCompatTextView address;
    public AppCompatTextView distance;
    public AppCompatTextView name;
    public AppCompatTextView price;
    public AppCompatTextView score;
    public AppCompatTextView type;
    public View typeDivider;

@Override
public final View getRoot() {
    // Satisfies ViewBinding by delegating, so getRoot and getRootLayout always return the same
    // object.
    return getRootLayout();
}

/**
 * Private, so instances come only from bind, which has already checked every argument for null.
 * Arguments arrive in bind's lookup order and are stored under shorter field names.
 */
private SearchHaveFunTicketItemBinding(ConstraintLayout rootLayout, View bottomDivider,
        ConstraintLayout clContainer, LinearLayout clHavefunAddress, View dividerBlank,
        ScaleRatingBar havefunRatingBar, RoundImageView ivHavefunImage,
        LinearLayout llHavefunDiscount, LinearLayout llHavefunScore,
        AppCompatTextView tvHavefunAddress, AppCompatTextView tvHavefunDistance,
        AppCompatTextView tvHavefunName, AppCompatTextView tvHavefunPrice,
        AppCompatTextView tvHavefunScore, AppCompatTextView tvHavefunType,
        View typeDivider) {
    // When the redirect handles construction, the early return skips every assignment below and
    // all fields stay null.
    if (PatchProxy.isSupport(new Object[]{rootLayout, bottomDivider, clContainer, clHavefunAddress, dividerBlank, havefunRatingBar, ivHavefunImage, llHavefunDiscount, llHavefunScore, tvHavefunAddress, tvHavefunDistance, tvHavefunName, tvHavefunPrice, tvHavefunScore, tvHavefunType, typeDivider}, this, changeQuickRedirect, 3716849)) {
        PatchProxy.accessDispatch(new Object[]{rootLayout, bottomDivider, clContainer, clHavefunAddress, dividerBlank, havefunRatingBar, ivHavefunImage, llHavefunDiscount, llHavefunScore, tvHavefunAddress, tvHavefunDistance, tvHavefunName, tvHavefunPrice, tvHavefunScore, tvHavefunType, typeDivider}, this, changeQuickRedirect, 3716849);
        return;
    }
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.clContainer = clContainer;
    this.addressLayout = clHavefunAddress;
    this.dividerBlank = dividerBlank;
    this.ratingBar = havefunRatingBar;
    this.image = ivHavefunImage;
    this.discountLayout = llHavefunDiscount;
    this.scoreLayout = llHavefunScore;
    this.address = tvHavefunAddress;
    this.distance = tvHavefunDistance;
    this.name = tvHavefunName;
    this.price = tvHavefunPrice;
    this.score = tvHavefunScore;
    this.type = tvHavefunType;
    this.typeDivider = typeDivider;
}

public final ConstraintLayout getRootLayout() {
    return rootLayout;
}

public static SearchHaveFunTicketItemBinding inflate(LayoutInflater inflater) {
    if (PatchProxy.isSupport(new Object[]{inflater}, null, changeQuickRedirect, 9524084)) {
        return (SearchHaveFunTicketItemBinding) PatchProxy.accessDispatch(new Object[]{inflater}, null, changeQuickRedirect, 9524084);
    }
    // Same as passing a null parent and false: the root gets no layout params from a parent and is
    // not attached anywhere.
    return inflate(inflater, null, false);
}

public static SearchHaveFunTicketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a byte, 1 for true and 0 for false, before going into the argument
    // array.
    if (PatchProxy.isSupport(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 2873401)) {
        return (SearchHaveFunTicketItemBinding) PatchProxy.accessDispatch(new Object[]{inflater, parent, attachToParent ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 2873401);
    }
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params and attaching is left to addView below. If attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_have_fun_ticket_item_new, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // bind runs after attaching, so if a child view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
}

/**
 * Accepts any view whose tree holds all fifteen ids; findViewById also checks rootView itself. The
 * root is later cast to ConstraintLayout, so a root of another type throws ClassCastException even
 * when every child is found.
 */
public static SearchHaveFunTicketItemBinding bind(View rootView) {
    if (PatchProxy.isSupport(new Object[]{rootView}, null, changeQuickRedirect, 14951)) {
        return (SearchHaveFunTicketItemBinding) PatchProxy.accessDispatch(new Object[]{rootView}, null, changeQuickRedirect, 14951);
    }
    // The first missing view leaves the block with its name for the error message.
    String missingId;
    check: {
        // Ids are checked in a fixed order. If both R.id.bottom_divider and R.id.type_divider are
        // absent, only bottomDivider is reported.
        View bottomDivider = rootView.findViewById(R.id.bottom_divider);
        if (bottomDivider == null) {
            missingId = "bottomDivider";
            break check;
        }
        ConstraintLayout clContainer = (ConstraintLayout) rootView.findViewById(R.id.cl_container);
        if (clContainer == null) {
            missingId = "clContainer";
            break check;
        }
        LinearLayout clHavefunAddress = (LinearLayout) rootView.findViewById(R.id.cl_havefun_address);
        if (clHavefunAddress == null) {
            missingId = "clHavefunAddress";
            break check;
        }
        View dividerBlank = rootView.findViewById(R.id.divider_blank);
        if (dividerBlank == null) {
            missingId = "dividerBlank";
            break check;
        }
        ScaleRatingBar havefunRatingBar = (ScaleRatingBar) rootView.findViewById(R.id.havefun_rating_bar);
        if (havefunRatingBar == null) {
            missingId = "havefunRatingBar";
            break check;
        }
        RoundImageView ivHavefunImage = (RoundImageView) rootView.findViewById(R.id.iv_havefun_image);
        if (ivHavefunImage == null) {
            missingId = "ivHavefunImage";
            break check;
        }
        LinearLayout llHavefunDiscount = (LinearLayout) rootView.findViewById(R.id.ll_havefun_discount);
        if (llHavefunDiscount == null) {
            missingId = "llHavefunDiscount";
            break check;
        }
        LinearLayout llHavefunScore = (LinearLayout) rootView.findViewById(R.id.ll_havefun_score);
        if (llHavefunScore == null) {
            missingId = "llHavefunScore";
            break check;
        }
        AppCompatTextView tvHavefunAddress = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_address);
        if (tvHavefunAddress == null) {
            missingId = "tvHavefunAddress";
            break check;
        }
        AppCompatTextView tvHavefunDistance = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_distance);
        if (tvHavefunDistance == null) {
            missingId = "tvHavefunDistance";
            break check;
        }
        AppCompatTextView tvHavefunName = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_name);
        if (tvHavefunName == null) {
            missingId = "tvHavefunName";
            break check;
        }
        AppCompatTextView tvHavefunPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_price);
        if (tvHavefunPrice == null) {
            missingId = "tvHavefunPrice";
            break check;
        }
        AppCompatTextView tvHavefunScore = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_score);
        if (tvHavefunScore == null) {
            missingId = "tvHavefunScore";
            break check;
        }
        AppCompatTextView tvHavefunType = (AppCompatTextView) rootView.findViewById(R.id.tv_havefun_type);
        if (tvHavefunType == null) {
            missingId = "tvHavefunType";
            break check;
        }
        View typeDivider = rootView.findViewById(R.id.type_divider);
        if (typeDivider == null) {
            missingId = "typeDivider";
            break check;
        }
        // Reached only when all fifteen lookups succeeded, so the constructor never receives null.
        return new SearchHaveFunTicketItemBinding((ConstraintLayout) rootView, bottomDivider, clContainer, clHavefunAddress, dividerBlank, havefunRatingBar, ivHavefunImage, llHavefunDiscount, llHavefunScore, tvHavefunAddress, tvHavefunDistance, tvHavefunName, tvHavefunPrice, tvHavefunScore, tvHavefunType, typeDivider);
    }
    // Reached only through a break, and every break assigns missingId first. For example, a
    // missing price view gives "Missing required view with ID: tvHavefunPrice".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
