package com.drarevel.android.presentation.liveroom.roomutil.commondef;

/**
 * Shared definitions of MLVBLiveRoom.
 */
public class MLVBCommonDef {

    /**
     * How setCustomInfo changes a room's custom field.
     */
    public enum CustomFieldOp {
    }
}
