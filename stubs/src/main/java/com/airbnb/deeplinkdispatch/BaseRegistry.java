// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch): a registry of deep links, searched in order.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.List;

public class BaseRegistry {
    private final List<DeepLinkEntry> entries;

    public BaseRegistry(List<DeepLinkEntry> entries, Object matchIndex, String[] pathSegmentReplacementKeys) {
        this.entries = entries;
    }

    public DeepLinkEntry find(Uri uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.match(uri) != null) {
                return entry;
            }
        }
        return null;
    }
}
