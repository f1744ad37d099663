package com.meituan.android.common.statistics.network;

/**
 * The statistics SDK's upload of its events; its callers see only the type of the server's answer.
 */
public class NetworkController {

    /**
     * The statistics server's answer to one upload, as its JSON body reads (the traffic count
     * measures it by its JSON form).
     */
    public static class RealResponse {
    }
}
