package com.drarevel.android.videoplayer.rcv;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves playback between list items: RecyclerViewPlayerHelper calls it with the holder that
 * should play now and the one that played before (either may be null).
 */
public interface HolderSwitcher<VH extends RecyclerView.ViewHolder> {

    void onHolderSwitch(VH next, VH previous);
}
