/*
 * Supplies the views, drawables, colors and zero-count text that an ApproveButton host must
 * provide. These come from the dialy_sign_approve layout, which is inflated into this FrameLayout.
 * Every constructor funnels into the three-argument one, which inflates the layout once. The three
 * view getters then look up children of that layout by id on each call. Each method first asks
 * PatchProxy whether a redirect is registered for it; if so, it returns the dispatched result
 * instead of running its own body.
 */
package com.sankuai.movie.movie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.movie.approve.ApproveButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class DailySignApproveView extends FrameLayout implements ApproveButton.ApproveHost {
    /**
     * Read by every method and passed to PatchProxy.isSupport to decide whether that method's own
     * body is replaced by a dispatched call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DailySignApproveView(Context context) {
        // Delegates to the three-argument constructor first, so the layout is already inflated
        // before this constructor's own PatchProxy check runs. That check needs no return because
        // nothing follows it.
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53ee400185c57f6b7250e5430554c8f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53ee400185c57f6b7250e5430554c8f5");
        }
    }

    public DailySignApproveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "41bc31bb5a9f1d66c4d04a4de06ad556", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "41bc31bb5a9f1d66c4d04a4de06ad556");
        }
    }

    public DailySignApproveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe6b2fb4680161e8672975b6547c201c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe6b2fb4680161e8672975b6547c201c");
            // Returning here skips inflateLayout and leaves the view without children, so the
            // getters below would get null from findViewById.
            return;
        }
        inflateLayout();
    }

    private void inflateLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e4d1e1a13878c34949583561f9ec0b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e4d1e1a13878c34949583561f9ec0b1");
        } else {
            // Passing this as the root attaches the inflated views directly under this
            // FrameLayout, which is what lets the getters find them with findViewById.
            LayoutInflater.from(getContext()).inflate(R.layout.dialy_sign_approve, this);
        }
    }

    @Override
    public TextView getApproveNumView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3b5477694561fe36b3be1bc93fb0965b", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3b5477694561fe36b3be1bc93fb0965b");
        }
        // Looked up afresh on each call rather than cached; returns null if the layout has no
        // approve_count child.
        return (TextView) findViewById(R.id.approve_count);
    }

    @Override
    public ImageView getApproveIconView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "56e816042b50105bca58ffcc92df03be", 4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "56e816042b50105bca58ffcc92df03be");
        }
        return (ImageView) findViewById(R.id.approve);
    }

    @Override
    public ImageView getAddOneAnimView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "774974696331b9017ad13fabfb8cc4a2", 4611686018427387904L)) {
            return (ImageView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "774974696331b9017ad13fabfb8cc4a2");
        }
        return (ImageView) findViewById(R.id.tv_post_like_anim);
    }

    @Override
    public final Drawable getApproveDrawable(boolean isApprove) {
        // The boolean is packed into the argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {Byte.valueOf(isApprove ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6fabf4debcbd71a4099e0486726b269", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6fabf4debcbd71a4099e0486726b269");
        }
        // Picks between two fixed drawables: ic_daily_sign_approve when approved,
        // ic_daily_sign_no_approve otherwise.
        if (isApprove) {
            return getContext().getResources().getDrawable(R.drawable.ic_daily_sign_approve);
        }
        return getContext().getResources().getDrawable(R.drawable.ic_daily_sign_no_approve);
    }

    @Override
    public final int getApproveColor(boolean isApprove) {
        Object[] objArr = {Byte.valueOf(isApprove ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d6468d5aeff40dfd61cea19ea20bd2c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d6468d5aeff40dfd61cea19ea20bd2c")).intValue();
        }
        // Resolves to hex_f03d37 when approved and hex_ffffff when not. The result is a color int,
        // not a resource id.
        return getContext().getResources().getColor(isApprove ? R.color.hex_f03d37 : R.color.hex_ffffff);
    }

    @Override
    public String getZeroNumText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3853ad40d4a8a9c343c2f499062a900", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3853ad40d4a8a9c343c2f499062a900");
        }
        // Always the same fixed label, independent of any count or approve state.
        return "赞";
    }
}
