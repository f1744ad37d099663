// Stand-in for the maker's request SDK (com.sankuai.model): the signed-in user that requests send.
package com.sankuai.model;

public interface AccountProvider {
    String getToken();

    long getUserId();
}
