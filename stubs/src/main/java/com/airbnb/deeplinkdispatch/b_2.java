// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch, shrunk names): a registry of deep links, searched in order.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.List;

public class b_2 {
    private final List<d_2> entries;

    public b_2(List<d_2> entries, Object matchIndex, String[] pathSegmentReplacementKeys) {
        this.entries = entries;
    }

    public d_2 find(Uri uri) {
        for (d_2 entry : entries) {
            if (entry.match(uri) != null) {
                return entry;
            }
        }
        return null;
    }
}
