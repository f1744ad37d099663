package com.drarevel.android.component.status;

/**
 * How a refresh treats the page: whether it loads anew, and whether it shows the loading status
 * while it does.
 */
public enum RefreshStatus {
    REFERSH__CHANGE_STATUS(true, true),
    REFRESH__NO_CHANGE_STATUS(true, false),
    NO_REFRESH__CHANGE_STATUS(false, true);

    public final boolean refresh;
    public final boolean changeStatus;

    RefreshStatus(boolean refresh, boolean changeStatus) {
        this.refresh = refresh;
        this.changeStatus = changeStatus;
    }
}
