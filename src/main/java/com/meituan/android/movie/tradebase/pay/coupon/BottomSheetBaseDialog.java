/*
 * Material bottom-sheet dialog base. The constructor inflates a shared layout (title bar, scroll
 * view, content frame and confirm bar), inserts the subclass view from createContentView, and
 * wires the right and confirm buttons to dismiss. onCreate then calls the subclass's initContent,
 * takes the sheet behavior from the window, and styles the window. After the first layout it pads
 * the scroll view by the title and confirm bar heights. It then clamps the content height between
 * 40% and 85% of screen height and uses that value as both layout height and peek height. Most
 * methods first ask PatchProxy and, when a patch applies, dispatch to it instead of running their
 * body.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.subscriptions.CompositeSubscription;

public abstract class BottomSheetBaseDialog extends BottomSheetDialog {
    /**
     * Static hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Computed once at class load as 85% of screen height, truncated to int; a 2000 px screen
     * gives 1700.
     */
    public static final int MAX_HEIGHT = ((int) (((float) DimensionUtils.getScreenHeight()) * 0.85f));
    /**
     * 40% of screen height by the same rule; a 2000 px screen gives 800. No sheet is set shorter
     * than this.
     */
    public static final int MIN_HEIGHT = ((int) (((float) DimensionUtils.getScreenHeight()) * 0.4f));
    public View bottomSheetView;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public View confirmContainer;
    /**
     * Created in the constructor. Nothing in this class adds to it or clears it.
     */
    public CompositeSubscription subscriptions;
    public View contentParent;
    public Context context;
    public FrameLayout contentLayout;
    public View titleContainer;
    public TextView titleView;
    public View rightButton;
    public TextView leftButton;
    public TextView confirmView;
    public NestedScrollView scrollView;

    public abstract View createContentView();

    public abstract void initContent();

    /**
     * If a patch handles this constructor, it returns before any field below is set, and they stay
     * null.
     */
    private BottomSheetBaseDialog(Context context, int i) {
        super(context, i);
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = Integer.valueOf(i);
        ChangeQuickRedirect changeQuickRedirect = BottomSheetBaseDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6310054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6310054);
            return;
        }
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        // setContentView must come first, because each findViewById below searches the layout it
        // installs.
        setContentView(R.layout.movie_dialog_base_bottom_sheetdialog);
        this.contentParent = findViewById(R.id.dialog_content_parent);
        this.scrollView = (NestedScrollView) findViewById(R.id.dialog_scrollview);
        this.contentLayout = (FrameLayout) findViewById(R.id.dialog_content);
        this.titleContainer = findViewById(R.id.dialog_title_container);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.rightButton = findViewById(R.id.dialog_right_btn);
        this.leftButton = (TextView) findViewById(R.id.dialog_left_btn);
        // The left button stays hidden unless a subclass shows it again.
        this.leftButton.setVisibility(View.GONE);
        this.contentLayout = (FrameLayout) findViewById(R.id.dialog_content);
        this.confirmContainer = findViewById(R.id.dialog_confirm_container);
        this.confirmView = (TextView) findViewById(R.id.dialog_confirm_tv);
        // This calls the subclass hook from inside the base constructor, before the subclass
        // constructor body runs, so an override must not rely on its own fields.
        // CouponListDialog's override only reads context, which is assigned earlier here.
        this.contentLayout.addView(createContentView());
        // By default both buttons only dismiss. CouponListDialog replaces this right-button
        // listener in initContent with one that logs a click first.
        this.rightButton.setOnClickListener(new SheetCloseClickListener(this));
        this.confirmView.setOnClickListener(new SheetConfirmClickListener(this));
    }

    /**
     * The style goes to the private constructor. The patch check here runs only after that
     * constructor has already built every view.
     */
    public BottomSheetBaseDialog(Context context) {
        this(context, R.style.movie_bottom_sheet_dialog2);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = BottomSheetBaseDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6237363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6237363);
        }
    }

    /**
     * Private, so subclasses cannot change it: the confirm text always just dismisses the dialog.
     */
    private void onConfirmClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2453111)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2453111);
        } else {
            dismiss();
        }
    }

    private void onRightButtonClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 326981)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 326981);
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 4947923)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 4947923);
            return;
        }
        super.onCreate(bundle);
        // initContent runs after construction has finished, so fields a subclass sets in its
        // constructor are available. It also runs before the sheet behavior is looked up.
        initContent();
        Window window = getWindow();
        if (window != null) {
            // design_bottom_sheet is the container BottomSheetDialog wraps the content in.
            // bottomSheetBehavior is assigned only when a window exists.
            this.bottomSheetView = window.getDecorView().findViewById(R.id.design_bottom_sheet);
            this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottomSheetView);
            setupWindow(window);
        }
        // Each time the dialog is shown, the scroll position is reset to the top.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                BottomSheetBaseDialog.this.scrollView.scrollTo(0, 0);
            }
        });
        // Waits for the first global layout, when child sizes are known. The listener removes
        // itself right away, so the padding and height are applied only once.
        this.contentParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                BottomSheetBaseDialog.this.contentParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Insets the scrolled content by the title container's measured height at the top
                // and by the confirm container's height at the bottom.
                BottomSheetBaseDialog.this.scrollView.setPadding(BottomSheetBaseDialog.this.scrollView.getPaddingLeft(), BottomSheetBaseDialog.this.titleContainer.getMeasuredHeight(), BottomSheetBaseDialog.this.scrollView.getPaddingRight(), BottomSheetBaseDialog.this.confirmContainer.getHeight());
                // Posted so that contentParent's height is read after the layout pass caused by
                // the new padding.
                BottomSheetBaseDialog.this.scrollView.post(new Runnable() {
                    @Override
                    public final void run() {
                        // Example with a 2000 px screen (MIN 800, MAX 1700): a measured 500
                        // becomes 800, 1200 is kept, and 1900 becomes 1700.
                        int height = BottomSheetBaseDialog.this.contentParent.getHeight();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BottomSheetBaseDialog.this.contentParent.getLayoutParams();
                        // Keep the sheet height between MIN_HEIGHT and MAX_HEIGHT.
                        if (height <= BottomSheetBaseDialog.MIN_HEIGHT) {
                            height = BottomSheetBaseDialog.MIN_HEIGHT;
                        } else if (height <= BottomSheetBaseDialog.MIN_HEIGHT || height >= BottomSheetBaseDialog.MAX_HEIGHT) {
                            height = BottomSheetBaseDialog.MAX_HEIGHT;
                        }
                        if (height == 0) {
                            height = BottomSheetBaseDialog.MIN_HEIGHT;
                        }
                        // The clamped height is used both as the content height and as the peek
                        // height, so the collapsed sheet shows the whole content area.
                        layoutParams.height = height;
                        BottomSheetBaseDialog.this.contentParent.setLayoutParams(layoutParams);
                        BottomSheetBaseDialog.this.bottomSheetBehavior.setPeekHeight(height);
                    }
                });
            }
        });
    }

    private void setupWindow(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, this, changeQuickRedirect, 2303874)) {
            PatchProxy.accessDispatch(new Object[]{window}, this, changeQuickRedirect, 2303874);
            return;
        }
        // -1 is the ARGB int for opaque white.
        WindowInsetsUtils.setNavigationBarColor(window, -1);
        WindowInsetsUtils.applyBottomInsetPadding(window, this.confirmContainer, true);
    }

    // Entry point for SheetCloseClickListener.
    public static void handleRightClick(BottomSheetBaseDialog dialog, View view) {
        dialog.onRightButtonClick(view);
    }

    // Entry point for SheetConfirmClickListener.
    public static void handleConfirmClick(BottomSheetBaseDialog dialog, View view) {
        dialog.onConfirmClick(view);
    }
}
