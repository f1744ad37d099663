/*
 * Finds the views of the cinema search result item by id (title, location, distance, a star image,
 * a tag, a flexbox row and a price group made of prefix, value, decimal and suffix texts) and
 * keeps typed references to them. inflate inflates R.layout.search_cinema_item_new, optionally
 * adds it to the parent, and passes the root to bind. bind looks up the fourteen child views in a
 * fixed order and throws at the first missing one, so a returned binding never holds a null view.
 * getRoot returns the RelativeLayout root through getRootLayout. Every method first asks
 * PatchProxy whether a patch replaces its body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.presentation.comment.FlexBoxLayoutMaxLines;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class SearchCinemaItemNewBinding implements ViewBinding {

    /**
     * Patch hook; a call it accepts is handled by PatchProxy.accessDispatch instead of the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view passed to bind, cast to RelativeLayout; getRootLayout and getRoot return it.
     */
    public RelativeLayout rootView;

    public View bottomDivider;
    public FlexBoxLayoutMaxLines flexboxLayout;
    public LinearLayout llPrice;
    /**
     * Found by R.id.rl_container from the root; findViewById also matches the root itself if it
     * carries that id, so this may be the same view as rootView.
     */
    public RelativeLayout rlContainer;
    public ImageView starView;
    public TextView tagTv;

    public TextView tvDistance;

    public AppCompatTextView tvLocation;
    public TextView tvPrice;
    public TextView tvPriceDecimal;
    public TextView tvPricePrefix;
    public TextView tvPriceSuffix;
    public TextView tvReferencePricePrefix;
    public AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind, after it has checked each view argument for null.
     */
    private SearchCinemaItemNewBinding(RelativeLayout rootView, View bottomDivider, FlexBoxLayoutMaxLines flexboxLayout, LinearLayout llPrice, RelativeLayout rlContainer, ImageView starView, TextView tagTv, TextView tvDistance, AppCompatTextView tvLocation, TextView tvPrice, TextView tvPriceDecimal, TextView tvPricePrefix, TextView tvPriceSuffix, TextView tvReferencePricePrefix, AppCompatTextView tvTitle) {
        Object[] objArr = {rootView, bottomDivider, flexboxLayout, llPrice, rlContainer, starView, tagTv, tvDistance, tvLocation, tvPrice, tvPriceDecimal, tvPricePrefix, tvPriceSuffix, tvReferencePricePrefix, tvTitle};
        ChangeQuickRedirect changeQuickRedirect = SearchCinemaItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7268791)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7268791);
            return;
        }
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.flexboxLayout = flexboxLayout;
        this.llPrice = llPrice;
        this.rlContainer = rlContainer;
        this.starView = starView;
        this.tagTv = tagTv;
        this.tvDistance = tvDistance;
        this.tvLocation = tvLocation;
        this.tvPrice = tvPrice;
        this.tvPriceDecimal = tvPriceDecimal;
        this.tvPricePrefix = tvPricePrefix;
        this.tvPriceSuffix = tvPriceSuffix;
        this.tvReferencePricePrefix = tvReferencePricePrefix;
        this.tvTitle = tvTitle;
    }

    /**
     * Works on any view inflated from this layout, including rows inflated outside this class.
     */
    public static SearchCinemaItemNewBinding bind(View view) {
        String str;
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = SearchCinemaItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12050698)) {
            return (SearchCinemaItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12050698);
        }
        // Lookups go from bottomDivider to tvTitle; each nested branch continues only if the
        // previous view was found, so a miss ends the search before later ids are tried.
        View bottomDivider = view.findViewById(R.id.bottom_divider);
        if (bottomDivider != null) {
            FlexBoxLayoutMaxLines flexboxLayout = (FlexBoxLayoutMaxLines) view.findViewById(R.id.flexbox_layout);
            if (flexboxLayout != null) {
                LinearLayout llPrice = (LinearLayout) view.findViewById(R.id.ll_price);
                if (llPrice != null) {
                    RelativeLayout rlContainer = (RelativeLayout) view.findViewById(R.id.rl_container);
                    if (rlContainer != null) {
                        ImageView starView = (ImageView) view.findViewById(R.id.star_view);
                        if (starView != null) {
                            TextView tagTv = (TextView) view.findViewById(R.id.tag_tv);
                            if (tagTv != null) {
                                TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
                                if (tvDistance != null) {
                                    AppCompatTextView tvLocation = (AppCompatTextView) view.findViewById(R.id.tv_location);
                                    if (tvLocation != null) {
                                        // The price is split across five text views
                                        // (tvPricePrefix, tvPrice, tvPriceDecimal, tvPriceSuffix
                                        // and tvReferencePricePrefix) inside llPrice, and each one
                                        // is required.
                                        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                                        if (tvPrice != null) {
                                            TextView tvPriceDecimal = (TextView) view.findViewById(R.id.tv_price_decimal);
                                            if (tvPriceDecimal != null) {
                                                TextView tvPricePrefix = (TextView) view.findViewById(R.id.tv_price_prefix);
                                                if (tvPricePrefix != null) {
                                                    TextView tvPriceSuffix = (TextView) view.findViewById(R.id.tv_price_suffix);
                                                    if (tvPriceSuffix != null) {
                                                        TextView tvReferencePricePrefix = (TextView) view.findViewById(R.id.tv_reference_price_prefix);
                                                        if (tvReferencePricePrefix != null) {
                                                            AppCompatTextView tvTitle = (AppCompatTextView) view.findViewById(R.id.tv_title);
                                                            if (tvTitle != null) {
                                                                // The root is cast to RelativeLayout, which throws
                                                                // ClassCastException if the layout's root is of
                                                                // another type.
                                                                return new SearchCinemaItemNewBinding((RelativeLayout) view, bottomDivider, flexboxLayout, llPrice, rlContainer, starView, tagTv, tvDistance, tvLocation, tvPrice, tvPriceDecimal, tvPricePrefix, tvPriceSuffix, tvReferencePricePrefix, tvTitle);
                                                            }
                                                            // str names the first missing field. For example, if
                                                            // tv_price is absent but every earlier id is found,
                                                            // the message is "Missing required view with ID:
                                                            // tvPrice", whatever happens with the ids after it.
                                                            str = "tvTitle";
                                                        } else {
                                                            str = "tvReferencePricePrefix";
                                                        }
                                                    } else {
                                                        str = "tvPriceSuffix";
                                                    }
                                                } else {
                                                    str = "tvPricePrefix";
                                                }
                                            } else {
                                                str = "tvPriceDecimal";
                                            }
                                        } else {
                                            str = "tvPrice";
                                        }
                                    } else {
                                        str = "tvLocation";
                                    }
                                } else {
                                    str = "tvDistance";
                                }
                            } else {
                                str = "tagTv";
                            }
                        } else {
                            str = "starView";
                        }
                    } else {
                        str = "rlContainer";
                    }
                } else {
                    str = "llPrice";
                }
            } else {
                str = "flexboxLayout";
            }
        } else {
            str = "bottomDivider";
        }
        // Thrown instead of returning a partial binding, so callers never have to null-check these
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public final RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static SearchCinemaItemNewBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect = SearchCinemaItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15278023)) {
            return (SearchCinemaItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15278023);
        }
        // Uses a null parent and no attach, so the caller must add the root to a container.
        return inflate(layoutInflater, null, false);
    }

    public static SearchCinemaItemNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = SearchCinemaItemNewBinding.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11596976)) {
            return (SearchCinemaItemNewBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11596976);
        }
        // attachToRoot is false even when z is true, because inflate would otherwise return the
        // parent rather than the item; the parent still provides layout parameters.
        View inflate = layoutInflater.inflate(R.layout.search_cinema_item_new, viewGroup, false);
        if (z) {
            // With z true, a null viewGroup makes this call throw NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Delegates to getRootLayout, so both return the same RelativeLayout.
        return getRootLayout();
    }
}
