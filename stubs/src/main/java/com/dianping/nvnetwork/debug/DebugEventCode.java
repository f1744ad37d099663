// Stand-in for the network SDK's debug event codes (the SDK's debug package is not in the first commit).
package com.dianping.nvnetwork.debug;

public enum DebugEventCode {
    NV_DEBUG_EVENT_CODE_SHARK_CIP_REQUEST_COUNT_ADD,
    NV_DEBUG_EVENT_CODE_SHARK_HTTP_REQUEST_COUNT_ADD,
    NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED,
    NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_REMOVED,
    NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_INFO_CHANGE
}
