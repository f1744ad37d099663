/*
 * Builds a holder for the child views of the movie_drama_wish_card layout, reached through typed
 * fields. The inflate methods create the layout, optionally add it to a parent, and pass its root
 * to bind. bind finds each required child by id in a fixed order and only then calls the private
 * constructor. The first child that is missing ends the search with a NullPointerException that
 * names its field. getRoot returns the root ConstraintLayout the holder was built from. The
 * constructor, inflate and bind first ask PatchProxy.isSupport about their method id; when it
 * agrees, they return what PatchProxy.accessDispatch yields and skip their own body.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.view.SingleLineAutoScaleTextView;

public final class DramaWishCardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Static and shared by every instance; each PatchProxy check below copies it into a local and
     * passes it along with the argument array and a fixed method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is public and not final, so callers can read or replace it. The constructor
     * assigns each one, and when bind creates the instance itself, none of them is null right
     * after bind returns.
     */
    public ConstraintLayout addContainer;
    public ConstraintLayout addMaskContainer;
    public View bottomDivider;
    public Space bottomSpace;
    public SingleLineAutoScaleTextView categoryDesc;
    public View clickableView;
    public View descDividerView;
    public LinearLayout dramaInfoContainer;
    /**
     * Guideline, like the Barrier in topBarrier, is a ConstraintLayout helper that draws nothing,
     * yet bind still fails if it is absent.
     */
    public Guideline guidelineEnd;
    public FrameLayout infoContainer;
    public AppCompatImageView ivWishRightArrow;
    public ConstraintLayout parentContainer;
    public RecyclerView referencedRecyclerView;
    public RoundImageView referencedShowImage;
    /**
     * The root given to bind, narrowed to ConstraintLayout; getRoot hands out this same object.
     */
    public ConstraintLayout rootView;
    public Barrier topBarrier;
    /**
     * Although it shares the tv prefix with the text views, this field holds an
     * AppCompatImageView, and bind casts the tv_add view to that class.
     */
    public AppCompatImageView tvAdd;
    public AppCompatTextView tvAddDesc;
    public AppCompatTextView tvCityDesc;
    public AppCompatTextView tvCityNum;
    public AppCompatTextView tvDesc;
    public AppCompatTextView tvPreCityDesc;
    public AppCompatTextView tvPreCityNum;
    public AppCompatTextView tvWishName;

    @Override
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so outside code gets instances through bind or the inflate methods. If PatchProxy
     * reports support, the call is dispatched and the constructor returns before any assignment,
     * leaving every field null.
     */
    private DramaWishCardBinding(ConstraintLayout rootView2, ConstraintLayout addContainer2, ConstraintLayout addMaskContainer2, View bottomDivider2, Space bottomSpace2, SingleLineAutoScaleTextView categoryDesc2, View clickableView2, View descDividerView2, LinearLayout dramaInfoContainer2, Guideline guidelineEnd2, FrameLayout infoContainer2, AppCompatImageView ivWishRightArrow2, ConstraintLayout parentContainer2, RecyclerView referencedRecyclerView2, RoundImageView referencedShowImage2, Barrier topBarrier2, AppCompatImageView tvAdd2, AppCompatTextView tvAddDesc2, AppCompatTextView tvCityDesc2, AppCompatTextView tvCityNum2, AppCompatTextView tvDesc2, AppCompatTextView tvPreCityDesc2, AppCompatTextView tvPreCityNum2, AppCompatTextView tvWishName2) {
        // The parameters go into the argument array in declaration order, so
        // PatchProxy.accessDispatch receives them exactly as passed.
        Object[] objArr = {rootView2, addContainer2, addMaskContainer2, bottomDivider2, bottomSpace2, categoryDesc2, clickableView2, descDividerView2, dramaInfoContainer2, guidelineEnd2, infoContainer2, ivWishRightArrow2, parentContainer2, referencedRecyclerView2, referencedShowImage2, topBarrier2, tvAdd2, tvAddDesc2, tvCityDesc2, tvCityNum2, tvDesc2, tvPreCityDesc2, tvPreCityNum2, tvWishName2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9999353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9999353);
            return;
        }
        this.rootView = rootView2;
        this.addContainer = addContainer2;
        this.addMaskContainer = addMaskContainer2;
        this.bottomDivider = bottomDivider2;
        this.bottomSpace = bottomSpace2;
        this.categoryDesc = categoryDesc2;
        this.clickableView = clickableView2;
        this.descDividerView = descDividerView2;
        this.dramaInfoContainer = dramaInfoContainer2;
        this.guidelineEnd = guidelineEnd2;
        this.infoContainer = infoContainer2;
        this.ivWishRightArrow = ivWishRightArrow2;
        this.parentContainer = parentContainer2;
        this.referencedRecyclerView = referencedRecyclerView2;
        this.referencedShowImage = referencedShowImage2;
        this.topBarrier = topBarrier2;
        this.tvAdd = tvAdd2;
        this.tvAddDesc = tvAddDesc2;
        this.tvCityDesc = tvCityDesc2;
        this.tvCityNum = tvCityNum2;
        this.tvDesc = tvDesc2;
        this.tvPreCityDesc = tvPreCityDesc2;
        this.tvPreCityNum = tvPreCityNum2;
        this.tvWishName = tvWishName2;
    }

    private ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and false, so the returned root is attached nowhere and the
     * caller must add getRoot() to a view tree itself.
     */
    public static DramaWishCardBinding inflate(LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered dispatch replaces this whole method; its result is cast to this binding
        // type and returned as is.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2840149)) {
            return (DramaWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2840149);
        }
        return inflate(inflater, null, false);
    }

    public static DramaWishCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The boolean travels in the argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16509971)) {
            return (DramaWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16509971);
        }
        // Passing false keeps LayoutInflater from attaching the view, while a non-null parent
        // still lets it build layout params for the root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.movie_drama_wish_card, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, otherwise this call throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind then resolves every child of the freshly inflated root, so a layout that lacks any
        // required id fails here.
        return bind(root);
    }

    /**
     * Accepts any View whose tree holds the card's children and builds the binding only when all
     * of them are found. findViewById searches the given view itself and its descendants.
     */
    public static DramaWishCardBinding bind(View rootView2) {
        Object[] objArr = {rootView2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a dispatch is registered for bind, its result is returned before any lookup, so
        // none of the checks below run.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2900406)) {
            return (DramaWishCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2900406);
        }
        // Name of the view being looked up, reported if it is missing.
        String missingId = "addContainer";
        // The cast is applied as soon as a view is found, so a view with the right id but an
        // incompatible class throws ClassCastException rather than the missing-view error.
        ConstraintLayout addContainer2 = (ConstraintLayout) rootView2.findViewById(R.id.add_container);
        if (addContainer2 != null) {
            // missingId is reassigned before each lookup, so when a null result unwinds the
            // nesting it names the view that failed. For example, if add_container is found but
            // add_mask_container is not, the message ends in addMaskContainer.
            missingId = "addMaskContainer";
            ConstraintLayout addMaskContainer2 = (ConstraintLayout) rootView2.findViewById(R.id.add_mask_container);
            if (addMaskContainer2 != null) {
                missingId = "bottomDivider";
                View bottomDivider2 = rootView2.findViewById(R.id.bottom_divider);
                if (bottomDivider2 != null) {
                    missingId = "bottomSpace";
                    Space bottomSpace2 = (Space) rootView2.findViewById(R.id.bottom_space);
                    if (bottomSpace2 != null) {
                        missingId = "categoryDesc";
                        SingleLineAutoScaleTextView categoryDesc2 = (SingleLineAutoScaleTextView) rootView2.findViewById(R.id.category_desc);
                        if (categoryDesc2 != null) {
                            missingId = "clickableView";
                            View clickableView2 = rootView2.findViewById(R.id.clickable_view);
                            if (clickableView2 != null) {
                                missingId = "descDividerView";
                                View descDividerView2 = rootView2.findViewById(R.id.desc_divider_view);
                                if (descDividerView2 != null) {
                                    missingId = "dramaInfoContainer";
                                    LinearLayout dramaInfoContainer2 = (LinearLayout) rootView2.findViewById(R.id.drama_info_container);
                                    if (dramaInfoContainer2 != null) {
                                        missingId = "guidelineEnd";
                                        Guideline guidelineEnd2 = (Guideline) rootView2.findViewById(R.id.guideline_end);
                                        if (guidelineEnd2 != null) {
                                            missingId = "infoContainer";
                                            FrameLayout infoContainer2 = (FrameLayout) rootView2.findViewById(R.id.info_container);
                                            if (infoContainer2 != null) {
                                                missingId = "ivWishRightArrow";
                                                AppCompatImageView ivWishRightArrow2 = (AppCompatImageView) rootView2.findViewById(R.id.iv_wish_right_arrow);
                                                if (ivWishRightArrow2 != null) {
                                                    missingId = "parentContainer";
                                                    ConstraintLayout parentContainer2 = (ConstraintLayout) rootView2.findViewById(R.id.parent_container);
                                                    if (parentContainer2 != null) {
                                                        missingId = "referencedRecyclerView";
                                                        RecyclerView referencedRecyclerView2 = (RecyclerView) rootView2.findViewById(R.id.referenced_recyclerView);
                                                        if (referencedRecyclerView2 != null) {
                                                            missingId = "referencedShowImage";
                                                            RoundImageView referencedShowImage2 = (RoundImageView) rootView2.findViewById(R.id.referenced_show_image);
                                                            if (referencedShowImage2 != null) {
                                                                missingId = "topBarrier";
                                                                Barrier topBarrier2 = (Barrier) rootView2.findViewById(R.id.top_barrier);
                                                                if (topBarrier2 != null) {
                                                                    missingId = "tvAdd";
                                                                    AppCompatImageView tvAdd2 = (AppCompatImageView) rootView2.findViewById(R.id.tv_add);
                                                                    if (tvAdd2 != null) {
                                                                        missingId = "tvAddDesc";
                                                                        AppCompatTextView tvAddDesc2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_add_desc);
                                                                        if (tvAddDesc2 != null) {
                                                                            missingId = "tvCityDesc";
                                                                            AppCompatTextView tvCityDesc2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_city_desc);
                                                                            if (tvCityDesc2 != null) {
                                                                                missingId = "tvCityNum";
                                                                                AppCompatTextView tvCityNum2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_city_num);
                                                                                if (tvCityNum2 != null) {
                                                                                    missingId = "tvDesc";
                                                                                    AppCompatTextView tvDesc2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_desc);
                                                                                    if (tvDesc2 != null) {
                                                                                        missingId = "tvPreCityDesc";
                                                                                        AppCompatTextView tvPreCityDesc2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_pre_city_desc);
                                                                                        if (tvPreCityDesc2 != null) {
                                                                                            missingId = "tvPreCityNum";
                                                                                            AppCompatTextView tvPreCityNum2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_pre_city_num);
                                                                                            if (tvPreCityNum2 != null) {
                                                                                                missingId = "tvWishName";
                                                                                                // tvWishName is the last required child; once it is
                                                                                                // found, no lookup remains and the binding can be
                                                                                                // built.
                                                                                                AppCompatTextView tvWishName2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_wish_name);
                                                                                                if (tvWishName2 != null) {
                                                                                                    // rootView2 is cast to ConstraintLayout only here,
                                                                                                    // after every child was found, so a root of another
                                                                                                    // class throws ClassCastException at this point
                                                                                                    // instead of earlier.
                                                                                                    return new DramaWishCardBinding((ConstraintLayout) rootView2, addContainer2, addMaskContainer2, bottomDivider2, bottomSpace2, categoryDesc2, clickableView2, descDividerView2, dramaInfoContainer2, guidelineEnd2, infoContainer2, ivWishRightArrow2, parentContainer2, referencedRecyclerView2, referencedShowImage2, topBarrier2, tvAdd2, tvAddDesc2, tvCityDesc2, tvCityNum2, tvDesc2, tvPreCityDesc2, tvPreCityNum2, tvWishName2);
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
        }
        // Reached only when some lookup returned null. missingId then holds the field name from
        // the innermost check entered, which is the first view, in lookup order, that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
