/*
 * Approve widget: getLayoutId names the layout, bindView looks up the icon, count text and add
 * view, and renderApprove maps an ApproveSensible to icon level, selected state, text color and
 * count visibility. Apart from getLayoutId, each constructor and method first asks
 * PatchProxy.isSupport, passing its arguments and a per-method key, whether a patch is set in the
 * static changeQuickRedirect; if so, accessDispatch runs the patch in place of the method body.
 * Constructors run the super constructor before that check. bindView must run before renderApprove
 * or getAddLocationOnScreen, since they use the fields it fills.
 */
package com.drarevel.android.business.viewinject.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.business.viewinject.ApproveLikeView;
import com.drarevel.android.business.viewinject.R;
import com.drarevel.android.common.model.ApproveSensible;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApproveView extends ApproveLikeView {
    /**
     * Static, so one patch redirect is shared by all ApproveView instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ApproveView(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "43b98538d78205ed618a8c3e62ed6f42", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "43b98538d78205ed618a8c3e62ed6f42");
        }
    }

    public ApproveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "f654cd9094b6ac3ebac53fa9ec93974a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f654cd9094b6ac3ebac53fa9ec93974a");
        }
    }

    public ApproveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = new Object[]{context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "8c7d681a038dbedc5aa3ef6df90f59a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8c7d681a038dbedc5aa3ef6df90f59a5");
        }
    }

    /**
     * Set by bindView and null before it runs.
     */
    public TextView upCountText;
    public ImageView upIcon;
    public View addView;

    @Override
    public int getLayoutId() {
        return R.layout.drarevel_viewinject_approve;
    }

    @Override
    public final void bindView(View view) {
        Object[] args = new Object[]{view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "64154a2f0ec634dc5257bcef2039aaa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "64154a2f0ec634dc5257bcef2039aaa3");
        } else {
            // The icon and count text are found from this view, the add view from the view passed
            // in.
            upIcon = (ImageView) findViewById(R.id.iv_up);
            upCountText  = (TextView)findViewById(R.id.tv_upcount);
            addView = view.findViewById(R.id.iv_add);
        }
    }

    /**
     * Fills the caller's array with the add view's x and y on screen; the array needs at least two
     * slots.
     */
    public final void getAddLocationOnScreen(int[] location) {
        Object[] args = new Object[]{location};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "7ab69ecf348eb24462cbb924ae529536", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7ab69ecf348eb24462cbb924ae529536");
        } else {
            this.addView.getLocationOnScreen(location);
        }
    }

    @Override
    public final void renderApprove(ApproveSensible sensible) {
        Object[] args = new Object[]{sensible};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "5d791bb5b069a34ca19820f62d4fdae1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5d791bb5b069a34ca19820f62d4fdae1");
        } else {
            if(sensible.isApprove()) {
                // Level 1 picks the approved state of the icon's drawable and level 0 the plain
                // one; the text colors are packed ARGB ints.
                this.upIcon.setImageLevel(1);
                this.setSelected(true);
                this.upCountText.setTextColor(-1032905);
            } else {
                this.upIcon.setImageLevel(0);
                this.setSelected(false);
                this.upCountText.setTextColor(-6710887);
            }

            // Runs for both states, so the count text is refreshed whether or not the item is
            // approved.
            this.setUpCountVisibility(sensible.getApproveCount());
        }
    }

    private void setUpCountVisibility(int count) {
        Object[] args = new Object[]{Integer.valueOf(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, redirect, false, "8549ebc8116aad8bab08f2660bb0d1b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8549ebc8116aad8bab08f2660bb0d1b4");
        } else {
            // Example: count 3 shows "3"; zero or a negative count hides the text with GONE, so it
            // takes no layout space.
            if(count > 0) {
                this.upCountText.setVisibility(View.VISIBLE);
                this.upCountText.setText(String.valueOf(count));
            } else {
                this.upCountText.setVisibility(View.GONE);
            }

        }
    }
}
