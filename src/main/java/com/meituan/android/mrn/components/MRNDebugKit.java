/*
 * Adds a draggable floating button to an MRN page so a tap opens the debug dialog, and removes it
 * again. showDebugKit picks a host ViewGroup (the fragment's content view when the switch allows
 * it, the base activity's content view, or else the window decor view). It passes that view, a
 * click listener and a label to addDebugKitView. The button is stored as a tag on the host
 * ViewGroup under R.id.mrn_dev_kit_tag_id, which keeps adding to one button per host and lets
 * removeDebugKitView find and detach it. The public entry points are synchronized on the class.
 */
package com.meituan.android.mrn.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.react.uimanager.PixelUtil;
import com.meituan.android.mrn.R;
import com.meituan.android.mrn.common.ContextProvider;
import com.meituan.android.mrn.common.MRNSwitchConfig;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.container.MRNHostContainer;
import com.meituan.android.mrn.container.MRNFragment;
import com.meituan.android.mrn.container.MRNPage;
import com.meituan.android.mrn.debug.DebugKitDialog;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MRNDebugKit {

    /**
     * Hook checked by PatchProxy at the top of each method in this class; a method runs its own
     * body only when PatchProxy.isSupport returns false, otherwise the call goes to
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized void showDebugKit(MRNPage page) {
        if (PatchProxy.isSupport(new Object[]{page}, null, changeQuickRedirect, true, "1f9767b70573f69fa1c0c98f580df29b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{page}, null, changeQuickRedirect, true, "1f9767b70573f69fa1c0c98f580df29b");
            return;
        }

        // 调试容器自身不展示调试入口
        if ("rn_mrn_mrn-debug".equals(page.getBundleName())) {
            return;
        }

        // The label defaults to MRN; when the bundle exists and its lockConfig reports locked, a
        // fixed character sequence is put in front of it.
        String tag = "MRN";
        MRNBundle bundle = page.getBundle();
        if (bundle != null) {
            if (bundle.lockConfig != null && bundle.lockConfig.isLocked()) {
                tag = "\uD83D\uDD12" + tag;
            }
        }
        MRNHostContainer container = page.getContainer();
        ViewGroup contentView;
        // A fragment host uses its own content view only while the switch is on; with it off, a
        // fragment falls through to the later branches.
        if (container instanceof MRNFragment && isDebugKitInFragmentEnabled()) {
            contentView = ((MRNFragment) container).getContentView();
        } else if (container instanceof MRNBaseActivity){
            contentView = ((MRNBaseActivity) container).getContentView();
        } else {
            contentView = (ViewGroup)page.getActivity().getWindow().getDecorView();
        }
        // The listener looks up the activity at click time rather than now, so a tap after the
        // page has lost its activity does nothing.
        addDebugKitView(contentView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "375a404207d5510834d5b449b4212173", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "375a404207d5510834d5b449b4212173");
                    return;
                }
                Activity activity = page.getActivity();
                if (activity == null) {
                    return;
                }
                DebugKitDialog.show(activity, page, null,
                        activity.getClass().getCanonicalName());
            }
        }, tag);
    }

    /**
     * Defaults to true, so the fragment content view is used unless the switch config turns it
     * off.
     */
    private static boolean isDebugKitInFragmentEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc62a0f87a5d9f110aeed4ce42da2de7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc62a0f87a5d9f110aeed4ce42da2de7");
        }
        return MRNSwitchConfig.getBoolean(ContextProvider.getContext(), "mrn_show_debug_kit_in_fragment", true);
    }

    public static synchronized void hideDebugKit(MRNPage page) {
        if (PatchProxy.isSupport(new Object[]{page}, null, changeQuickRedirect, true, "4f3fcaeb63dbb936884a92eaa9d6d7e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{page}, null, changeQuickRedirect, true, "4f3fcaeb63dbb936884a92eaa9d6d7e0");
            return;
        }
        Activity activity = page.getActivity();
        // The decor view is cleared only while the activity is not finishing.
        if (activity != null && !activity.isFinishing()) {
            removeDebugKitView((ViewGroup)activity.getWindow().getDecorView());
        }
        // Both the decor view and the container's content view are cleared because showDebugKit
        // may have attached to either; a host with no tagged button is left unchanged.
        MRNHostContainer container = page.getContainer();
        if (container instanceof MRNFragment) {
            removeDebugKitView(((MRNFragment) container).getContentView());
        } else if (container instanceof MRNBaseActivity) {
            removeDebugKitView(((MRNBaseActivity) container).getContentView());
        }
    }

    private static void removeDebugKitView(final ViewGroup contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, null, changeQuickRedirect, true, "2f7ffc61e4a93a6124da932681a05a44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, null, changeQuickRedirect, true, "2f7ffc61e4a93a6124da932681a05a44");
            return;
        }
        if (contentView == null) {
            return;
        }
        // The tag holds the button itself; clearing it after removal lets a later add build a
        // fresh button.
        View existedView = (View) contentView.getTag(R.id.mrn_dev_kit_tag_id);
        if (existedView != null) {
            contentView.removeView(existedView);
            contentView.setTag(R.id.mrn_dev_kit_tag_id, null);
        }
    }

    private static void addDebugKitView(final ViewGroup contentView, View.OnClickListener clickAction, String text) {
        if (PatchProxy.isSupport(new Object[]{contentView, clickAction, text}, null, changeQuickRedirect, true, "383f570f557948ebd552835e99aafc56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{contentView, clickAction, text}, null, changeQuickRedirect, true, "383f570f557948ebd552835e99aafc56");
            return;
        }
        if (contentView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            text = "MRN";
        }
        View existedView = (View) contentView.getTag(R.id.mrn_dev_kit_tag_id);
        // If a button is already tagged, the call returns, so the new listener and label are
        // dropped and the old button stays.
        if (existedView != null) {
            return;
        }
        // Only the right edge of the visible frame is used, to place the button from the right
        // side.
        Rect displayFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(displayFrame);
        int buttonSize = 0;
        int buttonX;
        // Sizes are converted from dp; at density 3, 60 dp gives 180 px and 90 dp gives 270 px. If
        // conversion throws, buttonSize stays 0 and buttonX falls back to 200 px.
        try {
            buttonSize = (int) PixelUtil.toPixelFromDIP(60.0F);
            buttonX = (int) PixelUtil.toPixelFromDIP(90.0F);
        } catch (Throwable t) {
            t.printStackTrace();
            buttonX = 200;
        }

        // buttonSize becomes the click slop, not the button's size, since the layout is
        // wrap_content.
        Button floatView = new FloatView(contentView.getContext(), buttonSize);
        floatView.setPadding(20, 20, 20, 20);
        floatView.setText(text);
        floatView.setTextColor(Color.GREEN);
        floatView.setBackgroundColor(Color.GRAY);
        floatView.getBackground().setAlpha(200);
        floatView.setId(R.id.mrn_dev_kit_tag_id);
        // With right = 1080 and buttonX = 270, the button starts at x = 810 and y = 180; after the
        // fallback, y is 0.
        floatView.setX(displayFrame.right - buttonX);
        floatView.setY(buttonSize);
        floatView.setOnClickListener(clickAction);
        contentView.setTag(R.id.mrn_dev_kit_tag_id, floatView);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.addView(floatView, lp);
    }

    /**
     * A Button that follows finger drags and fires its click on release only when the finger ended
     * within clickSlop of where it went down.
     */
    static class FloatView extends Button {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int clickSlop;
        public float downRawX;
        public float downRawY;
        public float startX;
        public float startY;
        public float moveRawX;
        public float moveRawY;

        public FloatView(Context context, int touchSlop) {
            super(context, null, 0);
            if (PatchProxy.isSupport(new Object[]{context, new Integer(touchSlop)}, this, changeQuickRedirect, false, "a0ddd3c7aade0950bfe2e109cc08d872", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, new Integer(touchSlop)}, this, changeQuickRedirect, false, "a0ddd3c7aade0950bfe2e109cc08d872");
                return;
            }
            this.clickSlop = touchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "e13040a0e086ba4cffef9a30a1ef1a6a", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "e13040a0e086ba4cffef9a30a1ef1a6a");
            }
            // Raw (screen) coordinates are used so that moving the view during the drag does not
            // change the measured finger offsets.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startX = getX();
                    startY = getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveRawX = event.getRawX();
                    moveRawY = event.getRawY();

                    // The finger's offset since ACTION_DOWN is added to the view's position at
                    // ACTION_DOWN, so the button follows the finger.
                    float newX = startX + (moveRawX - downRawX);
                    float newY = startY + (moveRawY - downRawY);

                    setX(newX);
                    setY(newY);
                    break;
                case MotionEvent.ACTION_UP:
                    float length = Math.abs(event.getRawX() - downRawX);
                    float height = Math.abs(event.getRawY() - downRawY);
                    // With a slop of 180, a release 50 px right and 30 px down counts as a tap; a
                    // release 200 px to the side leaves the button where it was dragged with no
                    // click.
                    if (length <= clickSlop && height <= clickSlop) {
                        performClick();
                    }

                    break;
            }
            // Returning true consumes the whole gesture, so clicks come only from the performClick
            // call above.
            return true;
        }
    }
}
