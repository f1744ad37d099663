/*
 * Sets up BindPhoneActivity's toolbar for whichever bind step the navigation has just reached, and
 * handles that toolbar's back and help clicks. The click listeners hand the step back to the
 * static handlers below, which all work on the one activity this listener holds. Each back handler
 * reports the back click with its own label. Then, if the matching retain flag is set, it shows a
 * confirm dialog with text for that step; otherwise it goes back.
 */
package com.meituan.passport.bindphone;

import android.view.View;

import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.sankuai.meituan.navigation.NavController;
import com.sankuai.meituan.navigation.Navigation;
import com.sankuai.meituan.navigation.common.NavDestination;

/**
 * BindPhoneActivity's navigation listener: rebinds the toolbar back button each time the
 * destination changes (its click listeners come back here with the step). Steps other than these
 * three keep whatever back handler was set before.
 */
final class BindPhoneNavigationListener implements NavController.OnNavigatedListener {
    final BindPhoneActivity activity;

    BindPhoneNavigationListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNavigated(NavController navigator, NavDestination step) {
        // The destination label is matched against each step's node name, then its tag; for
        // example "bind_dynamic_verify_fragment" gives BindDynamicVerify.
        final BindStep bindStep = BindStep.fromNodeName(step.getLabel().toString());
        switch (bindStep) {
            case BindDynamicVerify:
                activity.toolbar.setBackImage(R.drawable.passport_actionbar_back, new BindPhoneThirdClickListener(this, bindStep));
                break;
            case BindDynamic:
                activity.toolbar.setBackImage(R.drawable.passport_actionbar_back, new BindPhoneFirstClickListener(this, bindStep));
                break;
            case BindChinaMobile:
                activity.toolbar.setBackImage(R.drawable.passport_actionbar_back, new BindPhoneSecondClickListener(this, bindStep));
                break;
        }
        // The theme colors are applied on every navigation, after the back image has been set.
        activity.toolbar.setBackImageColor(Utils.getThemeColor(activity));
        activity.toolbar.setMenuTextColor(Utils.getThemeColor(activity));

        if (PassportUIConfig.isShowHelpMenu()) {
            // A help click listener supplied by the host takes the place of the built-in one,
            // which opens the help page for this step.
            if (PassportUIConfig.getHelpClickListener() != null) {
                activity.toolbar.setMenuText(R.string.passport_menu_help, PassportUIConfig.getHelpClickListener());
            } else {
                activity.toolbar.setMenuText(R.string.passport_menu_help, new BindPhoneFourthClickListener(this, bindStep));
            }
            // This runs only when the help menu is shown, after its text has been set.
            activity.refreshI18nMenu();
        }
    }

    static void onDynamicVerifyClick(BindPhoneNavigationListener host, BindStep bindStep, View v) {
        BindPhoneActivity activity = host.activity;
        activity.reportBack("短信绑定输入验证码");
        // Both SMS steps read showRetainOnBindDynamic, while the operator step reads
        // showRetainOnBack.
        if (activity.showRetainOnBindDynamic) {
            activity.showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content_v2),
                    Utils.getString(R.string.passport_bind_continue_wait_dynamic_code), bindStep);
        } else {
            // Going back from code entry moves up within the fragment container's navigation. The
            // other back handlers call onBackPressed instead.
            Navigation.findNavController(activity.fragmentContainer).navigateUp();
        }
    }

    static void onDynamicBindClick(BindPhoneNavigationListener host, BindStep bindStep, View v) {
        BindPhoneActivity activity = host.activity;
        activity.reportBack("短信绑定输入手机号");
        if (activity.showRetainOnBindDynamic) {
            activity.showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                    Utils.getString(R.string.passport_bind_continue_login), bindStep);
        } else {
            activity.onBackPressed();
        }
    }

    static void onOperatorBindClick(BindPhoneNavigationListener host, BindStep bindStep, View v) {
        BindPhoneActivity activity = host.activity;
        activity.reportBack("运营商绑定");
        if (activity.showRetainOnBack) {
            activity.showConfirmDialog(Utils.getString(R.string.passport_bind_phone_retain_dialog_content),
                    Utils.getString(R.string.passport_bind_continue_login), bindStep);
        } else {
            activity.onBackPressed();
        }
    }

    static void onChinaMobileClick(BindPhoneNavigationListener host, BindStep bindStep, View v) {
        BindPhoneActivity activity = host.activity;
        // The help page is given the step together with the name of the activity's login type.
        Utils.openHelpPage(activity, bindStep, BindPhoneBaseFragment.getLoginTypeName(activity.loginType));
    }
}
