package com.sankuai.android.share.bean;

/**
 * What a share update config may refresh; updateInfo holds one bit per type.
 */
public enum UpdateType {
    IMAGE(1),
    TRACE(2);

    public final int flag;

    UpdateType(int flag) {
        this.flag = flag;
    }

    public boolean enableUpdate(int updateInfo) {
        return (updateInfo & this.flag) != 0;
    }
}
