/*
 * A vertical LinearLayout that inflates a content area and a switcher into itself and can clip the
 * content to a fixed collapsed height. onMeasure records the content's full height once. On the
 * first layout, checkExpandable compares that height with the collapsed height and picks state 0
 * (fits) or 1 (collapsed). Each state change is applied by posting the shared ExpandRunnable,
 * which calls refreshState. refreshState runs applyState, which sets the content height, switcher
 * text, arrow and analytics, and then notifies the listener. Clicking the switcher toggles between
 * states 1 and 2.
 */
package com.sankuai.movie.company;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;

public class ExpandableLinearLayout extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel height when collapsed, read from the first ExpandableLinearLayout styleable attribute
     * (default 0). A value of 0 or less turns off the expandability check in onLayout.
     */
    public int collapsedHeight;
    /**
     * Set by checkExpandable so the expandability check runs at most once.
     */
    public boolean checked;
    /**
     * Full height of the content; 0 means not yet measured. Once it is positive it is kept, so
     * later content changes do not update it.
     */
    public int contentHeight;
    /**
     * One instance is reused for every posted state refresh.
     */
    public ExpandRunnable expandRunnable;
    public LinearLayout contentLayout;
    public OnStateChangeListener stateListener;
    // 0: content fits, no switcher; 1: collapsed; 2: expanded
    public int state;
    public View switcher;
    public TextView switcherText;

    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    /**
     * Applies the current state to the views first, then reports it, so the listener sees the
     * layout already updated.
     */
    public static void refreshState(ExpandableLinearLayout expandableLinearLayout) {
        expandableLinearLayout.applyState();
        if (expandableLinearLayout.stateListener != null) {
            expandableLinearLayout.stateListener.onStateChanged(expandableLinearLayout.state);
        }
    }

    public ExpandableLinearLayout(Context context) {
        // Chains to the three-argument constructor, which does all the setup, and then runs the
        // patch check.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5193453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5193453);
        }
    }

    public ExpandableLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12946322)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12946322);
        }
    }

    public ExpandableLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1898933)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1898933);
            return;
        }
        // Placeholder that is overwritten a few lines below by the styled attribute.
        this.collapsedHeight = Integer.MAX_VALUE;
        this.contentHeight = 0;
        this.checked = false;
        this.expandRunnable = new ExpandRunnable();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableLinearLayout);
        this.collapsedHeight = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        obtainStyledAttributes.recycle();
        setOrientation(LinearLayout.VERTICAL);
        // inflate with this as root attaches the layout as children and returns this, so the
        // lookups below search this view.
        View inflate = inflate(context, R.layout.expandablelayout, this);
        this.contentLayout = (LinearLayout) inflate.findViewById(R.id.content);
        this.switcher = inflate.findViewById(R.id.switcher);
        this.switcher.setOnClickListener(this);
        this.switcherText = (TextView) this.switcher.findViewById(R.id.tv_switcher);
        // Stays 0 until the first layout runs checkExpandable.
        this.state = 0;
    }

    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4763131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4763131);
            return;
        }
        if (this.contentHeight <= 0) {
            // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the content reports its natural
            // height whatever its layout params say.
            this.contentLayout.measure(i, 0);
            this.contentHeight = this.contentLayout.getMeasuredHeight();
        }
        super.onMeasure(i, i2);
    }

    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2370095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2370095);
            return;
        }
        // Only the first layout runs the check, and only when a positive collapsed height was
        // configured.
        if (!this.checked && this.collapsedHeight > 0) {
            checkExpandable();
        }
        super.onLayout(z, i, i2, i3, i4);
    }

    private void checkExpandable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4951946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4951946);
            return;
        }
        this.checked = true;
        // Allows 10 pixels of slack. Example: with collapsedHeight 200, content of 205 stays state
        // 0 with no switcher, and 211 becomes state 1 (collapsed).
        if (this.contentHeight <= this.collapsedHeight + 10) {
            this.state = 0;
        } else {
            this.state = 1;
            // Logs a view event once, when the content is found to be collapsible.
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_irmdim5i_mv").setPageName("c_ev09c2t").setLegacyEventName("view").build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        }
        // Posted rather than applied at once, so the height change and listener call happen after
        // the current layout pass.
        post(this.expandRunnable);
    }

    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4719700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4719700);
            return;
        }
        // State 0 is left unchanged by a click, but the runnable is still posted.
        int i = this.state;
        if (i == 2) {
            this.state = 1;
        } else if (i == 1) {
            this.state = 2;
        }
        view.post(this.expandRunnable);
    }

    private void applyState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1424294)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1424294);
            return;
        }
        // This is undone in the default branch below.
        this.switcher.setVisibility(View.VISIBLE);
        HashMap<String, Object> hashMap = new HashMap<>(1);
        int i = this.state;
        // State 1 drops to the collapse code at the end of the method; state 2 expands; state 0
        // hides the switcher and returns.
        if (i != 1) {
            if (i != 2) {
                this.switcher.setVisibility(View.GONE);
                return;
            }
            // Expanding restores the full measured content height.
            this.contentLayout.getLayoutParams().height = this.contentHeight;
            this.switcherText.setText(R.string.company_info_shrinkup);
            this.switcherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_arrow_up, 0);
            // Expanding logs fold=true. The collapse path below logs fold=false, and it also runs
            // for the first collapse set by checkExpandable, not only after a click.
            hashMap.put("fold", Boolean.TRUE);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_7fz24my6_mc").setLegacyEventName("click").setPageName("c_ev09c2t").setParams(hashMap).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
            return;
        }
        hashMap.put("fold", Boolean.FALSE);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("b_movie_7fz24my6_mc").setPageName("c_ev09c2t").setLegacyEventName("click").setParams(hashMap).build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        // Clips the content to collapsedHeight and shows the expand text with a down arrow.
        this.contentLayout.getLayoutParams().height = this.collapsedHeight;
        this.switcherText.setText(R.string.company_info_spread);
        this.switcherText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.red_arrow_down, 0);
    }

    /**
     * The listener is called after each refresh with the new state value.
     */
    public void setStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateListener = onStateChangeListener;
    }

    /**
     * Inner runnable that calls refreshState on its outer layout.
     */
    final class ExpandRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExpandRunnable() {
        }

        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3560924)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3560924);
            } else {
                ExpandableLinearLayout.refreshState(ExpandableLinearLayout.this);
            }
        }
    }
}
