package com.drarevel.android.presentation.liveroom.roomutil.commondef;

/**
 * One anchor of a room whose stream MLVBLiveRoom shows in a remote view.
 */
public class AnchorInfo {
}
