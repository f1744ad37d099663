package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getNetworkStatus' request: the Meituan extras (_mt) carry the privacy scene token of the caller.
 */
@MsiSupport
public class GetNetworkStatusParam {
    public MtParam _mt;

    @MsiSupport
    public static class MtParam {
        public String sceneToken;
    }
}
