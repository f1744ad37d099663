package com.dianping.dataservice;

/**
 * A response of the data service: the data that it carries.
 */
public interface EmptyHonorOnErrorFunc {
    Object getFirst();
}
