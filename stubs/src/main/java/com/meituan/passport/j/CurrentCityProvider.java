// Stand-in for the maker's passport SDK provider hooks (com.meituan.passport.j): the current city id.
package com.meituan.passport.j;

public abstract class CurrentCityProvider {
    public abstract int getCityId();
}
