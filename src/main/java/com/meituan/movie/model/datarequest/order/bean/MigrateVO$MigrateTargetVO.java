package com.meituan.movie.model.datarequest.order.bean;

/**
 * The state of the order that a seat order was moved to, with the texts that tell it, the mode of
 * the move and whether the source order was left unexchanged.
 */
public class MigrateVO$MigrateTargetVO {
    public int status;
    public String statusDesc;
    public String statusSubDesc;
    public int mode;
    public boolean sourceUnExchanged;

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusSubDesc() {
        return statusSubDesc;
    }

    public int getMode() {
        return mode;
    }

    public boolean isSourceUnExchanged() {
        return sourceUnExchanged;
    }
}
