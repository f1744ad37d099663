package com.sankuai.titans.protocol.services;

/**
 * An activity that gives the web page it hosts its container adapter.
 */
public interface IContainerProvider {
    IContainerAdapter getIContainerAdapter();
}
