/*
 * Shows the privacy policy as a dialog. Agreeing marks the personal-recommendation first show,
 * dismisses the dialog and tells the host activity; disagreeing, pressing back or cancelling calls
 * exitApp. Two switches mirror stored settings: recommendation in NotifySettings and the
 * drarevel_oaid flag in the permission_instrumentation_state preferences. onResume pushes the
 * stored values into the switches. The separate listener classes route title, description and
 * switch events back through the static handle methods to the private handlers. Title and
 * description taps open the privacy settings page for RECOMMEND or ANONYMOUS_LABEL.
 */
package com.sankuai.movie.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.notify.NotifySettings;

/**
 * 隐私政策对话框Fragment
 */
public class PrivacyPolicyDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NotifySettings notifySettings;
    public SharedPreferences prefs;
    /**
     * Both switches stay null until onViewCreated binds them, which is why onResume checks them
     * before use.
     */
    public SwitchCompat recommendSwitch;
    public SwitchCompat labelSwitch;

    // 隐私政策同意回调接口
    public interface PolicyAgreementListener {
        /**
         * Implemented by a host activity that wants to hear about agreement; notifyPolicyAgreed
         * checks for it with instanceof.
         */
        void onAgreed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8953288)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8953288);
            return;
        }
        super.onCreate(savedInstanceState);
        // Read in onResume and written by setRecommendEnabled and the agree button, so it must be
        // set here before the view exists.
        notifySettings = NotifySettings.getInstance(MovieApplication.getAppContext());
        // This file and the key "drarevel_oaid" are shared by onResume and saveOaidEnabled; both
        // must keep matching.
        prefs = PrefsHelper.getPreferences("permission_instrumentation_state");
        // The style is applied in onCreate because setStyle only takes effect before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Object[] args = {manager, tag};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5383055)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5383055);
            return;
        }
        // super.show commits a normal transaction, which throws once the activity has saved its
        // state. The fallback adds the fragment with commitAllowingStateLoss so the dialog is
        // still added, though that transaction can be lost if state is later restored.
        try {
            super.show(manager, tag);
        } catch (Exception exc) {
            exc.printStackTrace();
            FragmentTransaction fgTransaction = manager.beginTransaction();
            fgTransaction.add(this, tag);
            fgTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11272921)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11272921);
            return;
        }
        super.onResume();
        // setChecked fires the switch listeners when the value changes, so syncing here writes the
        // stored value straight back through setRecommendEnabled or saveOaidEnabled.
        boolean enabled = notifySettings.isPersonalCommendEnabled();
        if (recommendSwitch != null) {
            recommendSwitch.setChecked(enabled);
        }
        // A missing drarevel_oaid key counts as enabled, so on first run the label switch shows as
        // on.
        boolean oaidEnabled = prefs.getBoolean("drarevel_oaid", true);
        if (labelSwitch != null) {
            labelSwitch.setChecked(oaidEnabled);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6513749)) {
            return (Dialog) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6513749);
        }
        // Overriding onBackPressed makes the back key run exitApp instead of cancelling the
        // dialog.
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                exitApp();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12860430)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12860430);
        }
        // attachToRoot is false because the DialogFragment adds the returned view to the dialog
        // itself.
        return inflater.inflate(R.layout.fragment_privacy_policy_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14184112)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14184112);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        
        // Listener setup runs here, after inflation and before onResume, so the switch fields are
        // set when onResume first reads them.
        initButtonClickListeners(view);
        initRecommendViews(view);
        initLabelViews(view);
    }
    
    /**
     * 初始化按钮点击监听器
     */
    private void initButtonClickListeners(View view) {
        view.findViewById(R.id.passport_policy_agree).setOnClickListener(v -> {
            notifySettings.markPersonalCommendFirstShow();
            // dismissAllowingStateLoss does not throw when the activity has already saved its
            // state, unlike dismiss.
            dismissAllowingStateLoss();
            notifyPolicyAgreed();
        });

        // Disagreeing takes the same exit path as back and cancel.
        view.findViewById(R.id.passport_policy_disagree).setOnClickListener(v -> exitApp());
        
        TextView textView = view.findViewById(R.id.passport_policy_first1);
        textView.setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }
    
    /**
     * 初始化推荐相关视图
     */
    private void initRecommendViews(View view) {
        View recommendTitle = view.findViewById(R.id.tv_recommend_title);
        recommendTitle.setOnClickListener(new RecommendTitleClickListener(this));
        
        View recommendDesc = view.findViewById(R.id.tv_recommend_desc);
        recommendDesc.setOnClickListener(new RecommendDescClickListener(this));

        recommendSwitch = view.findViewById(R.id.switch_recommend_btn);
        // Each listener object keeps a reference to this fragment and calls back through the
        // static handle methods.
        recommendSwitch.setOnCheckedChangeListener(new RecommendSwitchListener(this));
    }

    /**
     * 推荐标题点击处理
     */
    private void openRecommendPage(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3485609)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3485609);
            return;
        }
        // Title and description taps both open the same RECOMMEND settings page.
        openPrivacySetting("RECOMMEND", view);
    }

    /**
     * 推荐描述点击处理
     */
    private void openRecommendDetail(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13240390)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13240390);
            return;
        }
        openPrivacySetting("RECOMMEND", view);
    }

    /**
     * 推荐开关变化处理
     */
    private void setRecommendEnabled(CompoundButton button, boolean enabled) {
        // The boolean is boxed as byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] args = {button, enabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13547790)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13547790);
            return;
        }
        // Every change of the switch, including one made by setChecked in onResume, is written
        // straight to NotifySettings.
        notifySettings.setPersonalCommendEnabled(enabled);
    }
    
    /**
     * 初始化标签相关视图
     */
    private void initLabelViews(View view) {
        View labelTitle = view.findViewById(R.id.tv_label_title);
        labelTitle.setOnClickListener(new LabelTitleClickListener(this));

        View labelDesc = view.findViewById(R.id.tv_label_desc);
        labelDesc.setOnClickListener(new LabelDescClickListener(this));

        labelSwitch = view.findViewById(R.id.switch_label_btn);
        labelSwitch.setOnCheckedChangeListener(new LabelSwitchListener(this));
    }

    /**
     * 标签标题点击处理
     */
    private void openLabelPage(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9918244)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9918244);
            return;
        }
        // Label title and description taps both open the ANONYMOUS_LABEL settings page.
        openPrivacySetting("ANONYMOUS_LABEL", view);
    }

    /**
     * 标签描述点击处理
     */
    private void openLabelDetail(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2004267)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2004267);
            return;
        }
        openPrivacySetting("ANONYMOUS_LABEL", view);
    }

    /**
     * 标签开关变化处理
     */
    private void saveOaidEnabled(CompoundButton button, boolean enabled) {
        Object[] args = {button, enabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7529292)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7529292);
            return;
        }
        // commit writes the flag synchronously on the calling thread before returning.
        prefs.edit().putBoolean("drarevel_oaid", enabled).commit();
    }

    /**
     * 打开隐私设置页面
     */
    private void openPrivacySetting(String settingType, View view) {
        Object[] args = {settingType, view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 905081)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 905081);
            return;
        }
        // Builds a VIEW intent from MovieIntents.buildUri with the privacy/setting path and the
        // pair type and settingType, then starts it from the clicked view's context.
        Intent intent = new Intent("android.intent.action.VIEW",
                MovieIntents.buildUri("privacy/setting", new String[]{"type", settingType}));
        MovieIntents.startIntent(view.getContext(), intent);
    }

    /**
     * 通知隐私政策已同意
     */
    public final void notifyPolicyAgreed() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11821725)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11821725);
            return;
        }
        FragmentActivity activity = this.getActivity();
        // Only an activity that implements PolicyAgreementListener is told; with any other host,
        // or with none, agreeing just dismisses the dialog.
        if (activity != null && activity instanceof PolicyAgreementListener) {
            ((PolicyAgreementListener) activity).onAgreed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Object[] args = {dialog};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15196282)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15196282);
            return;
        }
        // Cancelling the dialog by any path leads to the same exit as disagreeing.
        exitApp();
    }

    /**
     * 退出应用
     */
    public final void exitApp() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11778245)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11778245);
            return;
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity; when the fragment is detached, nothing happens.
            activity.finishAffinity();
        }
    }

    // 供外部监听器类调用的入口
    public static void handleRecommendClick(PrivacyPolicyDialogFragment host, View view) {
        // These static entry points let the separate listener classes reach the private handlers;
        // each one only forwards to its instance method.
        host.openRecommendPage(view);
    }

    public static void handleRecommendToggle(PrivacyPolicyDialogFragment host, CompoundButton button, boolean enabled) {
        host.setRecommendEnabled(button, enabled);
    }

    public static void handleRecommendDescClick(PrivacyPolicyDialogFragment host, View view) {
        host.openRecommendDetail(view);
    }

    public static void handleLabelToggle(PrivacyPolicyDialogFragment host, CompoundButton button, boolean enabled) {
        host.saveOaidEnabled(button, enabled);
    }

    public static void handleLabelTitleClick(PrivacyPolicyDialogFragment host, View view) {
        host.openLabelPage(view);
    }

    public static void handleLabelDescClick(PrivacyPolicyDialogFragment host, View view) {
        host.openLabelDetail(view);
    }
}
