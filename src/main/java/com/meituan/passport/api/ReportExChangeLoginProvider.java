package com.meituan.passport.api;

import com.meituan.passport.pojo.User;

/** A host service, found through the service loader, told when the signed-in account is switched. */
public interface ReportExChangeLoginProvider {
    void reportExChangeableUserLogin(User currentUser, User user);

    void isLoginMonitor(String interfaceName);

    void fetchUserAndLogin(String userId);
}
