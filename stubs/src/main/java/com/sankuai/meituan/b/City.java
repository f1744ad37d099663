// Stand-in for the maker's city/location SDK (com.sankuai.meituan.b): a located city, of which getId() is the id.
package com.sankuai.meituan.b;

public abstract class City {
    public abstract long getId();
}
