/*
 * Shows a dialog with a top text, a middle button and a bottom text. The nested Builder puts the
 * non-empty texts into the arguments Bundle and passes the three click listeners straight to the
 * new instance's fields. onViewCreated reads the texts back from the arguments, fills the views
 * and wires the clicks. A click on the middle button or the bottom text runs its listener and then
 * dismisses, a click on the outer layout only dismisses, and a click on the top text runs its
 * listener without dismissing.
 */
package com.meituan.passport.mtui.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.mtui.R;
import com.meituan.passport.view.PassportButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 单按钮对话框：顶部文字、中间按钮、底部文字，点击按钮后关闭
 * 使用建造者模式用法如下：
 * SingleButtonDialog dialog = new SingleButtonDialog.Builder()
 * .setTopText("标题")
 * .setMiddleText("确定")
 * .setBottomText("这里是内容，呵呵哒")
 * .setMiddleClickListener(listener)
 * .build();
 * dialog.show(getFragmentManager(), tag);
 */
public class SingleButtonDialog extends DialogFragment {

    /**
     * Filled from the arguments in onViewCreated, not at construction; a key missing from the
     * arguments leaves the field as it was, which is null on a fresh instance.
     */
    public String topText;
    /**
     * Kept as a CharSequence rather than a String so the bottom text need not be plain; build
     * stores it with putCharSequence and onViewCreated casts it back.
     */
    public CharSequence bottomText;
    public String middleText;

    /**
     * Collects texts and listeners through setters that each return the same builder so calls
     * chain; nothing is checked until build.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String topText;
        public CharSequence bottomText;
        public String middleText;
        /**
         * No fluent setter in this builder writes this field, but being public it can be assigned
         * directly before build.
         */
        public View.OnClickListener topClickListener;
        public View.OnClickListener bottomClickListener;
        public View.OnClickListener middleClickListener;

        public final Builder setTopText(String topText) {
            this.topText = topText;
            return this;
        }

        public final Builder setMiddleText(String middleText) {
            this.middleText = middleText;
            return this;
        }

        public final Builder setBottomText(CharSequence bottomText) {
            this.bottomText = bottomText;
            return this;
        }


        public final Builder setBottomClickListener(View.OnClickListener listener) {
            this.bottomClickListener = listener;
            return this;
        }

        public final Builder setMiddleClickListener(View.OnClickListener listener) {
            this.middleClickListener = listener;
            return this;
        }


        /**
         * Each call creates a new dialog, so one builder can produce several. Example: topText
         * "A", middleText null and bottomText "" give a Bundle holding only txtTop, because the
         * empty and null texts are skipped.
         */
        public final SingleButtonDialog build() {
            // When PatchProxy.isSupport returns true, the dispatched result is returned and
            // nothing is built here; the same guard opens several methods and click handlers
            // below.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e94544cc023dcf958dee646b6bcdbc7", 4611686018427387904L)) {
                return (SingleButtonDialog) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e94544cc023dcf958dee646b6bcdbc7");
            }
            SingleButtonDialog dialog = new SingleButtonDialog();
            Bundle args = new Bundle();
            if (!TextUtils.isEmpty(topText)) {
                args.putString("txtTop", topText);
            }
            if (!TextUtils.isEmpty(middleText)) {
                args.putString("txtMiddle", middleText);
            }
            if (!TextUtils.isEmpty(bottomText)) {
                args.putCharSequence("txtBottom", bottomText);
            }

            // Texts go through the arguments, but listeners cannot go into a Bundle and live only
            // in fields. An instance the framework recreates from its arguments therefore has no
            // listeners, and its click handlers skip the callbacks.
            dialog.setArguments(args);
            dialog.setTopClickListener(topClickListener);
            dialog.setMiddleClickListener(middleClickListener);
            dialog.setBottomClickListener(bottomClickListener);
            return dialog;
        }
    }

    /**
     * Set by build or the public setters. A null listener means the click runs no callback, though
     * middle and bottom clicks still dismiss.
     */
    public View.OnClickListener topClickListener;
    public View.OnClickListener bottomClickListener;
    public View.OnClickListener middleClickListener;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6a261a6d9799a7f96c9028cc16a01e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6a261a6d9799a7f96c9028cc16a01e95");
            return;
        }
        super.onCreate(bundle);
        // setStyle runs in onCreate, before the dialog is created, so the PassportDialogFragment
        // theme applies to it.
        setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c64c99c15793e312b22cd58d65eb4dc1", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c64c99c15793e312b22cd58d65eb4dc1");
        }
        // attachToRoot is false because the DialogFragment places the returned view itself.
        return inflater.inflate(R.layout.passport_single_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0ab2a443bbd7527e4c3cf15ac0f8b5fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0ab2a443bbd7527e4c3cf15ac0f8b5fd");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Only keys present in the arguments overwrite the fields, and build left out empty texts,
        // so those fields keep their earlier values.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("txtTop")) {
                topText = (String) args.get("txtTop");
            }
            if (args.containsKey("txtBottom")) {
                bottomText = ((CharSequence) args.get("txtBottom"));
            }
            if (args.containsKey("txtMiddle")) {
                middleText = ((String) args.get("txtMiddle"));
            }
        }

        // These IDs must exist in passport_single_dialog, or the setText and listener calls below
        // throw NullPointerException.
        TextView txtTop = view.findViewById(R.id.txt_single_button_dialog_top);
        PassportButton btnMiddle = view.findViewById(R.id.btn_single_button_dialog_middle);
        TextView txtBottom = view.findViewById(R.id.txt_bottom_single_button_dialog_bottom);
        LinearLayout back = view.findViewById(R.id.ly_single_button_dialog);
        LinearLayout space = view.findViewById(R.id.ly_single_button_dialog_space);

        txtTop.setText(topText);
        btnMiddle.setText(middleText);
        txtBottom.setText(bottomText);
        // A tap on the outer background dismisses. dismissAllowingStateLoss is used so that a tap
        // arriving after state is saved does not throw.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "bfc1d8c03e00a3c03edc1eb89da8ad8b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "bfc1d8c03e00a3c03edc1eb89da8ad8b");
                } else {
                    dismissAllowingStateLoss();
                }
                // Every handler here reports the click to SensorsDataAutoTrackHelper after its own
                // work, on both the dispatched path and the normal path.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // consumes clicks so they do not reach the dismissing background
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A top-text click only calls topClickListener; unlike the middle button and bottom text,
        // it does not dismiss the dialog.
        txtTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b420631c322f5fc547173829f912efaf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b420631c322f5fc547173829f912efaf");
                } else if (topClickListener != null) {
                    topClickListener.onClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // PassportButton takes a ClickAction through setClickAction, not a plain OnClickListener.
        btnMiddle.setClickAction(new ClickAction() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "e954785913543b9945feb4125ba98fe6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "e954785913543b9945feb4125ba98fe6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The listener runs while the dialog is still showing. Dismissal follows whether
                // or not a listener is set.
                if (middleClickListener != null) {
                    middleClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        txtBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "25d63dd75efd85b3a44094099776540d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "25d63dd75efd85b3a44094099776540d");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Same order as the middle button: the optional listener runs first, then the
                // dialog dismisses.
                if (bottomClickListener != null) {
                    bottomClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        if (PatchProxy.isSupport(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, "f950f24bd036a10b83b839cc04ea7acd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, "f950f24bd036a10b83b839cc04ea7acd");
            return;
        }
        // super.show can throw, for example once state is saved. The fallback adds the fragment in
        // a new transaction and commits it allowing state loss. An exception from the fallback is not caught.
        try {
            super.show(fragmentManager, str);
        } catch (Exception e) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(this, str);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * These setters can stand in for the builder before show. A change made after onViewCreated
     * still takes effect, because each click handler reads the field at click time.
     */
    public final void setTopClickListener(View.OnClickListener onClickListener) {
        this.topClickListener = onClickListener;
    }

    public final void setBottomClickListener(View.OnClickListener onClickListener) {
        this.bottomClickListener = onClickListener;
    }

    public final void setMiddleClickListener(View.OnClickListener onClickListener) {
        this.middleClickListener = onClickListener;
    }


    /**
     * Static, so one value serves every instance; the dialog's PatchProxy checks pass it, while
     * the Builder has its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The base handling runs first, then the new hidden state is reported for tracking.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     */
    @Override
    public void onResume() {
        // Resume is reported only after the base onResume has finished.
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Forwards the hint to the base and reports it; unlike most methods above, there is no
        // PatchProxy guard here.
        super.setUserVisibleHint(visible);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, visible);
    }
}
