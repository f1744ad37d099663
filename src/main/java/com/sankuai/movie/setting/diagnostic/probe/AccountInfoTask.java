/*
 * Records the current user id and two DeviceInfo2 fields in the task log and always reports
 * success, so it adds context to the report rather than testing anything. It is created as
 * critical whatever the critical argument says.
 */
package com.sankuai.movie.setting.diagnostic.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.setting.diagnostic.model.TaskConfig;

public final class AccountInfoTask extends DiagnosticTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AccountInfoTask(String name, TaskConfig config, boolean critical) {
        super(name, config, true);
        if (PatchProxy.isSupport(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 9643233)) {
            PatchProxy.accessDispatch(new Object[]{name, config, new Byte((byte) 1)}, this, changeQuickRedirect, 9643233);
        }
    }

    @Override
    public final boolean check() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15124991)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15124991));
        }

        AccountService accountService = AccountService.getInstance();

        // account info
        boolean loginState = accountService != null && accountService.isLoggedIn();
        // A missing AccountService or a logged-out user gives -1, so the log always has a UserId
        // line. getUserId is only called when loginState is true, which also keeps it off a null
        // service.
        long userId = loginState ? accountService.getUserId() : -1L;
        log.append("UserId:" + userId);

        // device id
        log.append("\nDeviceId:" + DeviceInfo2.imei);

        // push token
        log.append("\npushToken:" + DeviceInfo2.processName);

        return true;
    }
}
