/*
 * Adapts a row's ViewGroup to the ApproveView contract by reading and writing child views looked
 * up by id. The container itself holds the state: its selected flag is the liked state and its
 * clickable flag gates taps. The count TextView stores the number as text, or a placeholder label
 * when the count is zero or less. addOne and removeOne parse that text to step it by one.
 * updateApproveState swaps the icon and the count colour, and playAddOneAnimation floats an
 * animated view above the icon, moving it into a roomier ancestor when the icon's own parent
 * leaves too little space.
 */
package com.sankuai.movie.approve;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.ImageAnimUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Holds nothing besides the container, so two LikeView objects over the same container always see
 * the same like state.
 */
public final class LikeView implements ApproveView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every child lookup goes through this view. LikeHelper also uses it as the key that
     * identifies the row across rebinds.
     */
    public ViewGroup container;

    /**
     * Setting a click listener on Android also marks the container clickable, which releases the
     * request lock.
     */
    @Override
    public final void setApproveClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13022529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13022529);
        } else {
            this.container.setOnClickListener(onClickListener);
        }
    }

    /**
     * Wraps the group without inspecting it. The count TextView must exist in it, because every
     * lookup of it is cast and used directly.
     */
    public static LikeView create(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15726758) ? (LikeView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15726758) : new LikeView(viewGroup);
    }

    private LikeView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13493071)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13493071);
        } else {
            this.container = viewGroup;
        }
    }

    /**
     * A count of zero or less shows the placeholder label instead of a number, and addOne turns
     * that label into 1.
     */
    @Override
    public final void setApproveNum(int count) {
        Object[] objArr = {Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9986091)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9986091);
        } else if (count <= 0) {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText("赞");
        } else {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(count));
        }
    }

    /**
     * animate chooses between an 800 ms drawable swap and an instant swap. Icon and count colour
     * change only when the big icon view exists in this layout. Example: liked=true picks the on
     * drawable and the hex_f03d37 colour resource.
     */
    @Override
    public final void updateApproveState(boolean animate, boolean liked) {
        Object[] objArr = {Byte.valueOf(animate ? (byte) 1 : 0), Byte.valueOf(liked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9368481)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9368481);
            return;
        }
        ImageView imageView = null;
        Drawable drawable = null;
        int color = 0;
        if (this.container.findViewById(R.id.tv_post_like_icon_big) != null) {
            imageView = (ImageView) this.container.findViewById(R.id.tv_post_like_icon_big);
            drawable = ResourcesCompat.getDrawable(this.container.getContext().getResources(), liked ? R.drawable.new_icon_approve_on : R.drawable.new_icon_approve_off, this.container.getContext().getTheme());
            color = this.container.getContext().getResources().getColor(liked ? R.color.hex_f03d37 : R.color.hex_666666);
        }
        if (imageView != null && drawable != null) {
            if (animate) {
                ImageAnimUtils.animateDrawableSwap(imageView, drawable, 800L, 1.2f);
            } else {
                imageView.setImageDrawable(drawable);
            }
        }
        // Zero here means the icon view was absent, so the count keeps its current colour.
        if (color != 0) {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setTextColor(color);
        }
    }

    /**
     * Worked cases: the placeholder label becomes 1, and 41 becomes 42. Text that is not a plain
     * String is written back unchanged.
     */
    @Override
    public final void addOne() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6157435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6157435);
            return;
        }
        CharSequence text = ((TextView) this.container.findViewById(R.id.tv_post_like_num)).getText();
        int i = 0;
        if (text instanceof String) {
            if ("赞".equals(text)) {
                ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText("1");
                return;
            }
            // Text that fails to parse leaves i at 0, and the next branch then writes the old text
            // back.
            try {
                i = Integer.parseInt((String) text) + 1;
            } catch (NumberFormatException unused) {
            }
        }
        // Reached with i at 0 after a skipped or failed parse; the TextView is then given back the
        // text it already had.
        if (i == 0) {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText(text);
        } else {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(i));
        }
    }

    /**
     * Worked cases: 1 becomes the placeholder label and 42 becomes 41. The placeholder itself
     * fails to parse, so the exception is printed and the text is left as it was.
     */
    @Override
    public final void removeOne() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7940131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7940131);
            return;
        }
        CharSequence text = ((TextView) this.container.findViewById(R.id.tv_post_like_num)).getText();
        int i = 0;
        if (text instanceof String) {
            try {
                i = Integer.parseInt((String) text);
                // Going from one like to none shows the label rather than 0, which matches
                // setApproveNum.
                if (i == 1) {
                    ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText("赞");
                    return;
                }
                i--;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (i == 0) {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText(text);
        } else {
            ((TextView) this.container.findViewById(R.id.tv_post_like_num)).setText(String.valueOf(i));
        }
    }

    /**
     * Plays the pop animation for a new like. If the icon's parent leaves less than 100 px above
     * the icon, a temporary overlay is added to a RelativeLayout or FrameLayout ancestor.
     * Otherwise the in-place view animates.
     */
    @Override
    public final void playAddOneAnimation() {
        final ImageView animView;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5708175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5708175);
            return;
        }
        ImageView imageView = (ImageView) this.container.findViewById(R.id.tv_post_like_anim);
        // This hides the in-place view, which may still show the last frame kept by
        // setFillAfter from a previous tap.
        imageView.setVisibility(View.GONE);
        // Screen positions are compared because the icon and the chosen ancestor can be several
        // levels apart; their difference gives the overlay's offset.
        int[] viewLocation = new int[2];
        int[] parentLocation = new int[2];
        ViewGroup parent = (ViewGroup) imageView.getParent();
        imageView.getLocationOnScreen(viewLocation);
        // Example: icon top at screen y 500, direct parent top at 450. Since 450 + 100 > 500, the
        // loop climbs; a FrameLayout with top 300 stops it, because 300 + 100 is not above 500.
        if (parent != null) {
            parent.getLocationOnScreen(parentLocation);
            // Climb to an ancestor with at least 100px above the icon; give up inside list containers
            while (parentLocation[1] + 100 > viewLocation[1] && parent != null) {
                // Ancestors that are neither RelativeLayout nor FrameLayout are passed over
                // without updating parentLocation, so the climb continues past them. Reaching the
                // root ends the loop with parent null.
                parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
                if ((parent instanceof RelativeLayout) || (parent instanceof FrameLayout)) {
                    parent.getLocationOnScreen(parentLocation);
                } else if ((parent instanceof AdapterView) || (parent instanceof RecyclerView)) {
                    parent = null;
                    break;
                }
            }
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(imageView.getContext(), R.anim.approve_anim);
        // A different ancestor means the overlay path. If the direct parent already had room, or
        // no usable ancestor was found, the in-place view animates instead.
        if (parent != null && parent != imageView.getParent()) {
            ViewGroup.MarginLayoutParams layoutParams = null;
            if (parent instanceof RelativeLayout) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The offset is the screen difference minus the ancestor's padding, so the overlay
                // lands over the hidden icon. In the example, the top margin is 500 - 300 -
                // paddingTop.
                layoutParams.leftMargin = (viewLocation[0] - parentLocation[0]) - parent.getPaddingLeft();
                layoutParams.topMargin = (viewLocation[1] - parentLocation[1]) - parent.getPaddingTop();
            } else if (parent instanceof FrameLayout) {
                layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = (viewLocation[0] - parentLocation[0]) - parent.getPaddingLeft();
                layoutParams.topMargin = (viewLocation[1] - parentLocation[1]) - parent.getPaddingTop();
            }
            // Inflated with a null root, so its layout params come only from the margins built
            // above.
            ImageView imageView2 = (ImageView) LayoutInflater.from(imageView.getContext()).inflate(R.layout.layout_like_imageview, null);
            parent.addView(imageView2, layoutParams);
            animView = imageView2;
            // The temporary overlay view removes itself once the animation ends
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Removal is posted instead of done inside onAnimationEnd, which is called
                    // during a draw pass. The parent check makes the removal a no-op if the view
                    // was already detached.
                    animView.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (animView.getParent() != null) {
                                ((ViewGroup) animView.getParent()).removeView(animView);
                            }
                        }
                    });
                }
            });
        } else {
            // No listener is set on this path, so the view stays visible after the animation until
            // the next call hides it.
            animView = imageView;
        }
        // Fill-after keeps the end frame instead of snapping back.
        animView.setVisibility(View.VISIBLE);
        loadAnimation.setFillAfter(true);
        animView.startAnimation(loadAnimation);
    }

    /**
     * The selected flag is the liked state; LikeHelper reads it on each tap to choose the
     * direction of the next request.
     */
    @Override
    public final void setApproveSelected(boolean selected) {
        Object[] objArr = {Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11267009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11267009);
        } else {
            this.container.setSelected(selected);
        }
    }

    @Override
    public final boolean isApproveSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3146280)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3146280)).booleanValue();
        }
        return this.container.isSelected();
    }

    /**
     * Cleared by LikeHelper while a request runs. A non-clickable container also does not turn
     * touches into clicks.
     */
    @Override
    public final void setApproveClickable(boolean clickable) {
        Object[] objArr = {Byte.valueOf(clickable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5851521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5851521);
        } else {
            this.container.setClickable(clickable);
        }
    }

    /**
     * Reads the same flag. It is true right after setApproveClickListener, because setting a
     * listener marks the view clickable.
     */
    @Override
    public final boolean isApproveClickable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14502086)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14502086)).booleanValue();
        }
        return this.container.isClickable();
    }
}
