/*
 * Builds a vertical row of share buttons, four targets from shareItems plus a trailing more
 * button, and keeps each button in shareViews by slot. The constructor builds the rows once
 * through initViews and leaves the block hidden. Callers attach click handling through the
 * per-target setters, each of which returns its slot's view. bindData, also reached as the Action1
 * callback, shows the block and dims the targets the ShareState marks unsupported, while a null
 * state hides it. Each method first asks PatchProxy whether to dispatch the call and, if so, skips
 * its own body.
 */
package com.sankuai.movie.community.ugchybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import rx.functions.Action1;

public class UgcDetailShareBlock extends LinearLayout implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Each entry is {icon drawable, label string}. Index i becomes shareViews slot i, matching the
     * order of setWxFriendListener, setWxCircleListener, setQqListener and setSinaListener. It is
     * read only while initViews runs, so changing it later leaves the built rows unchanged.
     */
    public int[][] shareItems;
    /**
     * Five slots: 0 to 3 hold the shareItems buttons and 4 holds the more button. A fifth
     * shareItems entry would fill slot 4 only for the more button to overwrite it, and a sixth
     * would run past the array.
     */
    private View[] shareViews;

    public UgcDetailShareBlock(Context context) {
        this(context, null);
        // The delegated constructors, including initViews, have already run before this check.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "c3534ec0846aea24c0ab57a0a929999e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "c3534ec0846aea24c0ab57a0a929999e", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public UgcDetailShareBlock(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "18b2f5017e8002c19204746a26b7eaca", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "18b2f5017e8002c19204746a26b7eaca", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public UgcDetailShareBlock(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, quickRedirect, false, "ba8a7413b2f3a37486c578abc16a6662", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(defStyleAttr)}, this, quickRedirect, false, "ba8a7413b2f3a37486c578abc16a6662", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            // The early return skips building shareItems and shareViews, so the setters and
            // bindData would find them null.
            return;
        }
        this.shareItems = new int[][]{new int[]{R.drawable.ic_share_wx, R.string.share_type_wx_friend}, new int[]{R.drawable.ic_share_pyq, R.string.share_type_wx_friend_circle}, new int[]{R.drawable.ic_share_qq, R.string.share_type_qq_friend}, new int[]{R.drawable.ic_share_sina, R.string.share_type_sina}};
        this.shareViews = new View[5];
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4f01c02fa0444d03ec1eb0a45763d3b5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4f01c02fa0444d03ec1eb0a45763d3b5", new Class[0], Void.TYPE);
            return;
        }
        // Starts hidden; only a non-null ShareState passed to bindData shows it.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.block_ugc_detail_share, this);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.share_item_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.shareItems.length; i++) {
            // Inflating against the container without attaching yields layout params generated by
            // that container. Casting them to LayoutParams therefore requires share_item_container
            // to be a LinearLayout.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.bottom_share_item, viewGroup, false);
            LayoutParams layoutParams = (LayoutParams) relativeLayout.getLayoutParams();
            // Zero width with weight 1 gives every button an equal share of the row, so with five
            // buttons each takes one fifth.
            layoutParams.width = 0;
            layoutParams.weight = 1.0f;
            relativeLayout.setLayoutParams(layoutParams);
            TextView textView = (TextView) relativeLayout.findViewById(R.id.share_type);
            ((ImageView) relativeLayout.findViewById(R.id.icon)).setImageResource(this.shareItems[i][0]);
            textView.setText(this.shareItems[i][1]);
            viewGroup.addView(relativeLayout);
            this.shareViews[i] = relativeLayout;
        }
        // The more button is built like the loop's rows, but with its own icon and label and the
        // fixed slot 4.
        RelativeLayout relativeLayout2 = (RelativeLayout) inflater.inflate(R.layout.bottom_share_item, viewGroup, false);
        LayoutParams layoutParams2 = (LayoutParams) relativeLayout2.getLayoutParams();
        layoutParams2.width = 0;
        // The params object is changed in place. Skipping setLayoutParams here still applies the
        // zero width and weight, because addView uses the view's own params.
        layoutParams2.weight = 1.0f;
        TextView textView2 = (TextView) relativeLayout2.findViewById(R.id.share_type);
        ((ImageView) relativeLayout2.findViewById(R.id.icon)).setImageResource(R.drawable.ic_share_more);
        textView2.setText(R.string.share_type_more);
        this.shareViews[4] = relativeLayout2;
        viewGroup.addView(relativeLayout2);
    }

    public final View setWxFriendListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "68d550f518e74fc8ed15324ba7b12a4b", 4611686018427387904L, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "68d550f518e74fc8ed15324ba7b12a4b", new Class[]{OnClickListener.class}, View.class);
        }
        // Replaces any listener already on slot 0 and returns that view so the caller can
        // configure it further.
        this.shareViews[0].setOnClickListener(onClickListener);
        return this.shareViews[0];
    }

    public final View setWxCircleListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "ad0bb60d78cbad6b588266c37229e5c4", 4611686018427387904L, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "ad0bb60d78cbad6b588266c37229e5c4", new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[1].setOnClickListener(onClickListener);
        return this.shareViews[1];
    }

    public final View setQqListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "459c1c0718dc456cfa6548fad910d82c", 4611686018427387904L, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "459c1c0718dc456cfa6548fad910d82c", new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[2].setOnClickListener(onClickListener);
        return this.shareViews[2];
    }

    public final View setSinaListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "b4e036a3f913e1a0514ec9aa1aa795c1", 4611686018427387904L, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "b4e036a3f913e1a0514ec9aa1aa795c1", new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[3].setOnClickListener(onClickListener);
        return this.shareViews[3];
    }

    public final View setMoreListener(OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "2598be860651edba834efdf3f41c7593", 4611686018427387904L, new Class[]{OnClickListener.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "2598be860651edba834efdf3f41c7593", new Class[]{OnClickListener.class}, View.class);
        }
        this.shareViews[4].setOnClickListener(onClickListener);
        return this.shareViews[4];
    }

    @Override
    public void call(Object obj) {
        // Action1 is used raw, so an argument that is not a ShareState fails the cast.
        bindData((ShareState) obj);
    }

    public final void bindData(ShareState shareState) {
        if (PatchProxy.isSupport(new Object[]{shareState}, this, quickRedirect, false, "4102cc4623e5580f1ceade13bda3f7cc", 4611686018427387904L, new Class[]{ShareState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareState}, this, quickRedirect, false, "4102cc4623e5580f1ceade13bda3f7cc", new Class[]{ShareState.class}, Void.TYPE);
        } else if (shareState == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            boolean[] isSupported = shareState.isSupported;
            // The loop is bounded by both the flag count and the four targets. Two flags update
            // only slots 0 and 1 and leave slots 2 and 3 at their previous alpha. Slot 4, the more
            // button, is never dimmed.
            for (int i = 0; i < isSupported.length && i < 4; i++) {
                // Unsupported targets are dimmed to 30% alpha but keep any click listener
                // already set; supported targets are shown at full alpha.
                this.shareViews[i].setAlpha(isSupported[i] ? 1.0f : 0.3f);
            }
        }
    }

    /**
     * Flag i describes the target in shareViews slot i; entries beyond the fourth are ignored.
     */
    public static class ShareState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean[] isSupported;

        public ShareState(boolean[] isSupported) {
            this.isSupported = isSupported;
        }
    }
}
