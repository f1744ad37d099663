// Stand-in for the Tencent IM SDK's message element kinds (outside SDK, not served by a registry): the kinds the live room reads.
package com.tencent.imsdk;

public enum TIMElemType {
    Custom,
    GroupTips,
    GroupSystem
}
