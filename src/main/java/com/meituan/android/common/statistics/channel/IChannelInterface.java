/*
 * Joins four channel interfaces into one type and adds no members of its own.
 */
package com.meituan.android.common.statistics.channel;

public interface IChannelInterface extends IKNBInterface, IMMPInterface, IPrivateInterface, IPublicInterface {

}
