package com.meituan.android.common.statistics.channel;

/**
 * One face of a statistics channel: the app's calls. A channel ({@link IChannelInterface}) offers all four;
 * nothing in the app calls a member through this type.
 */
public interface IPublicInterface {
}
