/*
 * Exposes the registered ChainHandler instances both as a collection and as a map keyed by string.
 */
package com.meituan.android.mrn.network;

import java.util.Collection;
import java.util.Map;

public interface InstanceRegistry {

    Collection<ChainHandler> getInstances();

    Map<String, ChainHandler> getInstanceMap();
}
