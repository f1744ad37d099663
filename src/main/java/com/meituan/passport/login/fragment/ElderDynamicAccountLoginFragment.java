/*
 * Puts the dynamic account login screen on a separate elder layout and changes how status tips,
 * the send-to-mobile hint and action-text colors are shown. Each method first asks PatchProxy
 * whether a replacement is registered for its method id; if one is, the call goes there and the
 * local body is skipped. Otherwise the hint and color methods run the parent's version first and
 * then overwrite its text or color. showStatusTip picks the tip itself and sends the text through
 * showTip, which hides the tip view when the text is empty.
 */
package com.meituan.passport.login.fragment;

import android.text.TextUtils;
import android.view.View;

import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;

public class ElderDynamicAccountLoginFragment extends DynamicAccountLoginFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_elder_dynamiclogin;
    }

    @Override
    public final void showStatusTip(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8904042)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8904042);
        } else if (this.tipText == null) {
        } else {
            // Status code i picks the message. Code 1 shows the too-frequently text and code 2
            // shows an error or timeout text, depending on i2. Code 0, and any value other than 1
            // or 2, shows the auto sign-up tip when loginConfig.type is 3 and otherwise hides the
            // tip.
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (this.loginConfig.type == 3) {
                            showTip(getString(R.string.passport_auto_sign_up_tips));
                            // The color is set after showTip, so the visible tip uses this
                            // resource color instead of an earlier "#FF2D19".
                            this.tipText.setTextColor(Utils.getColor(getContext(), R.color.passport_black3));
                            return;
                        }
                        showTip("");
                    } else if (i2 == 121008) {
                        showTip(getString(R.string.passport_sms_code_error));
                        this.tipText.setTextColor(ColorUtils.parseColorOrDefault("#FF2D19", -16777216));
                    } else {
                        showTip(getString(R.string.passport_sms_code_timeout));
                        this.tipText.setTextColor(ColorUtils.parseColorOrDefault("#FF2D19", -16777216));
                    }
                } else {
                    showTip(getString(R.string.passport_elder_sms_send_too_frequently));
                    this.tipText.setTextColor(ColorUtils.parseColorOrDefault("#FF2D19", -16777216));
                }
            } else if (this.loginConfig.type == 3) {
                showTip(getString(R.string.passport_auto_sign_up_tips));
                this.tipText.setTextColor(Utils.getColor(getContext(), R.color.passport_black3));
            } else {
                showTip("");
            }
        }
    }

    private void showTip(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15479058)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15479058);
        } else if (this.tipText == null) {
        } else {
            // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view
            // instead of showing a blank line.
            if (TextUtils.isEmpty(str)) {
                this.tipText.setVisibility(View.GONE);
                return;
            }
            this.tipText.setVisibility(View.VISIBLE);
            this.tipText.setText(str);
        }
    }

    @Override
    public final void showSendToMobileHint(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3675987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3675987);
            return;
        }
        // The parent sets the hint first. For case 21 outside entrance type 32, that text is then
        // replaced with the elder string holding the phone number, so swapping these calls would
        // lose the replacement.
        super.showSendToMobileHint(i);
        if (i == 21 && getEntranceType() != 32) {
            this.mobileHintText.setText(getContext().getResources().getString(R.string.passport_elder_sms_will_send_to_mobile, getPhoneNumber()));
        }
    }

    @Override
    public final void updateHintColor(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8757066)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8757066);
            return;
        }
        // Only when i is 14 is the action text recolored to "#999999" after the parent's colors,
        // and only while the fragment is attached and the view exists.
        super.updateHintColor(i, i2);
        if (isAdded() && this.actionText != null && i == 14) {
            this.actionText.setTextColor(ColorUtils.parseColorOrDefault("#999999", -16777216));
        }
    }

    @Override
    public final void updateLinkColor(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8909514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8909514);
            return;
        }
        // Unlike updateHintColor, this recolors the action text after the parent whatever i is, as
        // long as the fragment is attached.
        super.updateLinkColor(i);
        if (isAdded() && this.actionText != null) {
            this.actionText.setTextColor(ColorUtils.parseColorOrDefault("#ff0A77F5", -16777216));
        }
    }
}
