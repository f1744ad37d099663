// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the app's third-party sign-in ids (QQ app id and the QQ, WeChat and network-identity names).
package com.meituan.passport.j;

public abstract class ThirdPartyIdsProvider {
    public abstract String getQQAppId();

    public abstract String c();

    public abstract String d();

    public abstract String e();
}
