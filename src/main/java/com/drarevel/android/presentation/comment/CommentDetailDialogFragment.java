/*
 * Shows a short comment's detail screen in a bottom sheet that fills the screen. The framework
 * calls onCreateDialog, which builds the inner CommentDetailDialog; that dialog stretches its
 * window and sheet over the whole screen. onCreateView inflates a frame with a title and a close
 * button. onViewCreated then picks one of two detail fragments from the arguments, titles the
 * sheet to match and adds the fragment as a child, and onDestroyView removes it. currentFragment
 * links these steps and lets onDismiss ask the child to report before the sheet closes.
 */
package com.drarevel.android.presentation.comment;

import android.app.Dialog;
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

public class CommentDetailDialogFragment extends BottomSheetDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child detail fragment, null until onViewCreated runs; onDestroyView and onDismiss act on
     * this same instance.
     */
    public Fragment currentFragment;
    /**
     * Action bar height in pixels, 0 until onCreate resolves it from the theme.
     */
    public int actionBarHeight;
    /**
     * Set in onCreateView and written in onViewCreated, so it depends on that call order.
     */
    public TextView titleView;

    public CommentDetailDialogFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 266013)) {
            PatchProxy.accessDispatch(args, this, redirect, 266013);
            return;
        }
        actionBarHeight = 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The framework uses this dialog instead of a plain BottomSheetDialog, so the window and
        // sheet setup in CommentDetailDialog applies.
        return createDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15414537)) {
            PatchProxy.accessDispatch(args, this, redirect, 15414537);
            return;
        }
        super.onCreate(savedInstanceState);
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute; complexToDimensionPixelSize then converts
        // it to whole pixels with the current display metrics, e.g. 56dp at density 3.0 gives 168.
        getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
    }


    private CommentDetailDialog createDialog(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8662733)) {
            return (CommentDetailDialog) PatchProxy.accessDispatch(args, this, redirect, 8662733);
        }
        CommentDetailDialog dialog = new CommentDetailDialog(getActivity(), R.style.drarevel_mc_detail_theme);
        // Both the back press and a tap outside the sheet cancel it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15549990)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 15549990);
        }
        View inflate = inflater.inflate(R.layout.drarevel_mc_detial_dialog_fragment, container, false);
        // The root is inflated without being attached to container, so its params may be null;
        // MATCH_PARENT margin params are set in that case.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        if (layoutParams == null) {
            inflate.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        inflate.findViewById(R.id.mc_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss
                    // can throw once the host's state has been saved.
                    dismissAllowingStateLoss();
                }
        });
        titleView = inflate.findViewById(R.id.tv_dialog_title);
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Object[] args = {dialog};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4751513)) {
            PatchProxy.accessDispatch(args, this, redirect, 4751513);
            return;
        }
        // A child of either detail type reports before the sheet closes; an exception from that
        // report is printed, and super.onDismiss is then not reached.
        try {
            if (currentFragment != null) {
                if (currentFragment instanceof ShortCommentDetailFragment) {
                    ((ShortCommentDetailFragment) currentFragment).trackReportClick();
                }
                if (currentFragment instanceof ShortCommentDetailFragment2) {
                    ((ShortCommentDetailFragment2) currentFragment).reportDetailClick();
                }
            }
            super.onDismiss(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1406296)) {
            PatchProxy.accessDispatch(args, this, redirect, 1406296);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be non-null. The same Bundle is handed to the child, so pull_refresh is
        // forced to false for the child as well.
        arguments.putBoolean("pull_refresh", false);
        // A true from_topic_page selects ShortCommentDetailFragment2 with the first title; a
        // missing or false value selects ShortCommentDetailFragment with the second.
        if (arguments.getBoolean("from_topic_page", false)) {
            titleView.setText("内容详情");
            currentFragment = new ShortCommentDetailFragment2();
        } else {
            titleView.setText("短评详情");
            currentFragment = new ShortCommentDetailFragment();
        }
        currentFragment.setArguments(arguments);

        // commitAllowingStateLoss lets the add go through after state is saved; the add may then
        // be missing from that saved state.
        getChildFragmentManager().beginTransaction().add(R.id.mc_detail_content, currentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2910459)) {
            PatchProxy.accessDispatch(args, this, redirect, 2910459);
            return;
        }
        super.onDestroyView();
        // Removes the child added in onViewCreated so it does not outlive this view.
        getChildFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
    }

    /**
     * Bottom sheet dialog made to cover the full screen, with a transparent sheet container and
     * its content laid out under the status bar.
     */
    final class CommentDetailDialog extends BottomSheetDialog {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentDetailDialog(
                final Context context, final int theme) {
            super(context, theme);
            Object[] args = {CommentDetailDialogFragment.this, context, theme};
            ChangeQuickRedirect redirect = CommentDetailDialog.changeQuickRedirect;
            // A constructor must call super first, so the patch check can only follow it, and
            // there is no body left for a return to skip.
            if (PatchProxy.isSupport(args, this, redirect, 5482772)) {
                PatchProxy.accessDispatch(args, this, redirect, 5482772);
            }
        }

        @Override
        public final void onCreate(final Bundle savedInstanceState) {
            Object[] args = {savedInstanceState};
            ChangeQuickRedirect redirect = CommentDetailDialog.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 13787508)) {
                PatchProxy.accessDispatch(args, this, redirect, 13787508);
                return;
            }
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Only the owner's light status bar flag is carried over
                    int visibility = getOwnerActivity().getWindow().getDecorView().getSystemUiVisibility()
                            & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    // Because & binds tighter than |, the owner's flags are masked down to the
                    // light status bar bit before LAYOUT_STABLE and LAYOUT_FULLSCREEN are added,
                    // so content lays out beneath the status bar.
                    window.getDecorView().setSystemUiVisibility(visibility);
                    // Clearing the translucent flag and adding DRAWS_SYSTEM_BAR_BACKGROUNDS makes
                    // the window paint the status bar background itself.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                }
                // Runs on every API level and stretches the window in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

        @Override
        public final void setContentView(final View contentView) {
            Object[] args = {contentView};
            ChangeQuickRedirect redirect = CommentDetailDialog.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 127715)) {
                PatchProxy.accessDispatch(args, this, redirect, 127715);
                return;
            }
            super.setContentView(contentView);
            // After super.setContentView, the content's parent is the sheet container.
            // BottomSheetBehavior.from below throws unless that view's CoordinatorLayout params
            // carry a BottomSheetBehavior.
            View primaryContentView = (View) contentView.getParent();
            ViewGroup.LayoutParams layoutParams = primaryContentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            primaryContentView.setLayoutParams(layoutParams);
            // Transparent, so only the inflated content's own background shows.
            primaryContentView.setBackgroundColor(Color.TRANSPARENT);
            // A peek height equal to the screen height makes the collapsed sheet show in full, so
            // it opens at full height rather than partly.
            BottomSheetBehavior.from(primaryContentView)
                    .setPeekHeight(DimensionUtils.getScreenHeight());
        }
    }
}
