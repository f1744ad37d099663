package com.sankuai.android.share.keymodule;

/**
 * Base of the channels that ShareChannelFactory creates; each channel performs its own share.
 */
public abstract class BaseShareChannel implements ShareChannel {
}
