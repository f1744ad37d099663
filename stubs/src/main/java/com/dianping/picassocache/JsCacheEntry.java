// Stand-in for the maker's Picasso cache SDK (com.dianping.picassocache): one cached page script, its name, version and text.
package com.dianping.picassocache;

public class JsCacheEntry {
    public final String name;
    public final String version;
    public final String content;

    public JsCacheEntry(String name, String version, String content) {
        this.name = name;
        this.version = version;
        this.content = content;
    }
}
