/*
 * Shows a like button made of a thumb icon, a count label and a floating add icon that rises and
 * fades after an animated approval. A click only reports the requested new state through
 * OnApproveClickListener. The shown state changes only when setApproveState runs: it stores
 * approved and approveCount, then either redraws at once or starts a scale pulse whose repeat
 * callback redraws the icon. For an animated approval, the add icon is moved into a RelativeLayout
 * or FrameLayout ancestor at this view's position and animated, then detached when the animation
 * ends. Child views are looked up once after inflation, and both animators are built lazily and
 * cached.
 */
package com.drarevel.android.presentation.trailer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommentApproveView extends RelativeLayout {

    /**
     * Passed to every patch guard in this class so the dispatcher can look up a replacement body
     * for the call.
     */
    public static ChangeQuickRedirect patchRedirect;

    protected ImageView upIcon;
    protected TextView upCountText;
    protected ImageView addIcon;
    protected OnApproveClickListener approveListener;
    /**
     * Last state accepted by setApproveState, which the hand animator's repeat callback also
     * reads; clicks report its negation.
     */
    protected boolean approved;
    protected int approveCount;

    /**
     * Built on first use by getHandAnimator and reused afterwards; it stays null while upIcon is
     * null.
     */
    private ObjectAnimator handAnimator;
    private AnimatorSet addAnimationSet;
    /**
     * Reusable two-element buffers for getLocationOnScreen, so placeViewInParent allocates nothing
     * on each call.
     */
    protected int[] screenLocation;
    protected int[] parentLocation;
    /**
     * Offset, added to this view's on-screen top-left, of the point where the add icon is placed.
     */
    protected int addOffsetX;
    protected int addOffsetY;

    protected int selectedColor;
    protected int unselectedColor;
    

    public int getLayoutId() {
        return R.layout.drarevel_trailer_comment_approve;
    }

    public CommentApproveView(Context context) {
        this(context, null);
        // The guard runs only after the chained constructors have fully built the view, so
        // dispatching here cannot skip the initialisation.
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2250fbcaae66b0b239a689dd938c0890", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2250fbcaae66b0b239a689dd938c0890", new Class[]{Context.class}, void.class);
            return;
        }
    }

    public CommentApproveView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style so that all setup is done by the three-argument
        // constructor.
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "de88fbc7ac3e2715e3e8499fe82bb000", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "de88fbc7ac3e2715e3e8499fe82bb000", new Class[]{Context.class, AttributeSet.class}, void.class);
            return;
        }
    }

    public CommentApproveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When the dispatcher supports this call, it runs the replacement and the rest of the body
        // is skipped; most methods here start with the same guard.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "c34525c6b76cbf95211d36e1434d73cd", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "c34525c6b76cbf95211d36e1434d73cd", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, void.class);
            return;
        }
        approved = false;
        approveCount = 0;
        screenLocation = new int[2];
        parentLocation = new int[2];
        addOffsetX = DimensionUtils.dpToPx(10.0F);
        addOffsetY = 0;
        selectedColor = 0xFFF03D37;
        unselectedColor = 0xFF999999;
        // Inflating with this view as root and attachToRoot true adds the layout's views as
        // children, so initViews can find them by id right after.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c5b98065aa35e2b5e45bb1c7c5cee909", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c5b98065aa35e2b5e45bb1c7c5cee909", new Class[0], void.class);
            return;
        }
        upIcon = (ImageView) findViewById(R.id.iv_up);
        upCountText = (TextView) findViewById(R.id.tv_upcount);
        addIcon = (ImageView) findViewById(R.id.iv_add);

        // The listener receives the negated current state but does not change it; the view updates
        // only when setApproveState is later called.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "b9d81a959784b05a7a87d12ccf5b49e6", 4611686018427387904L, new Class[]{View.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "b9d81a959784b05a7a87d12ccf5b49e6", new Class[]{View.class}, void.class);
                    return;
                }
                if (approveListener != null) {
                    approveListener.onApproveClick(CommentApproveView.this, !approved);
                }
            }
        });
        // Brings the icon and label into the unapproved look with the label text shown for a zero
        // count, before any state is set.
        updateApproveState(approved);
        updateCount(0);
    }

    public final void updateApproveState(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c602a6360e8dd531f3e73ad6498073a6", 4611686018427387904L, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c602a6360e8dd531f3e73ad6498073a6", new Class[]{Boolean.TYPE}, void.class);
            return;
        }
        // Image level 1 selects the approved drawable and level 0 the plain one; setSelected also
        // lets state-list resources follow the same flag.
        if (upIcon != null) upIcon.setImageLevel(approved ? 1 : 0);
        if (upCountText != null) upCountText.setTextColor(approved ? 0xFFF03D37 : 0xFF999999);
        setSelected(approved);
    }

    private void updateCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, "4a695992a869023929c1ce55f5ca50ec", 4611686018427387904L, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false, "4a695992a869023929c1ce55f5ca50ec", new Class[]{Integer.TYPE}, void.class);
            return;
        }
        if (upCountText != null) {
            // Any count of zero or below shows the fixed label instead of a number, e.g. 0 shows
            // the label and 5 shows "5".
            upCountText.setText(count > 0 ? String.valueOf(count) : "赞");
        }
    }

    /**
     * Moves child into an ancestor layout so that its top-left lands at this view's on-screen
     * position plus the given offsets, where it can be drawn above this view.
     */
    private void placeViewInParent(View child, int xOffset, int yOffset) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(xOffset), new Integer(yOffset)}, this, patchRedirect, false, "183fa9ceee69307d606468c180cd1d4a", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(xOffset), new Integer(yOffset)}, this, patchRedirect, false, "183fa9ceee69307d606468c180cd1d4a", new Class[]{View.class, Integer.TYPE, Integer.TYPE}, void.class);
            return;
        }
        ViewGroup directParent = (ViewGroup) getParent();
        ViewGroup parent = null;

        getLocationOnScreen(screenLocation);
        // The target point in screen coordinates, e.g. this view at x 300 with xOffset 10 gives
        // 310.
        screenLocation[0] = screenLocation[0] + xOffset;
        screenLocation[1] = screenLocation[1] + yOffset;
        if (directParent != null) {
            directParent.getLocationOnScreen(parentLocation);
            parent = directParent;
            //walk up to a RelativeLayout or FrameLayout ancestor with at least 100px above the target point
            while (parentLocation[1] + 100 > screenLocation[1] && parent != null) {
                parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
                if ((parent instanceof RelativeLayout) || (parent instanceof FrameLayout)) {
                    parent.getLocationOnScreen(parentLocation);
                } else if ((parent instanceof AdapterView) || (parent instanceof RecyclerView)) {
                    // Inside a scrolling list the child is not moved, because a view added to a
                    // recycled container would drift or be reused.
                    parent = null;
                    break;
                }
            }
        }

        ViewGroup.MarginLayoutParams params = null;
        //create new layout params, and place the child to parent.
        if (parent != null) {
            if (parent instanceof RelativeLayout) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Converts screen coordinates to the parent's content area, e.g. target x 310,
                // parent x 20 and left padding 5 give a left margin of 285.
                params.leftMargin = screenLocation[0] - parentLocation[0] - parent.getPaddingLeft();
                params.topMargin = screenLocation[1] - parentLocation[1] - parent.getPaddingTop();
            } else if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = screenLocation[0] - parentLocation[0] - parent.getPaddingLeft();
                params.topMargin = screenLocation[1] - parentLocation[1] - parent.getPaddingTop();
            }
            // An ancestor that is neither a RelativeLayout nor a FrameLayout, which is possible
            // when the walk never ran, leaves the child where it is.
            if (params == null) return;
            // The child's current parent is read again because it may differ from this view's
            // parent; it must be detached before addView, which rejects a view that already has a
            // parent.
            directParent = (ViewGroup) child.getParent();
            //remove from directParent first
            if (directParent != null) directParent.removeView(child);
            parent.addView(child, params);
        }
    }

    public final Animator getHandAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0fddfc47ae370502b9cf2a816bc9bdd7", 4611686018427387904L, new Class[0], Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0fddfc47ae370502b9cf2a816bc9bdd7", new Class[0], Animator.class);
        }
        if (handAnimator == null && upIcon != null) {
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.f, 1.2f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.f, 1.2f);
            // Scales the thumb icon to 1.2 in 400 ms; with one reverse repeat the whole pulse
            // lasts 800 ms.
            handAnimator = ObjectAnimator.ofPropertyValuesHolder(upIcon, scaleX, scaleY).setDuration(400);
            handAnimator.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAnimationRepeat(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "88de819c94708556de610d8b5ba3c9ba", 4611686018427387904L, new Class[]{Animator.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "88de819c94708556de610d8b5ba3c9ba", new Class[]{Animator.class}, void.class);
                        return;
                    }
                    // The repeat fires at the pulse's peak, so the icon switches to the stored
                    // approved state while it is largest, using the value read at that moment.
                    updateApproveState(approved);
                }

            });
            handAnimator.setRepeatCount(1);
            handAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        return handAnimator;
    }

    public final Animator getAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "dbb25a9a7b08434f059b83c89737ddd6", 4611686018427387904L, new Class[0], Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "dbb25a9a7b08434f059b83c89737ddd6", new Class[0], Animator.class);
        }
        if (addAnimationSet == null && addIcon != null) {
            // Raises the add icon by 100px over 1000 ms while it fades out over 800 ms, so it is
            // fully transparent 200 ms before it stops moving.
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", 0, -100);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1.f, 0);
            addAnimationSet = new AnimatorSet();
            addAnimationSet.play(ObjectAnimator.ofPropertyValuesHolder(addIcon, translationY).setDuration(1000)).with(ObjectAnimator.ofPropertyValuesHolder(addIcon, alpha).setDuration(800));
            addAnimationSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onAnimationStart(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "b0fe37a30e68199121f32b061f791831", 4611686018427387904L, new Class[]{Animator.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "b0fe37a30e68199121f32b061f791831", new Class[]{Animator.class}, void.class);
                        return;
                    }
                    // The icon is made visible only as the animation starts, so it does not appear
                    // before placeViewInParent has positioned it.
                    if (addIcon != null) addIcon.setVisibility(VISIBLE);
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    if (PatchProxy.isSupport(new Object[]{animation}, this, patchRedirect, false, "8ddea59daa71952636399ac574db1ce3", 4611686018427387904L, new Class[]{Animator.class}, void.class)) {
                        PatchProxy.accessDispatch(new Object[]{animation}, this, patchRedirect, false, "8ddea59daa71952636399ac574db1ce3", new Class[]{Animator.class}, void.class);
                        return;
                    }
                    if (addIcon != null) {
                        // Detaching the icon at the end leaves the ancestor without a leftover
                        // view; playAddAnimation adds it back through placeViewInParent before the
                        // next run.
                        ViewGroup parent = (ViewGroup) addIcon.getParent();
                        if (parent != null) parent.removeView(addIcon);
                        addIcon.setVisibility(GONE);
                    }
                }
            });
        }
        return addAnimationSet;
    }

    public void setOnApproveClickListener(OnApproveClickListener approveListener) {
        this.approveListener = approveListener;
    }

    public final void setApproveState(boolean userApprove, int count, boolean animated) {
        if (PatchProxy.isSupport(new Object[]{new Byte(userApprove ? (byte) 1 : (byte) 0), new Integer(count), new Byte(animated ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "eb64489deedb26a2c0bad8ff4f0651aa", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(userApprove ? (byte) 1 : (byte) 0), new Integer(count), new Byte(animated ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "eb64489deedb26a2c0bad8ff4f0651aa", new Class[]{Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, void.class);
            return;
        }
        Animator animator;
        if (userApprove != approved) {//if state changed
            // The field is set before starting the animator because its repeat callback reads
            // approved to redraw the icon.
            approved = userApprove;
            if (animated && (animator = getHandAnimator()) != null) {//start animation
                animator.start();//状态在animation repeat的listener中设置
            } else {//no animation
                // Without animation, or while upIcon is missing, the new look is applied
                // immediately.
                updateApproveState(userApprove);
            }
            // Only an animated approval shows the rising add icon; removing approval or a
            // non-animated change does not.
            if (animated && userApprove) {//play add animation
                playAddAnimation();
            }
        }
        // The count is checked separately from the state, so a call with an unchanged state can
        // still update the label.
        if (count != approveCount) {//if count changed
            approveCount = count;
            updateCount(approveCount);
        }
    }

    private void playAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2359c8e4a4eb415a248336a38a41bea2", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2359c8e4a4eb415a248336a38a41bea2", new Class[0], void.class);
            return;
        }
        Animator animator = getAddAnimation();
        if (animator != null) {
            // The icon is positioned before start, and the start callback then makes it visible at
            // that spot.
            placeViewInParent(addIcon, addOffsetX, addOffsetY);
            animator.start();
        }
    }

    public int getApproveCount() {
        return approveCount;
    }

    public interface OnApproveClickListener {
        void onApproveClick(CommentApproveView v, boolean approve);
    }
}
