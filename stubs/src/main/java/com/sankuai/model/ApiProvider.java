// Stand-in for the maker's request SDK (com.sankuai.model): maps an API name to its base URL.
package com.sankuai.model;

public interface ApiProvider {
    String get(String name);
}
