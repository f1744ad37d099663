// Stand-in for the maker's city/location SDK (com.sankuai.meituan.b): a located city, of which a() is the id.
package com.sankuai.meituan.b;

public abstract class a_2 {
    public abstract long a();
}
