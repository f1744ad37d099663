/*
 * Holder for a single int channel id, with no other state.
 */
package com.drarevel.android.presentation.littlevideo.modle;

public class VideoChannelType {

    public int id;
}
