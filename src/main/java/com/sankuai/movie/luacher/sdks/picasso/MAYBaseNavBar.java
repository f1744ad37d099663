/*
 * Builds a navigation bar with a title view between a left and a right item container, and
 * implements the NavBar calls that set the title, the side items, the shadow colour and the
 * visibility. The setters that change content call requestLayout. Each layout pass then runs
 * updateTitlePadding, which compares the container sizes and either hides the title or pads it so
 * it sits centred. The back view finishes the host when the context is an Activity. Most methods
 * first offer the call to patchRedirect and, when a patch takes it, return without running their
 * own body.
 */
package com.sankuai.movie.luacher.sdks.picasso;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picassocontroller.module.NavigatorModule;
import com.dianping.picassocontroller.widget.NavBar;
import com.dianping.picassocontroller.widget.NavigationItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MAYBaseNavBar extends FrameLayout implements NavBar {
    /**
     * Shared by every instance and checked at the start of most methods; when PatchProxy.isSupport
     * returns false, the method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by initView from the inflated layout. updateTitlePadding reads it and the two
     * containers on every layout pass.
     */
    public NavigationItemView titleView;
    /**
     * Rebuilt by setRightItems and setLeftItems. Their widths and edges decide whether the title
     * is shown and how it is padded.
     */
    public ViewGroup rightContainer;
    public ViewGroup leftContainer;

    /**
     * Delegates through the two-argument constructor to the three-argument one, so initView has
     * already run before this patch check. The check has no return, and nothing follows it.
     */
    public MAYBaseNavBar(Context context) {
        this(context, null);
        Object[] patchArgs = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "53375e09a0dd288192f70aad56d79e4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "53375e09a0dd288192f70aad56d79e4f");
        }
    }

    public MAYBaseNavBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] patchArgs = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "37a5579f7e7abfb9a138574a2bcf525f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "37a5579f7e7abfb9a138574a2bcf525f");
        }
    }

    /**
     * The only constructor that inflates the layout. If a patch takes this call, initView is
     * skipped and titleView and both containers stay unset.
     */
    public MAYBaseNavBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] patchArgs = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "7669131aa52967758257b80c81a3d6ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "7669131aa52967758257b80c81a3d6ad");
            return;
        }
        initView();
    }

    private void initView() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "9ef15d10d01989af61f15778b5a1eafd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "9ef15d10d01989af61f15778b5a1eafd");
            return;
        }
        // Inflating with this bar as root attaches the layout's views as its children, so the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.picasso_navigator_layout, this);
        // The casts require these ids to have these view types in the layout. A mismatch throws
        // ClassCastException while the bar is being constructed.
        this.titleView = (NavigationItemView) findViewById(R.id.title_container);
        this.leftContainer = (ViewGroup) findViewById(R.id.left_container);
        this.rightContainer = (ViewGroup) findViewById(R.id.right_container);
        // The back view is looked up only here, and its click goes through onBackClick.
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MAYBaseNavBar.this.onBackClick(view);
            }
        });
    }

    /**
     * Finishes the host only when getContext() is itself an Activity. With any other context the
     * tap is only tracked.
     */
    private void onBackClick(View view) {
        Object[] patchArgs = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "8a9e26d1672373f1b56cf8fbc39ebf8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "8a9e26d1672373f1b56cf8fbc39ebf8d");
            // The click is reported to SensorsData tracking on both paths, including when a patch
            // handles it.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final boolean isHidden() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "88a67a3a724f0bdf57b5e0cf6327b326", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "88a67a3a724f0bdf57b5e0cf6327b326")).booleanValue();
        }
        // Both INVISIBLE and GONE count as hidden.
        return getVisibility() != View.VISIBLE;
    }

    @Override
    public void setHidden(boolean hidden) {
        Object[] patchArgs = {Byte.valueOf(hidden ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "70bf0c26dadd8562402811945e8df828", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "70bf0c26dadd8562402811945e8df828");
            return;
        }
        // Uses GONE, so a hidden bar also gives up its space in the parent.
        setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    // Hides the title when the side containers overlap, otherwise pads it so it stays centered when it fits.
    private void updateTitlePadding() {
        Object[] patchArgs = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "4113ae78be1878347032c818869deb4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "4113ae78be1878347032c818869deb4a");
            return;
        }
        try {
            // This is the span from the left container's left edge to the right container's right
            // edge, used as the room for all three views. For example, a left edge of 0 and a
            // right edge of 1080 give 1080.
            int right = this.rightContainer.getRight() - this.leftContainer.getLeft();
            int leftWidth = this.leftContainer.getWidth();
            int rightWidth = this.rightContainer.getWidth();
            int max = Math.max(leftWidth, rightWidth);
            // If both sides together are wider than the span, for example 600 + 500 > 1080, there
            // is no room left, so the title is hidden.
            if (leftWidth + rightWidth > right) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleView.setVisibility(View.VISIBLE);
            // Lays the title out on one unwrapped line (width Integer.MAX_VALUE) to get its
            // natural text width. Empty text gives zero lines, so a width of 0 is used.
            StaticLayout staticLayout = new StaticLayout(this.titleView.getText(), this.titleView.getTextPaint(), Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            // Equal padding of max on both sides leaves right - 2*max for the text. Example: span
            // 1080, left 120, right 300 leaves 1080 - 600 = 480. A 500px title does not fit, so it
            // gets padding 120/300 and 660px of room but is off-centre. A 400px title gets 300 on
            // both sides.
            if (right - (max * 2) < (staticLayout.getLineCount() > 0 ? staticLayout.getLineWidth(0) : 0.0f)) {
                this.titleView.setPadding(leftWidth, 0, rightWidth, 0);
                return;
            }
            this.titleView.setPadding(max, 0, max, 0);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a layout pass goes on, and the title
            // keeps its previous visibility and padding.
            e.printStackTrace();
        }
    }

    @Override
    public final void setTitle(final NavigatorModule.NavItemArgument navItemArgument, final View.OnClickListener onClickListener) {
        Object[] patchArgs = {navItemArgument, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "9af4f0162d8cff98103a901904dcbb03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "9af4f0162d8cff98103a901904dcbb03");
            return;
        }
        // An argument with no title colour gets a white, bold, size 18 style. The caller's
        // argument object is changed in place, so it keeps these values.
        if (TextUtils.isEmpty(navItemArgument.titleColor)) {
            navItemArgument.titleColor = "#ffffff";
            navItemArgument.boldFont = true;
            navItemArgument.titleSize = 18;
        }
        this.titleView.a(navItemArgument);
        this.titleView.setOnClickListener(onClickListener);
        // The resulting layout pass runs onLayout, which recomputes the title padding for the new
        // text.
        requestLayout();
    }

    @Override
    public final void setRightItems(NavigatorModule.NavItemArgument[] items, View.OnClickListener onClickListener) {
        Object[] patchArgs = {items, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "12d5ed5cd397d4bace699609f28af8bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "12d5ed5cd397d4bace699609f28af8bd");
            return;
        }
        // Old items are always removed first, so a null or empty array leaves the right side
        // empty.
        this.rightContainer.removeAllViews();
        if (items != null && items.length != 0) {
            // One LayoutParams instance is shared by every added item, so each gets the same 8dp
            // left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = PicassoUtils.dip2px(getContext(), 8.0f);
            // Items are added from last to first, so items[length - 1] becomes the first child.
            // The tag keeps each view's original array index, which the shared listener can read
            // from the clicked view.
            for (int index = items.length - 1; index >= 0; index--) {
                NavigationItemView navigationItemView = new NavigationItemView(getContext());
                navigationItemView.setOnClickListener(onClickListener);
                navigationItemView.setTag(R.id.id_picasso_index, Integer.valueOf(index));
                navigationItemView.a(items[index]);
                this.rightContainer.addView(navigationItemView, layoutParams);
            }
            requestLayout();
        }
    }

    @Override
    public final void setLeftItems(NavigatorModule.NavItemArgument[] items, View.OnClickListener onClickListener) {
        Object[] patchArgs = {items, onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "c3c84e69b42c6ee4b94f00a1c2942927", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "c3c84e69b42c6ee4b94f00a1c2942927");
            return;
        }
        this.leftContainer.removeAllViews();
        if (items != null && items.length != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = PicassoUtils.dip2px(getContext(), 8.0f);
            // Same as setRightItems but for the left container: reverse order, an 8dp left margin
            // on every item, and the original index stored in the tag.
            for (int index = items.length - 1; index >= 0; index--) {
                NavigationItemView navigationItemView = new NavigationItemView(getContext());
                navigationItemView.setOnClickListener(onClickListener);
                navigationItemView.setTag(R.id.id_picasso_index, Integer.valueOf(index));
                navigationItemView.a(items[index]);
                this.leftContainer.addView(navigationItemView, layoutParams);
            }
            requestLayout();
        }
    }

    @Override
    public void setShadowColor(int color) {
        Object[] patchArgs = {Integer.valueOf(color)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "a73235fe2302ff7b0f944590b611821a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "a73235fe2302ff7b0f944590b611821a");
            return;
        }
        // Colours the iv_title_shadow view from the inflated layout, which is looked up on each
        // call rather than kept in a field.
        findViewById(R.id.iv_title_shadow).setBackgroundColor(color);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] patchArgs = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(patchArgs, this, changeQuickRedirect, false, "2d4b8665e97c7393067dd9cfbd2d75d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(patchArgs, this, changeQuickRedirect, false, "2d4b8665e97c7393067dd9cfbd2d75d5");
            return;
        }
        // super.onLayout runs first, so the widths and edges read by updateTitlePadding are the
        // ones from this pass.
        super.onLayout(changed, left, top, right, bottom);
        updateTitlePadding();
    }
}
