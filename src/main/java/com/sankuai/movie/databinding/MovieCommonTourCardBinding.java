/*
 * Holds typed references to the twenty-five named children and the ConstraintLayout root of
 * movie_common_tour_card_layout. The inflate overloads inflate that layout without attaching it,
 * optionally add it to a parent, and pass it to bind(). bind() fetches every child by ID in a
 * fixed order and stops at the first one missing. Only a complete set reaches the private
 * constructor, which just stores the views. The constructor and every method except getRoot first
 * offer their arguments to the Robust PatchProxy and return its dispatched result when a patch is
 * present.
 */
package com.sankuai.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.common.view.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.view.MovieTimeView;
import com.sankuai.movie.movie.search.view.SingleLineAutoScaleTextView;

public final class MovieCommonTourCardBinding implements ViewBinding {
    /**
     * Robust patch hook. Each patched member copies it into a local, so isSupport and
     * accessDispatch see the same reference even if the static changes in between.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from R.id.bottom_divider as a plain View. bind() applies no cast to it, so any widget
     * class under that ID is accepted.
     */
    public View bottomDivider;
    /**
     * Filled from R.id.category_desc. The layout must declare the project's
     * SingleLineAutoScaleTextView there, or bind() fails with ClassCastException.
     */
    public SingleLineAutoScaleTextView categoryDesc;
    /**
     * Filled from R.id.clickable_view and stored uncast, like bottomDivider and the two divider
     * fields.
     */
    public View clickableView;
    public View descDivider1;
    public View descDivider2;
    /**
     * Filled from R.id.guideline_end, cast to the ConstraintLayout Guideline helper.
     */
    public Guideline guidelineEnd;
    public AppCompatImageView ivTourRightArrow;
    /**
     * Filled from R.id.parent_container. It is a nested ConstraintLayout, separate from rootView,
     * which is the view bind() itself received.
     */
    public ConstraintLayout parentContainer;
    /**
     * Filled from R.id.recyclerView, which is the only ID in this layout written in camel case.
     */
    public RecyclerView recyclerView;
    public LinearLayout referencedLlDescContainer;
    /**
     * Filled from R.id.referenced_show_image and cast to the common-view RoundImageView class.
     */
    public RoundImageView referencedShowImage;
    /**
     * Holds the view that was passed to bind(), cast to ConstraintLayout; getRoot() returns it.
     */
    public ConstraintLayout rootView;
    public Space space;
    public LinearLayout tipsContainer;
    /**
     * Filled from R.id.top_barrier, cast to the ConstraintLayout Barrier helper.
     */
    public Barrier topBarrier;
    /**
     * This field and the four after it come from the tv_in_pre_* IDs, each cast to
     * AppCompatTextView.
     */
    public AppCompatTextView tvInPreProjectDesc;
    public AppCompatTextView tvInPreProjectNum;
    public AppCompatTextView tvInPreWishDesc;
    public AppCompatTextView tvInPreWishNum1;
    public AppCompatTextView tvInPreWishNum2;
    public AppCompatTextView tvTipsLeft;
    public AppCompatTextView tvTipsRight;
    /**
     * Filled from R.id.tv_tips_time. Its type is the project's MovieTimeView, not a plain text
     * view, so the layout must use that class.
     */
    public MovieTimeView tvTipsTime;
    /**
     * This field and the two after it come from the tv_tour_* IDs, each cast to AppCompatTextView.
     */
    public AppCompatTextView tvTourCityDesc;
    public AppCompatTextView tvTourCityNum;
    public AppCompatTextView tvTourName;

    private MovieCommonTourCardBinding(ConstraintLayout rootView, View bottomDivider,
            SingleLineAutoScaleTextView categoryDesc, View clickableView,
            View descDivider1, View descDivider2, Guideline guidelineEnd,
            AppCompatImageView ivTourRightArrow, ConstraintLayout parentContainer,
            RecyclerView recyclerView, LinearLayout referencedLlDescContainer,
            RoundImageView referencedShowImage, Space space, LinearLayout tipsContainer,
            Barrier topBarrier, AppCompatTextView tvInPreProjectDesc,
            AppCompatTextView tvInPreProjectNum, AppCompatTextView tvInPreWishDesc,
            AppCompatTextView tvInPreWishNum1, AppCompatTextView tvInPreWishNum2,
            AppCompatTextView tvTipsLeft, AppCompatTextView tvTipsRight,
            MovieTimeView tvTipsTime, AppCompatTextView tvTourCityDesc,
            AppCompatTextView tvTourCityNum, AppCompatTextView tvTourName) {
        // Packs all 26 arguments, root first, in parameter order for a patch. When a patch claims
        // the constructor, it returns before any field below is assigned.
        Object[] objArr = {rootView, bottomDivider, categoryDesc, clickableView, descDivider1, descDivider2,
                guidelineEnd, ivTourRightArrow, parentContainer, recyclerView, referencedLlDescContainer,
                referencedShowImage, space, tipsContainer, topBarrier, tvInPreProjectDesc, tvInPreProjectNum,
                tvInPreWishDesc, tvInPreWishNum1, tvInPreWishNum2, tvTipsLeft, tvTipsRight, tvTipsTime, tvTourCityDesc,
                tvTourCityNum, tvTourName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13710047)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13710047);
            return;
        }
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.categoryDesc = categoryDesc;
        this.clickableView = clickableView;
        this.descDivider1 = descDivider1;
        this.descDivider2 = descDivider2;
        this.guidelineEnd = guidelineEnd;
        this.ivTourRightArrow = ivTourRightArrow;
        this.parentContainer = parentContainer;
        this.recyclerView = recyclerView;
        this.referencedLlDescContainer = referencedLlDescContainer;
        this.referencedShowImage = referencedShowImage;
        this.space = space;
        this.tipsContainer = tipsContainer;
        this.topBarrier = topBarrier;
        this.tvInPreProjectDesc = tvInPreProjectDesc;
        this.tvInPreProjectNum = tvInPreProjectNum;
        this.tvInPreWishDesc = tvInPreWishDesc;
        this.tvInPreWishNum1 = tvInPreWishNum1;
        this.tvInPreWishNum2 = tvInPreWishNum2;
        this.tvTipsLeft = tvTipsLeft;
        this.tvTipsRight = tvTipsRight;
        this.tvTipsTime = tvTipsTime;
        this.tvTourCityDesc = tvTourCityDesc;
        this.tvTourCityNum = tvTourCityNum;
        this.tvTourName = tvTourName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching. Layout params from a parent are not applied,
     * and the caller must add getRoot() to a container.
     */
    public static MovieCommonTourCardBinding inflate(LayoutInflater layoutInflater) {
        Object[] objArr = {layoutInflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8297552)) {
            return (MovieCommonTourCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8297552);
        }
        return inflate(layoutInflater, null, false);
    }

    public static MovieCommonTourCardBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // A patch receives the boolean as a Byte, 1 for true and 0 for false.
        Object[] objArr = {layoutInflater, viewGroup, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4656452)) {
            return (MovieCommonTourCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4656452);
        }
        // Always inflates with attachToRoot false and attaches manually below. viewGroup therefore
        // supplies layout params whenever it is given. When z is true, viewGroup must be non-null,
        // or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.movie_common_tour_card_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind() runs after the optional addView. If a child is missing, the exception is thrown
        // with the view already added to viewGroup.
        return bind(inflate);
    }

    /**
     * Runs 25 lookups in a fixed order and fails on the first miss. For example, if
     * R.id.tips_container is absent, the twelve lookups before it succeed, str is set to
     * "tipsContainer", the rest are skipped, and the message reads "Missing required view with ID:
     * tipsContainer".
     */
    public static MovieCommonTourCardBinding bind(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14873351)) {
            return (MovieCommonTourCardBinding) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14873351);
        }
        // str is overwritten just before each findViewById, so at the throw it names the lookup
        // that returned null.
        String str = "bottomDivider";
        // findViewById searches view and all its descendants. If an ID occurs more than once in
        // the tree, whichever view it returns is the one bound.
        View findViewById = view.findViewById(R.id.bottom_divider);
        if (findViewById != null) {
            str = "categoryDesc";
            // A view found under the right ID but of another class throws ClassCastException here,
            // not the NullPointerException at the end.
            SingleLineAutoScaleTextView singleLineAutoScaleTextView = (SingleLineAutoScaleTextView) view.findViewById(R.id.category_desc);
            if (singleLineAutoScaleTextView != null) {
                str = "clickableView";
                View findViewById2 = view.findViewById(R.id.clickable_view);
                if (findViewById2 != null) {
                    // The two divider lookups are labelled descDividerView1 and descDividerView2,
                    // so exception messages use those names rather than the field names
                    // descDivider1 and descDivider2.
                    str = "descDividerView1";
                    View findViewById3 = view.findViewById(R.id.desc_divider_view1);
                    if (findViewById3 != null) {
                        str = "descDividerView2";
                        View findViewById4 = view.findViewById(R.id.desc_divider_view2);
                        if (findViewById4 != null) {
                            str = "guidelineEnd";
                            Guideline guideline = (Guideline) view.findViewById(R.id.guideline_end);
                            if (guideline != null) {
                                str = "ivTourRightArrow";
                                AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_tour_right_arrow);
                                if (appCompatImageView != null) {
                                    str = "parentContainer";
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.parent_container);
                                    if (constraintLayout != null) {
                                        str = "recyclerView";
                                        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                        if (recyclerView != null) {
                                            str = "referencedLlDescContainer";
                                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.referenced_ll_desc_container);
                                            if (linearLayout != null) {
                                                str = "referencedShowImage";
                                                RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.referenced_show_image);
                                                if (roundImageView != null) {
                                                    str = "space";
                                                    // The cast target is androidx.legacy.widget.Space,
                                                    // not android.widget.Space. The layout must declare
                                                    // the same class for this cast to succeed.
                                                    Space space = (Space) view.findViewById(R.id.space);
                                                    if (space != null) {
                                                        str = "tipsContainer";
                                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.tips_container);
                                                        if (linearLayout2 != null) {
                                                            str = "topBarrier";
                                                            Barrier barrier = (Barrier) view.findViewById(R.id.top_barrier);
                                                            if (barrier != null) {
                                                                str = "tvInPreProjectDesc";
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tv_in_pre_project_desc);
                                                                if (appCompatTextView != null) {
                                                                    str = "tvInPreProjectNum";
                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tv_in_pre_project_num);
                                                                    if (appCompatTextView2 != null) {
                                                                        str = "tvInPreWishDesc";
                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.tv_in_pre_wish_desc);
                                                                        if (appCompatTextView3 != null) {
                                                                            str = "tvInPreWishNum1";
                                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) view.findViewById(R.id.tv_in_pre_wish_num1);
                                                                            if (appCompatTextView4 != null) {
                                                                                str = "tvInPreWishNum2";
                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) view.findViewById(R.id.tv_in_pre_wish_num2);
                                                                                if (appCompatTextView5 != null) {
                                                                                    str = "tvTipsLeft";
                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) view.findViewById(R.id.tv_tips_left);
                                                                                    if (appCompatTextView6 != null) {
                                                                                        str = "tvTipsRight";
                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) view.findViewById(R.id.tv_tips_right);
                                                                                        if (appCompatTextView7 != null) {
                                                                                            str = "tvTipsTime";
                                                                                            // Cast to the project's MovieTimeView. A plain
                                                                                            // TextView under R.id.tv_tips_time would fail this
                                                                                            // cast.
                                                                                            MovieTimeView movieTimeView = (MovieTimeView) view.findViewById(R.id.tv_tips_time);
                                                                                            if (movieTimeView != null) {
                                                                                                str = "tvTourCityDesc";
                                                                                                AppCompatTextView appCompatTextView8 = (AppCompatTextView) view.findViewById(R.id.tv_tour_city_desc);
                                                                                                if (appCompatTextView8 != null) {
                                                                                                    str = "tvTourCityNum";
                                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) view.findViewById(R.id.tv_tour_city_num);
                                                                                                    if (appCompatTextView9 != null) {
                                                                                                        str = "tvTourName";
                                                                                                        AppCompatTextView appCompatTextView10 = (AppCompatTextView) view.findViewById(R.id.tv_tour_name);
                                                                                                        if (appCompatTextView10 != null) {
                                                                                                            // Arguments follow the constructor's parameter
                                                                                                            // order. Swapping two same-typed arguments, such as
                                                                                                            // two of the ten AppCompatTextViews or two of the
                                                                                                            // four plain Views, would still compile but bind the
                                                                                                            // wrong view. The root cast throws if the received
                                                                                                            // view is not a ConstraintLayout.
                                                                                                            return new MovieCommonTourCardBinding((ConstraintLayout) view, findViewById,
                                                                                                                    singleLineAutoScaleTextView, findViewById2, findViewById3,
                                                                                                                    findViewById4, guideline, appCompatImageView, constraintLayout,
                                                                                                                    recyclerView, linearLayout, roundImageView, space, linearLayout2,
                                                                                                                    barrier, appCompatTextView, appCompatTextView2, appCompatTextView3,
                                                                                                                    appCompatTextView4, appCompatTextView5, appCompatTextView6,
                                                                                                                    appCompatTextView7, movieTimeView, appCompatTextView8,
                                                                                                                    appCompatTextView9, appCompatTextView10);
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
            }
        }
        // Reached only when some lookup returned null. Each enclosing if falls through to here,
        // and str still names that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
