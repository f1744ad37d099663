// Stand-in for the maker's display-type SDK (com.sankuai.meituan.display): a host service that says how the app is displayed (1 = elder mode).
package com.sankuai.meituan.display;

public interface DisplayTypeProvider {
    int getDisplayType();
}
