// Stand-in for the maker's net singleton SDK (com.meituan.android.c): the located city; there is no location SDK here, so there is none (null).
package com.meituan.android.c;

import com.sankuai.meituan.b.City;

public final class CityProvider {
    private CityProvider() {
    }

    public static City getLocatedCity() {
        return null;
    }
}
