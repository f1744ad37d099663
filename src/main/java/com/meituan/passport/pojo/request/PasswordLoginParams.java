/*
 * Builds the form fields for a password login from values held in ParamEncoder wrappers and read
 * through get(). The user is identified either by a login auth ticket or by an encrypted phone
 * number plus country code. The password is always added encrypted, along with extra parameters
 * from the dynamic login config. Callers check isValid before building, and clear wipes the held
 * values afterwards.
 */
package com.meituan.passport.pojo.request;

import com.meituan.passport.crypto.Encryptor;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.utils.LoginDynamicConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * 类 PasswordLoginParams 处理 密码登录 的请求参数
 */
public final class PasswordLoginParams extends BaseLoginParams {
    public ParamEncoder<String> loginAuthTicket;
    public ParamEncoder<Mobile> mobile;
    public ParamEncoder<String> password;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void addFieldMap(Map<String, Object> fieldMap) {
        if (PatchProxy.isSupport(new Object[]{fieldMap}, this, changeQuickRedirect, 8549913)) {
            PatchProxy.accessDispatch(new Object[]{fieldMap}, this, changeQuickRedirect, 8549913);
        } else {
            super.addFieldMap(fieldMap);
            // The ticket wins: when it is set, mobile is never read and may be null. Without a
            // ticket, mobile must be non-null, or get() on it fails.
            if (loginAuthTicket == null) {
                addField(fieldMap, "encryptUser", Encryptor.encryptUser(mobile.get().number));
                addField(fieldMap, "countryCode", mobile.get().countryCode);
            } else {
                addField(fieldMap, "login_auth_ticket", loginAuthTicket.get());
            }
            // This runs in both branches, so password must be non-null here, which is what isValid
            // checks first.
            addField(fieldMap, "pwd", Encryptor.encryptPassword(password.get()));
            addField(fieldMap, "extra_param", LoginDynamicConfig.getInstance().getExtraParam("pwd_login"));
        }
    }

    @Override
    public final void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10036379)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10036379);
            return;
        }
        // Each wrapper is null-checked because either identity source may be unset.
        if (mobile != null) {
            mobile.clear();
        }
        if (password != null) {
            password.clear();
        }
        if (loginAuthTicket != null) {
            loginAuthTicket.clear();
        }
    }

    @Override
    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5730510)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5730510);
        } else if (password == null) {
            return false;
        } else {
            // Needs the password plus at least one identity source. For example, password with a
            // ticket and no mobile passes, while password alone fails.
            return loginAuthTicket != null || mobile != null;
        }
    }

}
