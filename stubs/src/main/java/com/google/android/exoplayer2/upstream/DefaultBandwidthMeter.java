// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which no registry serves in a fitting version: only the members the app calls; it keeps its state and renders nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
