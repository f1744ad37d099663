// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the web link that sign-in pages open.
package com.meituan.passport.j;

public abstract class WebLinkProvider {
    public abstract String getWebUrl();
}
