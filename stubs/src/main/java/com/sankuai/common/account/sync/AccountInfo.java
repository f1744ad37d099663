// Stand-in for the maker's account-sync SDK (com.sankuai.common.account.sync): one signed-in account offered by another app (its name, and its details kept as a JSON string).
package com.sankuai.common.account.sync;

public class AccountInfo {
    private String appName;
    private String accountInfo;

    public AccountInfo() {
    }

    public AccountInfo(String appName, String accountInfo) {
        this.appName = appName;
        this.accountInfo = accountInfo;
    }

    public String getAppName() {
        return appName;
    }

    public String getAccountInfo() {
        return accountInfo;
    }
}
