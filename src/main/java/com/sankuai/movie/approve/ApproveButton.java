/*
 * Drives an approve control whose views and flags all live in an ApproveHost, so this object keeps
 * no count or state of its own and fetches the host's views again on every call. The count exists
 * only as text in the host's number view: addOne and removeOne parse that text, step it, and swap
 * between digits and the host's zero text. updateApproveState changes the icon drawable and the
 * number colour, and playAddOneAnimation runs approve_anim either on the host's own view or on a
 * temporary copy placed in a higher ancestor. Each method first asks PatchProxy whether a
 * replacement is registered; if so, it returns that dispatch result and skips its own body.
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

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.ImageAnimUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ApproveButton implements ApproveView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every read and write of views, count text and flags goes through this host, which is set
     * once at construction.
     */
    public ApproveHost host;

    /**
     * Supplies every view and value the button uses; getApproveDrawable and getApproveColor
     * receive the target state, and returning null or 0 from them leaves the current icon or
     * colour unchanged.
     */
    public interface ApproveHost {
        Drawable getApproveDrawable(boolean isPraise);

        int getApproveColor(boolean isPraise);

        ImageView getAddOneAnimView();

        ImageView getApproveIconView();

        TextView getApproveNumView();

        String getZeroNumText();

        boolean isClickable();

        boolean isSelected();

        void setClickable(boolean clickable);

        void setOnClickListener(View.OnClickListener onClickListener);

        void setSelected(boolean selected);
    }

    /**
     * Detaches the temporary animation view from whatever parent holds it when run, and does
     * nothing if the view is already detached.
     */
    class RemoveViewRunnable implements Runnable {
        final ImageView animView;

        RemoveViewRunnable(ImageView imageView) {
            this.animView = imageView;
        }

        @Override
        public void run() {
            if (this.animView.getParent() != null) {
                ((ViewGroup) this.animView.getParent()).removeView(this.animView);
            }
        }
    }

    /**
     * The only way to build an instance, because the constructor is private; the host is stored as
     * given, with no null check.
     */
    public static ApproveButton create(ApproveHost host) {
        Object[] objArr = new Object[]{host};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6529406)) {
            return (ApproveButton) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6529406);
        }
        return new ApproveButton(host);
    }

    private ApproveButton(ApproveHost host) {
        Object[] objArr = new Object[]{host};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5890755)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5890755);
        } else {
            this.host = host;
        }
    }

    @Override
    public final void setApproveNum(int count) {
        Object[] objArr = new Object[]{Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1461867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1461867);
        } else if (count <= 0) {
            this.host.getApproveNumView().setText(this.host.getZeroNumText());
        } else {
            this.host.getApproveNumView().setText(String.valueOf(count));
        }
    }

    @Override
    public final void updateApproveState(boolean animate, boolean isPraise) {
        Object[] objArr = new Object[]{Byte.valueOf(animate ? (byte) 1 : (byte) 0), Byte.valueOf(isPraise ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11181923)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11181923);
            return;
        }
        Drawable targetDrawable = null;
        int targetColor = 0;
        ImageView target = null;
        // Without an icon view the drawable stays null and the colour stays 0, so neither the icon
        // nor the number colour changes.
        if (this.host.getApproveIconView() != null) {
            target = this.host.getApproveIconView();
            targetDrawable = this.host.getApproveDrawable(isPraise);
            targetColor = this.host.getApproveColor(isPraise);
        }
        if (target != null && targetDrawable != null) {
            if (animate) {
                // The animated swap is handed to ImageAnimUtils with the fixed arguments 800L and
                // 1.2f; without animation the drawable is set at once.
                ImageAnimUtils.animateDrawableSwap(target, targetDrawable, 800L, 1.2f);
            } else {
                target.setImageDrawable(targetDrawable);
            }
        }
        // A colour of 0 counts as no colour supplied, so the current text colour is kept; fully
        // transparent black therefore cannot be applied this way.
        if (targetColor != 0) {
            this.host.getApproveNumView().setTextColor(targetColor);
        }
    }

    @Override
    public final void addOne() {
        int num = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15036816)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15036816);
            return;
        }
        CharSequence text = this.host.getApproveNumView().getText();
        // Only plain String text is parsed; other CharSequence kinds, such as styled text, go to
        // the rewrite below with num still 0.
        if (text instanceof String) {
            // The zero text goes straight to "1" without parsing, since it need not be a number.
            if (text.equals(this.host.getZeroNumText())) {
                this.host.getApproveNumView().setText("1");
                return;
            }
            try {
                // "12" gives 13; text that is not an integer leaves num at 0.
                num = Integer.parseInt((String) text) + 1;
            } catch (NumberFormatException e) {
            }
        }
        // num 0 means the text could not be stepped, so the old text is written back unchanged.
        if (num == 0) {
            this.host.getApproveNumView().setText(text);
        } else {
            this.host.getApproveNumView().setText(String.valueOf(num));
        }
    }

    @Override
    public final void removeOne() {
        int num = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6582447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6582447);
            return;
        }
        CharSequence text = this.host.getApproveNumView().getText();
        if (text instanceof String) {
            try {
                // "1" returns to the host's zero text and "5" becomes 4; the zero text or any
                // other non-integer text is logged and then written back unchanged below.
                num = Integer.parseInt((String) text);
                if (num == 1) {
                    this.host.getApproveNumView().setText(this.host.getZeroNumText());
                    return;
                } else {
                    num--;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (num == 0) {
            this.host.getApproveNumView().setText(text);
        } else {
            this.host.getApproveNumView().setText(String.valueOf(num));
        }
    }

    @Override
    public final void playAddOneAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1133377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1133377);
            return;
        }
        // The host's view is hidden first and is shown again at the end only when no higher
        // ancestor qualifies and it is animated in place.
        ImageView animView = this.host.getAddOneAnimView();
        animView.setVisibility(View.GONE);
        int buttonLocation[] = new int[2];
        int parentLocation[] = new int[2];
        ViewGroup parent = (ViewGroup) animView.getParent();
        // The view's screen position is compared below with the screen positions of its ancestors
        // to choose where the animation runs.
        animView.getLocationOnScreen(buttonLocation);
        // Walk up to a RelativeLayout/FrameLayout ancestor whose top lies at least 100px above the view;
        // give up when a list container is reached.
        if (parent != null) {
            parent.getLocationOnScreen(parentLocation);
            // Ancestors that are neither RelativeLayout nor FrameLayout keep the last recorded
            // position, so the loop passes over them. It ends on a RelativeLayout or FrameLayout
            // whose top is at least 100px above the view, or with null. Example: with the view's
            // top at 500, a direct parent at 450 (450+100 = 550 > 500) makes it climb, and a
            // FrameLayout above at 300 (400 <= 500) stops it.
            while (parentLocation[1] + 100 > buttonLocation[1] && parent != null) {
                parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
                if ((parent instanceof RelativeLayout) || (parent instanceof FrameLayout)) {
                    parent.getLocationOnScreen(parentLocation);
                } else if ((parent instanceof AdapterView) || (parent instanceof RecyclerView)) {
                    parent = null;
                }
            }
        }
        Animation myAnimation = AnimationUtils.loadAnimation(animView.getContext(), R.anim.approve_anim);
        // Skipped when the direct parent already lay 100px above the view, so the loop never ran,
        // or when no ancestor qualified; the host's own view is then animated.
        if (!(parent == null || parent == animView.getParent())) {
            ViewGroup.MarginLayoutParams params = null;
            if (parent instanceof RelativeLayout) {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins place the copy over the host view inside the ancestor's padded area:
                // with the view's left at 120, the ancestor's left at 20 and padding 10,
                // leftMargin is 90.
                params.leftMargin = (buttonLocation[0] - parentLocation[0]) - parent.getPaddingLeft();
                params.topMargin = (buttonLocation[1] - parentLocation[1]) - parent.getPaddingTop();
            } else if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (buttonLocation[0] - parentLocation[0]) - parent.getPaddingLeft();
                params.topMargin = (buttonLocation[1] - parentLocation[1]) - parent.getPaddingTop();
            }
            // A fresh view is inflated on every play, so rapid repeats each get their own copy
            // while the host's view stays GONE.
            animView = (ImageView) LayoutInflater.from(animView.getContext()).inflate(R.layout.layout_like_imageview, null);
            parent.addView(animView, params);
            final ImageView addedView = animView;
            myAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Removal is posted to the view's queue, so it runs after this animation
                    // callback returns rather than inside it.
                    addedView.post(new RemoveViewRunnable(addedView));
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
        }
        animView.setVisibility(View.VISIBLE);
        // fillAfter keeps the final frame; on the host's own view that frame stays until the next
        // call hides the view again.
        myAnimation.setFillAfter(true);
        animView.startAnimation(myAnimation);
    }

    /**
     * Selection and clickability are held only by the host, so isApproveSelected and
     * isApproveClickable read back what these setters wrote.
     */
    @Override
    public final void setApproveSelected(boolean selected) {
        Object[] objArr = new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16074664)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16074664);
        } else {
            this.host.setSelected(selected);
        }
    }

    @Override
    public final boolean isApproveSelected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4656283)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4656283)).booleanValue();
        }
        return this.host.isSelected();
    }

    @Override
    public final void setApproveClickable(boolean copable) {
        Object[] objArr = new Object[]{Byte.valueOf(copable ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14156483)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14156483);
        } else {
            this.host.setClickable(copable);
        }
    }

    @Override
    public final void setApproveClickListener(View.OnClickListener l) {
        Object[] objArr = new Object[]{l};
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9396001)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9396001);
        } else {
            this.host.setOnClickListener(l);
        }
    }

    @Override
    public final boolean isApproveClickable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ApproveButton.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2056981)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2056981)).booleanValue();
        }
        return this.host.isClickable();
    }
}
