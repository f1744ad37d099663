package com.meituan.android.risk.mtretrofit;

/**
 * The request channels that the risk interceptors guard.
 */
public final class RiskTypes {
    private RiskTypes() {
    }

    public enum RiskType {
        MT,
        MAPI
    }
}
