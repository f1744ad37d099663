/*
 * Holds three callback slots of one type; each stays null until its setter runs or its public
 * field is assigned directly, and a later set replaces the earlier value.
 */
package com.sankuai.meituan.mtlive.core;

public final class CallbackHolder {
    public EmptyHonorOnErrorFunc primary;
    public EmptyHonorOnErrorFunc secondary;
    public EmptyHonorOnErrorFunc tertiary;

    public final void setPrimary(EmptyHonorOnErrorFunc primary) {
        this.primary = primary;
    }

    public final void setSecondary(EmptyHonorOnErrorFunc secondary) {
        this.secondary = secondary;
    }

    public final void setTertiary(EmptyHonorOnErrorFunc tertiary) {
        this.tertiary = tertiary;
    }
}
