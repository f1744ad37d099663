// Stand-in for the maker's Picasso cache SDK (com.dianping.picassocache): the page scripts and script groups kept on the device, held in memory.
package com.dianping.picassocache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PicassoCache {
    public static final PicassoCache instance = new PicassoCache();

    private final Map<String, JsCacheEntry> scripts = new LinkedHashMap<>();
    private final Map<String, String[]> groups = new LinkedHashMap<>();

    private PicassoCache() {
    }

    public synchronized void putJs(JsCacheEntry entry) {
        scripts.put(entry.name, entry);
    }

    public synchronized void putGroup(String groupName, String[] files) {
        groups.put(groupName, files.clone());
    }

    public synchronized ArrayList<String> getJsNames() {
        return new ArrayList<>(scripts.keySet());
    }

    public synchronized ArrayList<String> getGroupNames() {
        return new ArrayList<>(groups.keySet());
    }

    /** The cached script of that name, or null. */
    public synchronized JsCacheEntry getJs(String name) {
        return scripts.get(name);
    }

    /** Removes the script when the cached one has that version. */
    public synchronized void deleteJs(String name, String version) {
        JsCacheEntry entry = scripts.get(name);
        if (entry != null && (version == null || version.equals(entry.version))) {
            scripts.remove(name);
        }
    }

    /** The script names of the group, or null when no such group is cached. */
    public synchronized String[] getGroupFiles(String groupName) {
        String[] files = groups.get(groupName);
        return files == null ? null : files.clone();
    }

    public synchronized void deleteGroup(String groupName) {
        groups.remove(groupName);
    }

    public synchronized void clear() {
        scripts.clear();
        groups.clear();
    }
}
