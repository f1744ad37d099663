/*
 * Stateless singleton comparator that orders Keyframe2 values by ascending position;
 * Integer.compare avoids the overflow that subtracting two positions could cause.
 */
package com.drarevel.android.mrn.component.player;

import java.util.Comparator;

final class KeyframeComparator implements Comparator<MrnVideoPlayerView.Keyframe2> {
    static final KeyframeComparator INSTANCE = new KeyframeComparator();

    private KeyframeComparator() {
    }

    @Override
    public int compare(MrnVideoPlayerView.Keyframe2 left, MrnVideoPlayerView.Keyframe2 right) {
        return Integer.compare(left.position, right.position);
    }
}
