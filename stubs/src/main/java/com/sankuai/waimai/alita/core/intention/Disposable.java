// Stand-in for the Alita on-device intention SDK: ends a subscription.
package com.sankuai.waimai.alita.core.intention;

public interface Disposable {
    void dispose();
}
