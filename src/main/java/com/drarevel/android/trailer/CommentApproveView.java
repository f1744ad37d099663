/*
 * A like button for comments that shows an up icon and a count, and animates when the approved
 * state changes. A click only reports the requested new state to ApproveListener; the caller must
 * call setApproveState to change anything. setApproveState stores the state, then either plays the
 * hand animator or calls applyState directly, and then updates the count text. When the state
 * turns approved with animation on, playAddAnimation moves addIcon into a suitable ancestor layout
 * and floats it upward while it fades. Most methods first ask PatchProxy whether a patch exists
 * and, if so, let it run in place of the body.
 */
package com.drarevel.android.trailer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 评论赞同的view.
 */
public class CommentApproveView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView upIcon;
    public TextView upCountText;
    public ImageView addIcon;
    public ApproveListener approveListener;
    /**
     * Opaque ARGB colors set in the constructor; applyState writes the same two literal values to
     * the count text itself.
     */
    public int selectedColor;
    public int unselectedColor;

    public ObjectAnimator handAnimator;
    public AnimatorSet addAnimator;

    /**
     * The last state given to setApproveState; the click handler reports its negation, and the
     * hand animator's repeat listener reads it at the midpoint.
     */
    public boolean approved;
    public int approveCount;

    public CommentApproveView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11499037)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11499037);
        }
    }

    public CommentApproveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8009689)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8009689);
        }
    }

    /**
     * Fields are set before inflating, and initViews runs after, because findViewById can only
     * find children once the layout is attached to this view.
     */
    public CommentApproveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports a patch for this constructor, the patched code replaces
        // everything below, so no fields are set and no layout is inflated here.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 15713108)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 15713108);
            return;
        }
        selectedColor = 0xFFF03D37;

        unselectedColor = 0xFF999999;

        approved = false;
        approveCount = 0;

        // Reused [x, y] buffers that placeViewAtOffset fills with getLocationOnScreen.
        viewScreenLocation = new int[2];
        parentScreenLocation = new int[2];
        // addIcon is placed 10dp right of this view's top-left corner, on the same top edge.
        addOffsetX = DimensionUtils.dpToPx(10.0F);
        addOffsetY = 0;

        // 加载布局文件
        LayoutInflater
                .from(context)
                .inflate(getLayoutId(), this, true);

        initViews();
    }

    /**
     * This runs from inside the constructor, so an override runs before any subclass fields are
     * set and must not rely on them.
     */
    public int getLayoutId() {
        return R.layout.drarevel_trailer_comment_approve;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3421387)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3421387);
            return;
        }
        upIcon = (ImageView) findViewById(R.id.iv_up);
        upCountText = (TextView) findViewById(R.id.tv_upcount);
        addIcon = (ImageView) findViewById(R.id.iv_add);

        // 设置点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (approveListener != null) {
                    approveListener.onApproveClick(CommentApproveView.this, !approved);
                }
            }
        });

        // 设置数据
        applyState(approved);
        updateCount(0);
    }

    /**
     * Selects drawable level 1 when approved and 0 otherwise, colors the count text, and sets the
     * selected state on this view and its children.
     */
    public final void applyState(boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12632684)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 12632684);
            return;
        }
        if (upIcon != null) {
            upIcon.setImageLevel(approved ? 1 : 0);
        }

        if (upCountText != null) {
            upCountText.setTextColor(approved ?
                    0xFFF03D37 : 0xFF999999);
        }

        setSelected(approved);
    }

    /**
     * A count of zero or less shows the label "赞" in place of a number; initViews calls this with
     * 0 so the label shows at once.
     */
    private void updateCount(int approveCount) {
        if (PatchProxy.isSupport(new Object[]{approveCount}, this, changeQuickRedirect, 1483198)) {
            PatchProxy.accessDispatch(new Object[]{approveCount}, this, changeQuickRedirect, 1483198);
            return;
        }
        if (upCountText != null) {
            upCountText.setText(approveCount > 0 ?
                    String.valueOf(approveCount) : "赞");
        }
    }

    // 把view放到里面规定的位置。
    public int[] viewScreenLocation;
    public int[] parentScreenLocation;

    public int addOffsetX;
    public int addOffsetY;

    /**
     * Moves child into an ancestor RelativeLayout or FrameLayout so that it sits at this view's
     * screen position plus the offset, letting it draw outside this view's bounds.
     */
    private void placeViewAtOffset(View child, int offsetX, int offsetY) {
        if (PatchProxy.isSupport(new Object[]{child, new Integer(offsetX), new Integer(offsetY)}, this, changeQuickRedirect, 13282812)) {
            PatchProxy.accessDispatch(new Object[]{child, new Integer(offsetX), new Integer(offsetY)}, this, changeQuickRedirect, 13282812);
            return;
        }
        // 获取relative view的定位
        ViewGroup parent = (ViewGroup) getParent();
        getLocationOnScreen(viewScreenLocation);
        viewScreenLocation[0] += offsetX;
        viewScreenLocation[1] += offsetY;

        // 向上找一个RelativeLayout或者FrameLayout, 遇到ListView或RecyclerView则放弃
        if (parent != null) {
            parent.getLocationOnScreen(parentScreenLocation);
            // The climb continues while the last RelativeLayout or FrameLayout ancestor's top is
            // less than 100px above the target point, leaving room for addIcon's 100px rise.
            // Example: with the target at y=500 and the first parent at y=450, 550 > 500, so it
            // climbs; a RelativeLayout at y=300 gives 400 > 500 false, so it stops there.
            while (parentScreenLocation[1] + 100 > viewScreenLocation[1] && parent != null) {
                ViewParent nextParent = parent.getParent();
                parent = nextParent instanceof ViewGroup ? (ViewGroup) nextParent : null;
                if (parent instanceof RelativeLayout
                        || parent instanceof FrameLayout) {
                    parent.getLocationOnScreen(parentScreenLocation);
                } else if (parent instanceof AdapterView
                        || parent instanceof RecyclerView) {
                    // Inside a list the children are recycled, so no ancestor is used and child
                    // stays where it is.
                    parent = null;
                    break;
                }
            }
        }

        // If no RelativeLayout or FrameLayout was found, nothing is moved.
        if (parent instanceof RelativeLayout || parent instanceof FrameLayout) {
            ViewGroup.MarginLayoutParams layoutParams = null;
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins turn screen coordinates into the parent's content coordinates. Example:
                // target x=210, parent x=50, left padding 8 gives leftMargin 152.
                params.leftMargin = viewScreenLocation[0] - parentScreenLocation[0] - parent.getPaddingLeft();
                params.topMargin = viewScreenLocation[1] - parentScreenLocation[1] - parent.getPaddingTop();
                layoutParams = params;
            } else if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = viewScreenLocation[0] - parentScreenLocation[0] - parent.getPaddingLeft();
                params.topMargin = viewScreenLocation[1] - parentScreenLocation[1] - parent.getPaddingTop();
                layoutParams = params;
            }

            // 原本parent
            ViewGroup originParent = (ViewGroup) child.getParent();
            // The end listener of the add animation detaches addIcon, so every later play re-adds
            // it through this step.
            if (originParent != null) {
                originParent.removeView(child);
            }
            parent.addView(child, layoutParams);
        }
    }

    public final Animator getHandAnimator() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5671371)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5671371);
        }
        // Built once and cached. It returns null while upIcon is missing.
        if (handAnimator == null && upIcon != null) {
            PropertyValuesHolder phX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f);
            PropertyValuesHolder phY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f);
            handAnimator = ObjectAnimator.ofPropertyValuesHolder(upIcon, phX, phY)
                    .setDuration(400);
            handAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // With one reversed repeat, this fires at the peak scale of 1.2, after 400ms
                    // of the 800ms total, so the icon changes while it is enlarged.
                    applyState(approved);
                }
            });
            handAnimator.setRepeatCount(1);
            handAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        return handAnimator;
    }

    public final Animator getAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4730612)) {
            return (Animator) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4730612);
        }
        // The rise takes 1000ms and the fade takes 800ms, so the icon is fully clear for the last
        // 200ms. The end listener fires after the longer of the two.
        if (addAnimator == null && addIcon != null) {
            PropertyValuesHolder ty = PropertyValuesHolder.ofFloat("translationY", 0f, -100f);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            addAnimator = new AnimatorSet();
            addAnimator.play(ObjectAnimator.ofPropertyValuesHolder(addIcon, ty).setDuration(1000))
                    .with(ObjectAnimator.ofPropertyValuesHolder(addIcon, alpha).setDuration(800));

            addAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (addIcon != null) {
                        addIcon.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (addIcon != null) {
                        ViewGroup parent = (ViewGroup) addIcon.getParent();
                        if (parent != null) {
                            parent.removeView(addIcon);
                        }
                        addIcon.setVisibility(GONE);
                    }
                }
            });
        }
        return addAnimator;
    }

    public void setOnApproveClickListener(ApproveListener listener) {
        this.approveListener = listener;
    }

    /**
     * 设置赞同状态和赞数。
     * @param approved true 表示已赞同
     * @param approveCount 赞数
     * @param showAnim 是否显示动画
     */
    public final void setApproveState(boolean approved, int approveCount, boolean showAnim) {
        if (PatchProxy.isSupport(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0), new Integer(approveCount), new Byte(showAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5816266)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(approved ? (byte) 1 : (byte) 0), new Integer(approveCount), new Byte(showAnim ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5816266);
            return;
        }
        // The field is set before the animation starts so that the repeat listener applies the new
        // state. Without animation, or when upIcon is missing, the state is applied at once.
        if (approved != this.approved) {
            this.approved = approved;
            // 需要动画时播放动画，否则直接显示。
            Animator handAnim;
            if (showAnim
                    && (handAnim = getHandAnimator()) != null) {
                handAnim.start();
            } else {
                applyState(approved);
            }

            // add animation
            if (showAnim && approved) {
                playAddAnimation();
            }
        }
        // This is compared separately from the state, so a count-only change still updates the
        // text.
        if (approveCount != this.approveCount) {
            this.approveCount = approveCount;
            updateCount(approveCount);
        }
    }

    private void playAddAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11292172)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11292172);
            return;
        }
        Animator addAnim = getAddAnimation();
        if (addAnim != null) {
            // Placement must happen before start, because start makes addIcon visible at its new
            // position.
            placeViewAtOffset(addIcon, addOffsetX, addOffsetY);
            addAnim.start();
        }
    }

    public interface ApproveListener {
        void onApproveClick(CommentApproveView approveView, boolean approved);
    }

    public int getApproveCount() {
        return approveCount;
    }
}
