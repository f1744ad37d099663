/*
 * A toolbar that holds back and share buttons and a TitleSwitchView inside a MotionLayout. Each
 * constructor inflates the layout, finds the child views and sizes the MotionLayout to the status
 * bar height plus a 48 dp bar. setProgress drives the bar's motion and switches the title between
 * its start and end states. setTitles fills in the texts and routes the two buttons to
 * toolbarClickListener, which may be assigned before or after that call.
 */
package com.drarevel.android.presentation.mc.topic.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.topic.statusbar.StatusBarUtil;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitleSwitchBarView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MotionLayout motionLayout;
    public TitleSwitchView titleSwitch;
    public ImageView backButton;
    public ImageView shareButton;
    /**
     * Read at click time rather than when the listeners are attached, so it can be set at any
     * point; while it is null, clicks do nothing.
     */
    public ToolbarClickListener toolbarClickListener;

    /**
     * All three constructors share initView unless a patch takes over the call.
     */
    public TitleSwitchBarView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8234474)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8234474);
        } else {
            initView(context);
        }
    }

    public TitleSwitchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10488639)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10488639);
        } else {
            initView(context);
        }
    }

    public TitleSwitchBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 2495612)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 2495612);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8316694)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8316694);
            return;
        }
        // Passing true attaches the inflated children to this view, which lets findViews locate
        // them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_view_title_switch_bar, this, true);
        findViews();
        adjustToolbarHeight(context);
    }

    private void findViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7395028)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7395028);
            return;
        }
        motionLayout = findViewById(R.id.motion);
        titleSwitch = findViewById(R.id.view_title_switch);
        backButton = findViewById(R.id.iv_toolbar_back);
        shareButton = findViewById(R.id.iv_toolbar_share);
        setOnClickListener(null);
    }

    /**
     * Adds the status bar height to 48 dp converted by DimensionUtils.dpToPx. For example, a
     * status bar of 72 pixels and a converted bar of 144 pixels give 216. The value is written
     * into the MotionLayout's existing layout params object.
     */
    private void adjustToolbarHeight(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5942970)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5942970);
            return;
        }
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        int toolbarHeight = DimensionUtils.dpToPx(48.0F);

        ViewGroup.LayoutParams layoutParams = motionLayout.getLayoutParams();
        layoutParams.height = statusBarHeight + toolbarHeight;
    }

    /**
     * The button listeners are attached here and not in the constructor, so the buttons do nothing
     * until titles have been set.
     */
    public final void setTitles(String title, String subtitle) {
        if (PatchProxy.isSupport(new Object[]{title, subtitle}, this, changeQuickRedirect, 9838107)) {
            PatchProxy.accessDispatch(new Object[]{title, subtitle}, this, changeQuickRedirect, 9838107);
            return;
        }
        titleSwitch.setTitles(title, subtitle);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (toolbarClickListener != null) {
                    toolbarClickListener.onBackClick();
                }
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (toolbarClickListener != null) {
                    toolbarClickListener.onShareClick();
                }
            }
        });
    }

    /**
     * The motion layout takes the progress directly. Only values strictly above 1.0 switch the
     * title to its end state, so 1.2 gives the end state while 1.0 or 0.5 give the start state. A
     * null progress fails when it is unboxed.
     */
    public void setProgress(Float progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, 9798268)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, 9798268);
            return;
        }
        motionLayout.setProgress(progress);
        // Past the end of the bar's motion the title switches to its end state
        if(progress>1.0F){
            titleSwitch.transitionToEnd();
        }else {
            titleSwitch.transitionToStart();
        }
    }


    public void setToolbarClickListener(ToolbarClickListener toolbarClickListener) {
        this.toolbarClickListener = toolbarClickListener;
    }

    /**
     * Receives the back and share taps, routed here from the listeners that setTitles attaches.
     */
    public interface ToolbarClickListener {
        void onBackClick();

        void onShareClick();
    }
}
