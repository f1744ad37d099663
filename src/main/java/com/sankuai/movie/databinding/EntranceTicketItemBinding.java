/*
 * View binding for the search_entrance_ticket_item_new layout. inflate builds the view tree and
 * bind looks up 22 required child views by id. The private constructor stores them, with the root,
 * in public fields. The one-argument inflate delegates to the three-argument one, which hands its
 * root to bind, so both entry paths end in the same lookup. bind throws a NullPointerException
 * naming the first id it cannot find, so a layout edit that drops a view fails here at inflation.
 * Each static method and the constructor first offer their call to PatchProxy and skip their own
 * body when a patch claims it.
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
import com.drarevel.android.common.view.ratingbar.BaseRatingBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.view.SingleLineAutoScaleTextView;

public final class EntranceTicketItemBinding implements ViewBinding {
    // Robust hot-patch hook; when a patch is installed, calls are redirected through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are assigned once by the constructor from the views bind found. They are public
     * and non-final, so a holder can overwrite any reference.
     */
    public View bottomDivider;
    public SingleLineAutoScaleTextView categoryDesc;
    public ConstraintLayout containerLayout;
    public View blankDivider;
    public AppCompatTextView distance;
    public RoundImageView image;
    public AppCompatTextView name;
    public AppCompatTextView priceBig;
    public AppCompatTextView priceSmall;
    public AppCompatTextView priceSuffix;
    public AppCompatTextView priceSymbol;
    public BaseRatingBar ratingBar;
    public AppCompatTextView score;
    public LinearLayout typeLayout;
    public ConstraintLayout line2Layout;
    public ConstraintLayout line3Layout;
    /**
     * The root of the inflated layout; it is the same object bind received as rootView.
     */
    public ConstraintLayout rootLayout;
    public LinearLayout addressLayout;
    public LinearLayout priceLayout;
    public LinearLayout tagsLayout;
    public AppCompatTextView preferentialTag;
    public AppCompatTextView statusTag;
    public AppCompatTextView time;

    /**
     * Returns the root as its concrete ConstraintLayout type, while getRoot returns the same
     * object typed as View.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return getRootLayout();
    }

    private EntranceTicketItemBinding(ConstraintLayout rootLayout,
                                      View bottomDivider, SingleLineAutoScaleTextView categoryDesc, ConstraintLayout containerLayout, ConstraintLayout line2Layout, ConstraintLayout line3Layout, View blankDivider, AppCompatTextView distance, RoundImageView image, AppCompatTextView name, AppCompatTextView priceBig, AppCompatTextView priceSmall, AppCompatTextView priceSuffix, AppCompatTextView priceSymbol, BaseRatingBar ratingBar, AppCompatTextView score, LinearLayout typeLayout, LinearLayout addressLayout, LinearLayout priceLayout, LinearLayout tagsLayout, AppCompatTextView preferentialTag, AppCompatTextView statusTag, AppCompatTextView time) {
        // Arguments are boxed in parameter order for PatchProxy, with the root at 0 and time at
        // 22. This order differs from field declaration order: line2Layout sits at index 4 here,
        // right after containerLayout.
        Object[] objArr = new Object[23];
        objArr[0] = rootLayout;
        objArr[1] = bottomDivider;
        objArr[2] = categoryDesc;
        objArr[3] = containerLayout;
        objArr[4] = line2Layout;
        objArr[5] = line3Layout;
        objArr[6] = blankDivider;
        objArr[7] = distance;
        objArr[8] = image;
        objArr[9] = name;
        objArr[10] = priceBig;
        objArr[11] = priceSmall;
        objArr[12] = priceSuffix;
        objArr[13] = priceSymbol;
        objArr[14] = ratingBar;
        objArr[15] = score;
        objArr[16] = typeLayout;
        objArr[17] = addressLayout;
        objArr[18] = priceLayout;
        objArr[19] = tagsLayout;
        objArr[20] = preferentialTag;
        objArr[21] = statusTag;
        objArr[22] = time;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 132092)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 132092);
            // When a patch handles construction, none of the fields below is assigned and all stay
            // null.
            return;
        }
        // These are plain stores with no null checks, because bind passes only views it has
        // already found.
        this.rootLayout = rootLayout;
        this.bottomDivider = bottomDivider;
        this.categoryDesc = categoryDesc;
        this.containerLayout = containerLayout;
        this.line2Layout = line2Layout;
        this.line3Layout = line3Layout;
        this.blankDivider = blankDivider;
        this.distance = distance;
        this.image = image;
        this.name = name;
        this.priceBig = priceBig;
        this.priceSmall = priceSmall;
        this.priceSuffix = priceSuffix;
        this.priceSymbol = priceSymbol;
        this.ratingBar = ratingBar;
        this.score = score;
        this.typeLayout = typeLayout;
        this.addressLayout = addressLayout;
        this.priceLayout = priceLayout;
        this.tagsLayout = tagsLayout;
        this.preferentialTag = preferentialTag;
        this.statusTag = statusTag;
        this.time = time;
    }

    public static EntranceTicketItemBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, this delegates with a null parent and attach set to false. The root
        // therefore gets no layout params from a parent.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4699966) ? (EntranceTicketItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4699966) : inflate(inflater, null, false);
    }

    public static EntranceTicketItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the PatchProxy argument
        // array.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12684519)) {
            return (EntranceTicketItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12684519);
        }
        // Inflates with attachToRoot false, so parent only supplies layout params; attaching
        // happens below. parent may be null only when attachToParent is false, because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.search_entrance_ticket_item_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new tree goes through the same required-view checks as any root passed to bind
        // directly.
        return bind(root);
    }

    /**
     * Public, so a view inflated elsewhere can be wrapped too, as long as it contains all 22 ids.
     * The root must itself be a ConstraintLayout, or the cast at construction throws
     * ClassCastException.
     */
    public static EntranceTicketItemBinding bind(View rootView) {
        Object[] objArr = {rootView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14695149)) {
            return (EntranceTicketItemBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14695149);
        }
        // missingId is set to the next view's name before each lookup, so when the chain stops it
        // names the first absent view. For example, if cl_entrance_line2 is missing, the message
        // ends with clEntranceLine2 and no later id is looked up.
        String missingId = "bottomDivider";
        View bottomDivider = rootView.findViewById(R.id.bottom_divider);
        if (bottomDivider != null) {
            missingId = "categoryDesc";
            // A view that exists under this id but has another type throws ClassCastException
            // here. A null passes the cast and is caught by the check that follows.
            SingleLineAutoScaleTextView categoryDesc = (SingleLineAutoScaleTextView) rootView.findViewById(R.id.category_desc);
            if (categoryDesc != null) {
                // The names in missingId come from the layout ids, not from the field names. Here
                // clContainer fills containerLayout, and dividerBlank later fills blankDivider.
                missingId = "clContainer";
                ConstraintLayout containerLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_container);
                if (containerLayout != null) {
                    missingId = "clEntranceLine2";
                    ConstraintLayout line2Layout = (ConstraintLayout) rootView.findViewById(R.id.cl_entrance_line2);
                    if (line2Layout != null) {
                        missingId = "clEntranceLine3";
                        ConstraintLayout line3Layout = (ConstraintLayout) rootView.findViewById(R.id.cl_entrance_line3);
                        if (line3Layout != null) {
                            missingId = "dividerBlank";
                            // bottom_divider and divider_blank are kept as plain View, so any view
                            // type passes these two lookups.
                            View blankDivider = rootView.findViewById(R.id.divider_blank);
                            if (blankDivider != null) {
                                missingId = "entranceDistance";
                                AppCompatTextView distance = (AppCompatTextView) rootView.findViewById(R.id.entrance_distance);
                                if (distance != null) {
                                    missingId = "entranceImage";
                                    // RoundImageView, BaseRatingBar and
                                    // SingleLineAutoScaleTextView are the only custom view types
                                    // checked. The rest are AppCompat or platform widgets.
                                    RoundImageView image = (RoundImageView) rootView.findViewById(R.id.entrance_image);
                                    if (image != null) {
                                        missingId = "entranceName";
                                        AppCompatTextView name = (AppCompatTextView) rootView.findViewById(R.id.entrance_name);
                                        if (name != null) {
                                            missingId = "entrancePriceBig";
                                            AppCompatTextView priceBig = (AppCompatTextView) rootView.findViewById(R.id.entrance_price_big);
                                            if (priceBig != null) {
                                                missingId = "entrancePriceSmall";
                                                AppCompatTextView priceSmall = (AppCompatTextView) rootView.findViewById(R.id.entrance_price_small);
                                                if (priceSmall != null) {
                                                    missingId = "entrancePriceSuffix";
                                                    AppCompatTextView priceSuffix = (AppCompatTextView) rootView.findViewById(R.id.entrance_price_suffix);
                                                    if (priceSuffix != null) {
                                                        missingId = "entrancePriceSymbol";
                                                        AppCompatTextView priceSymbol = (AppCompatTextView) rootView.findViewById(R.id.entrance_price_symbol);
                                                        if (priceSymbol != null) {
                                                            missingId = "entranceRatingBar";
                                                            BaseRatingBar ratingBar = (BaseRatingBar) rootView.findViewById(R.id.entrance_rating_bar);
                                                            if (ratingBar != null) {
                                                                missingId = "entranceScore";
                                                                AppCompatTextView score = (AppCompatTextView) rootView.findViewById(R.id.entrance_score);
                                                                if (score != null) {
                                                                    missingId = "entranceType";
                                                                    LinearLayout typeLayout = (LinearLayout) rootView.findViewById(R.id.entrance_type);
                                                                    if (typeLayout != null) {
                                                                        missingId = "llEntranceAddress";
                                                                        LinearLayout addressLayout = (LinearLayout) rootView.findViewById(R.id.ll_entrance_address);
                                                                        if (addressLayout != null) {
                                                                            missingId = "llEntrancePrice";
                                                                            LinearLayout priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_entrance_price);
                                                                            if (priceLayout != null) {
                                                                                missingId = "llEntranceTags";
                                                                                // The four LinearLayout lookups check only that the
                                                                                // container exists, not what children it holds.
                                                                                LinearLayout tagsLayout = (LinearLayout) rootView.findViewById(R.id.ll_entrance_tags);
                                                                                if (tagsLayout != null) {
                                                                                    missingId = "tvEntrancePreferentialTag";
                                                                                    AppCompatTextView preferentialTag = (AppCompatTextView) rootView.findViewById(R.id.tv_entrance_preferential_tag);
                                                                                    if (preferentialTag != null) {
                                                                                        missingId = "tvEntranceStatusTag";
                                                                                        AppCompatTextView statusTag = (AppCompatTextView) rootView.findViewById(R.id.tv_entrance_status_tag);
                                                                                        if (statusTag != null) {
                                                                                            missingId = "tvEntranceTime";
                                                                                            AppCompatTextView time = (AppCompatTextView) rootView.findViewById(R.id.tv_entrance_time);
                                                                                            if (time != null) {
                                                                                                // Reached only when all 22 lookups succeed. The
                                                                                                // argument order must match the private constructor,
                                                                                                // where line2Layout and line3Layout follow
                                                                                                // containerLayout rather than their field order.
                                                                                                return new EntranceTicketItemBinding((ConstraintLayout) rootView, bottomDivider, categoryDesc, containerLayout, line2Layout, line3Layout, blankDivider, distance, image, name, priceBig, priceSmall, priceSuffix, priceSymbol, ratingBar, score, typeLayout, addressLayout, priceLayout, tagsLayout, preferentialTag, statusTag, time);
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
        // Any failed lookup falls through every nested if to this point. The message joins the
        // fixed prefix with missingId: if only tv_entrance_time is absent, it reads "Missing
        // required view with ID: tvEntranceTime".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
