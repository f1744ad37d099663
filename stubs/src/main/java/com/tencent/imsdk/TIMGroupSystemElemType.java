// Stand-in for the Tencent IM SDK's group system message kinds (outside SDK, not served by a registry): the kinds the live room reads.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE,
    TIM_GROUP_SYSTEM_CUSTOM_INFO
}
