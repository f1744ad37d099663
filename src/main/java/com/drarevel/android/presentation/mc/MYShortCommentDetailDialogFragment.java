/*
 * Shows a comment or topic detail screen as a full-height bottom sheet. onCreateDialog builds the
 * inner Dialog, whose onCreate stretches the window edge to edge and whose setContentView makes
 * the sheet fill the screen. onCreateView inflates a frame with a close button and a title, and
 * onViewCreated picks a child fragment from the arguments and adds it to that frame. When the
 * sheet closes, onDismiss tells the child through onClose, and onDestroyView removes the child.
 * Each method except the inner Dialog constructor returns early when PatchProxy reports a
 * redirect, and hands the call to PatchProxy instead.
 */
package com.drarevel.android.presentation.mc;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYShortCommentDetailDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument key read in onViewCreated: true selects the topic child, while absent or false
     * selects the short comment child.
     */
    public static final String KEY_FROM_TOPIC_PAGE = "from_topic_page";
    /**
     * Static redirect hook passed to every PatchProxy check in this class; the inner listener and
     * Dialog each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel height set in onCreate; it reads 0 until then.
     */
    public int actionbarHeight;
    /**
     * Child detail fragment created in onViewCreated, then notified in onDismiss and removed in
     * onDestroyView; it is null before the first view is created.
     */
    public Fragment fragment;
    public TextView tvDialogTitle;

    public MYShortCommentDetailDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3571bac503d96dcc317ea7a2837ad2e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3571bac503d96dcc317ea7a2837ad2e5");
            return;
        }
        this.actionbarHeight = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7e7dbc3c2e39b2339548b54eabf82343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7e7dbc3c2e39b2339548b54eabf82343");
            return;
        }
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        // Resolves a theme attribute, following references, then converts its packed dimension
        // into whole pixels using this display's metrics.
        getContext().getTheme().resolveAttribute(16843499, typedValue, true);
        this.actionbarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "509d84e56bb988d1d4b34976f6961408", 4611686018427387904L)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "509d84e56bb988d1d4b34976f6961408");
        }
        // The inner Dialog is used so that its onCreate and setContentView overrides can size the
        // sheet. Back presses and outside taps both cancel it, which leads to onDismiss.
        Dialog dialog = new Dialog(getActivity(), R.style.drarevel_mc_detail_theme);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3aa57f1a4fce1932d7e359e419478d3c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "3aa57f1a4fce1932d7e359e419478d3c");
        }
        View view = inflater.inflate(R.layout.drarevel_mc_detial_dialog_fragment, container, false);
        // With a null container, as is usual for dialog fragments, inflate leaves the view without
        // layout params, so match-parent ones are supplied here.
        if (((ViewGroup.MarginLayoutParams) view.getLayoutParams()) == null) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.findViewById(R.id.mc_detail_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a9b5fd64c6fa244307ea8a8fc58b95fe", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a9b5fd64c6fa244307ea8a8fc58b95fe");
                    return;
                }
                // dismissAllowingStateLoss lets the close button work even after the host has
                // saved its state; the dismissal is then not recorded in that saved state.
                MYShortCommentDetailDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        this.tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "39a7171d1f2756ea71278efbcd447f1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "39a7171d1f2756ea71278efbcd447f1a");
            return;
        }
        // The child is told first and the base dismiss runs second. If either onClose throws, the
        // exception is caught and printed, and super.onDismiss is skipped.
        try {
            if (this.fragment != null) {
                // The two checks are independent, so a child of neither type gets no callback.
                if (this.fragment instanceof MYShortCommentDetailFragment) {
                    ((MYShortCommentDetailFragment) this.fragment).onClose();
                }
                if (this.fragment instanceof MYTopicDetailFragment) {
                    ((MYTopicDetailFragment) this.fragment).onClose();
                }
            }
            super.onDismiss(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2e7635a3673ed0263b036d54b65d634d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "2e7635a3673ed0263b036d54b65d634d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();
        // This writes into the bundle from getArguments, and the same bundle is then given to the
        // child. The child therefore sees pull_refresh false whatever the caller passed.
        argument.putBoolean("pull_refresh", false);
        // Example: arguments with from_topic_page true give the topic title and a
        // MYTopicDetailFragment. A missing key defaults to false and gives the short comment
        // child.
        if (argument.getBoolean(KEY_FROM_TOPIC_PAGE, false)) {
            this.tvDialogTitle.setText("内容详情");
            this.fragment = new MYTopicDetailFragment();
        } else {
            this.tvDialogTitle.setText("短评详情");
            this.fragment = new MYShortCommentDetailFragment();
        }
        this.fragment.setArguments(argument);
        // The child is added through the child fragment manager into the frame inflated in
        // onCreateView, so its lifecycle follows this dialog fragment.
        getChildFragmentManager().beginTransaction().add(R.id.mc_detail_content, this.fragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e0f5d84d2436dc61267a66252c5b9f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e0f5d84d2436dc61267a66252c5b9f5");
            return;
        }
        super.onDestroyView();
        // Removes the child added in onViewCreated, so a recreated view gets one new child instead
        // of stacking another.
        getChildFragmentManager().beginTransaction().remove(this.fragment).commitAllowingStateLoss();
    }

    /**
     * Bottom sheet dialog whose window and sheet container are stretched to the full screen.
     */
    class Dialog extends BottomSheetDialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Dialog(Context context, int theme) {
            super(context, theme);
            // Dispatch comes after super because the superclass constructor must run first.
            // Nothing follows it, so no early return is needed.
            if (PatchProxy.isSupport(new Object[]{MYShortCommentDetailDialogFragment.this, context, new Integer(theme)}, this, changeQuickRedirect, false, "c4cc7d166f73c32c97656964a0d5591a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MYShortCommentDetailDialogFragment.this, context, new Integer(theme)}, this, changeQuickRedirect, false, "c4cc7d166f73c32c97656964a0d5591a");
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "42f46b6fe81012fd90951f6e359570d1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "42f46b6fe81012fd90951f6e359570d1");
                return;
            }
            super.onCreate(savedInstanceState);
            // Window setup runs after super.onCreate so that it acts on the window the superclass
            // has already prepared.
            Window window = getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // lay out behind the status bar, keeping the owner's light status bar flag
                    window.getDecorView().setSystemUiVisibility(1280 | (getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility() & 8192));
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(Integer.MIN_VALUE);
                }
                // -1 is MATCH_PARENT, so the window fills the screen in both directions instead of
                // wrapping its content.
                window.setLayout(-1, -1);
            }
        }

        @Override
        public void setContentView(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "314436a2edad87c630b6d516fa922ed2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "314436a2edad87c630b6d516fa922ed2");
                return;
            }
            super.setContentView(view);
            // The parent is the container that BottomSheetDialog wraps around the content view,
            // which is why BottomSheetBehavior.from can be applied to it below.
            View view2 = (View) view.getParent();
            ViewGroup.LayoutParams params = view2.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view2.setLayoutParams(params);
            // Transparent so that only the fragment's own layout is drawn, not the sheet's default
            // background.
            view2.setBackgroundColor(Color.TRANSPARENT);
            // The peek height equals the screen height, so the collapsed state already shows the
            // whole sheet. For example, on a 2000 px screen the sheet opens at 2000 px instead of
            // partway up.
            BottomSheetBehavior.from(view2).setPeekHeight(DimensionUtils.getScreenHeight());
        }
    }
}
