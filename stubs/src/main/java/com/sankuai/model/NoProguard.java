// Stand-in for the maker's request SDK (com.sankuai.model): marker for classes kept by name.
package com.sankuai.model;

public @interface NoProguard {
}
