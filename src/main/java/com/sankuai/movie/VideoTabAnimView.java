/*
 * A tab icon built from a layout with three image views: an unselected icon, a selected icon and a
 * first-show icon. Every constructor funnels into the three-argument one, which inflates the
 * layout, turns off child clipping and puts the icons in a resting state. In that state both icons
 * are at full scale, the unselected one is opaque and the selected one is hidden. Two Animator
 * fields hold selection transitions, and cancelAnimators stops any running one before resetViews
 * writes scale and alpha.
 */
package com.sankuai.movie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoTabAnimView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Animator selectedAnimator;
    public Animator unselectedAnimator;
    public boolean selected;
    public int currentState;
    public ImageView unselectedIcon;
    public ImageView selectedIcon;
    public ImageView firstShowIcon;

    public VideoTabAnimView(Context context) {
        // Delegates to the two-argument constructor, so full setup has already run before this
        // patch check; nothing follows the dispatch, so no return is needed.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7916d228de56a9d76e03ac0f71f4b845", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7916d228de56a9d76e03ac0f71f4b845");
        }
    }

    public VideoTabAnimView(Context context, AttributeSet attributeSet) {
        // Passes a zero default style attribute to the full constructor.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b5fa55ee9be996655e4db21c084bfe9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b5fa55ee9be996655e4db21c084bfe9");
        }
    }

    public VideoTabAnimView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de74dea1c4d548e69e755f04dfef6930", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de74dea1c4d548e69e755f04dfef6930");
            return;
        }
        // These defaults are set before inflation and are skipped entirely when the patch branch
        // returns; currentState starts at 1.
        this.selected = false;
        this.currentState = 1;
        inflate(context, R.layout.tabitem_video_anim, this);
        // Lets the child icons draw outside their own bounds within this frame.
        setClipChildren(false);
        this.unselectedIcon = (ImageView) findViewById(R.id.tab_iv_video_anim_unselected);
        this.selectedIcon = (ImageView) findViewById(R.id.tab_iv_video_anim_selected);
        this.firstShowIcon = (ImageView) findViewById(R.id.iv_video_first_show);
        // Puts the icons in the resting state regardless of the scale or alpha the layout gave
        // them.
        resetViews();
    }

    private void resetViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7924461f262466c9e1f37614f4e1eb63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7924461f262466c9e1f37614f4e1eb63");
            return;
        }
        // Cancelling comes first because a still-running animator would keep writing scale and
        // alpha after the reset.
        cancelAnimators();
        this.unselectedIcon.setScaleX(1.0f);
        this.unselectedIcon.setScaleY(1.0f);
        this.unselectedIcon.setAlpha(1.0f);
        this.selectedIcon.setScaleX(1.0f);
        this.selectedIcon.setScaleY(1.0f);
        // Alpha 0 hides the selected icon while keeping it at full scale; the first-show icon is
        // not touched here.
        this.selectedIcon.setAlpha(0.0f);
    }

    private void cancelAnimators() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d7574ebf670a79b90c1f9057f7ae2eac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d7574ebf670a79b90c1f9057f7ae2eac");
            return;
        }
        Animator animator = this.selectedAnimator;
        // Only a running animator is cancelled and cleared, and one that has ended or never
        // started stays in its field. removeAllListeners comes before cancel so that no listener
        // receives the cancel and end callbacks that cancel triggers.
        if (animator != null && animator.isRunning()) {
            this.selectedAnimator.removeAllListeners();
            this.selectedAnimator.cancel();
            this.selectedAnimator = null;
        }
        Animator animator2 = this.unselectedAnimator;
        if (animator2 != null && animator2.isRunning()) {
            this.unselectedAnimator.removeAllListeners();
            this.unselectedAnimator.cancel();
            this.unselectedAnimator = null;
        }
    }
}
