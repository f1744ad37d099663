/*
 * Shows a confirm/cancel dialog whose title, message, button texts, image, compact padding and
 * confirm-button colour come from an arguments Bundle that Builder fills. Builder.build puts only
 * non-empty texts and a set image into the Bundle, and passes the click listeners straight to the
 * instance. onViewCreated reads the Bundle back, supplies default button texts, and binds
 * everything to the passport_dialog layout. Each button runs its listener if one is set, then
 * dismisses the dialog. Listeners live only in fields, so a dialog the system recreates from its
 * arguments keeps its texts but loses its click handlers.
 */
package com.meituan.passport.mtui.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.passport.mtui.R;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CommonDialog extends DialogFragment {
    /**
     * Patch hook: a matching patch takes over a guarded method and its body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View.OnClickListener cancelListener;
    public View.OnClickListener confirmListener;
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    /**
     * Drawable resource id. Both 0 and -1 mean no image.
     */
    public int imageRes;
    /**
     * When true, onViewCreated adds extra padding around the warning background.
     */
    public boolean small;
    /**
     * Sets how strongly the confirm button is shown: 1 or 2 greys its text, and any other value
     * keeps the layout's colour.
     */
    public int expect;

    public CommonDialog() {
        super();
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed38f03687bb5d0dbecc93fe293d92f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed38f03687bb5d0dbecc93fe293d92f9");
            return;
        }
        // With these defaults, a dialog created without arguments has normal padding and normal
        // confirm text. imageRes stays 0, which hides the image.
        small = false;
        expect = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "97ff663cbc94657d44abed2fda84f538", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "97ff663cbc94657d44abed2fda84f538");
            return;
        }
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, "696a24f3c5852f5f4df7f678882ae6a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, "696a24f3c5852f5f4df7f678882ae6a7");
            return;
        }
        // If super.show throws, for example because the host has already saved its state, the
        // fragment is added by a transaction committed with state loss allowed, so the dialog
        // still appears.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction mTransaction;
            mTransaction = manager.beginTransaction();
            mTransaction.add(this, tag);
            mTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 设置 取消 的点击事件
     */
    public final void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 设置 确定 的点击事件
     */
    public final void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "1c00e1bb9cce0e733d8bf48b8b5a761d", 4611686018427387904L)) {
            return(View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "1c00e1bb9cce0e733d8bf48b8b5a761d");
        } else {
            // Inflated without attaching to the container, because DialogFragment places the view
            // in its own window.
            return inflater.inflate(R.layout.passport_dialog, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8654d70470065763fd84df794d3d274b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "8654d70470065763fd84df794d3d274b");
            // Even when a patch handles the body, view-creation tracking still runs.
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        } else {
            super.onViewCreated(view, savedInstanceState);


            // Without arguments, every field keeps its current value. The button texts stay null
            // and show as empty, since the defaults below are applied only here.
            if (getArguments() != null) {
                Bundle bundle = getArguments();
                if (bundle.containsKey("message")) {
                    message = bundle.getString("message");
                }
                // Missing keys fall back to the passport_continue and passport_cancel strings.
                // Builder leaves a key out whenever its text was null or empty.
                if (bundle.containsKey("continueButtonText")) {
                    confirmText = bundle.getString("continueButtonText", getString(R.string.passport_continue));
                } else {
                    confirmText = getString(R.string.passport_continue);
                }
                if (bundle.containsKey("cancelButtonText")) {
                    cancelText = bundle.getString("cancelButtonText", getString(R.string.passport_cancel));
                } else {
                    cancelText = getString(R.string.passport_cancel);
                }
                // Without the key, imageRes keeps its field value, 0 by constructor, which hides
                // the image.
                if (bundle.containsKey("imageRes")) {
                    imageRes = bundle.getInt("imageRes", -1);
                }
                if (bundle.containsKey("title")) {
                    title = bundle.getString("title", null);
                }
                // build always writes Small and Expect, so these defaults matter only for
                // arguments built some other way.
                small = bundle.getBoolean("Small", false);
                expect=bundle.getInt("Expect",0);
            }

            if (small) {

                // Pads the background by 50dp left and right and 105dp top and bottom, each
                // converted through Utils.dip2px, which shrinks the visible dialog.
                view.findViewById(R.id.passport_warning_bg).setPadding(Utils.dip2px(getContext(), 50f), Utils.dip2px(getContext(), 105f), Utils.dip2px(getContext(), 50f), Utils.dip2px(getContext(), 105f));
            }

            TextView confirmTextView;

            TextView tvMessage = view.findViewById(R.id.passport_warning_message);
            tvMessage.setText(message);
            // setBreakStrategy exists only from API 23; the value 0 selects the simple line-break
            // strategy.
            if (Build.VERSION.SDK_INT >= 23) {
                tvMessage.setBreakStrategy(0);
            }
            TextView cancelTextView = view.findViewById(R.id.passport_warning_cancel);
            cancelTextView.setText(cancelText);
            // Clicks go through onCancelClick, so the listener runs before the dialog is
            // dismissed.
            cancelTextView.setOnClickListener(v -> onCancelClick(v));

            confirmTextView = view.findViewById(R.id.passport_warning_agree);

            // Values 1 and 2 both set the confirm text to #999999; every other value leaves the
            // layout's colour unchanged.
            if (expect == 1) {//弱化确认按钮
                confirmTextView.setTextColor(Color.parseColor("#999999"));
            } else if (expect == 2) {//弱化确认按钮
                confirmTextView.setTextColor(Color.parseColor("#999999"));
            }
            confirmTextView.setText(confirmText);
            confirmTextView.setOnClickListener(v -> onConfirmClick(v));

            ImageView imageView = view.findViewById(R.id.passport_warning_image);
            // Both -1, Builder's unset value, and 0, the constructor default, hide the image.
            if (imageRes != -1 && imageRes != 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(imageRes);
            } else {
                imageView.setVisibility(View.GONE);
            }
            TextView tvTitle = view.findViewById(R.id.passport_warning_title);
            // A null or empty title hides the title view entirely instead of leaving a blank line.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }

            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }
    }

    public final void onCancelClick(View v){
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c7326ae531788cd45c1f63305ac9ff03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c7326ae531788cd45c1f63305ac9ff03");
            return;
        } else {
            // A null listener still dismisses, so a button without a listener simply closes the
            // dialog.
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
            dismissAllowingStateLoss();
        }
    }

    public final void onConfirmClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "9569c3755ea9fbb240859f2f68d3fc7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "9569c3755ea9fbb240859f2f68d3fc7b");
            return;
        } else {
            // Same order as cancel: the listener runs while the dialog is still attached, and it
            // is dismissed afterwards with state loss allowed.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismissAllowingStateLoss();
        }
    }

    /**
     * Collects settings that only build reads. title, imageRes, small and expect have no setters
     * and are set through the public fields.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;
        public String title;
        public String message;
        public String confirmText;
        public String cancelText;
        public int imageRes;
        public boolean small;
        public int expect;


        /**
         * 设置 内容
         */
        public final Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        /**
         * 设置 确定 的文字显示
         */
        public final Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * 设置 取消 的文字显示
         */
        public final Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * 设置 确定 的点击事件
         */
        public final Builder setConfirmListener(View.OnClickListener l) {
            this.confirmListener = l;
            return this;
        }

        /**
         * 设置 取消 的点击事件
         */
        public final Builder setCancelListener(View.OnClickListener l) {
            this.cancelListener = l;
            return this;
        }

        public final CommonDialog build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cc90d8e49fd15352c2dfd227dc7e63f", 4611686018427387904L)) {
                return(CommonDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cc90d8e49fd15352c2dfd227dc7e63f");
            }
            CommonDialog dialog = new CommonDialog();

            Bundle bundle = new Bundle();

            // Empty texts are left out of the Bundle, so the dialog falls back: the message stays
            // null and each button gets its default string.
            if (!TextUtils.isEmpty(message)) {
                bundle.putString("message", message);
            }

            if (!TextUtils.isEmpty(confirmText)) {
                bundle.putString("continueButtonText", confirmText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                bundle.putString("cancelButtonText", cancelText);
            }

            // Only -1 counts as unset here. A value of 0 is still passed on, and the dialog later
            // treats it as no image.
            if (imageRes != -1) {
                bundle.putInt("imageRes", imageRes);
            }

            if (!TextUtils.isEmpty(title)) {
                bundle.putString("title", title);
            }

            // Always written, so the dialog receives the Builder's values, false and 0 unless
            // changed.
            bundle.putBoolean("Small",small);
            bundle.putInt("Expect",expect);

            dialog.setArguments(bundle);

            // Listeners are set on the instance rather than in the Bundle, so they belong only to
            // this object.
            dialog.setConfirmListener(confirmListener);
            dialog.setCancelListener(cancelListener);

            return dialog;
        }

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42dd22a37ef4c38950a6f0651e588831", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42dd22a37ef4c38950a6f0651e588831");
                return;
            } else {
                // -1 marks no image, so build leaves imageRes out of the arguments.
                imageRes = -1;
                small = false;
                expect = 0;
            }
        }
    }

    /**
     * These lifecycle overrides have no patch check; each calls super first and then reports the
     * change to SensorsDataAutoTrackHelper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
