package com.sankuai.waimai.alita.core.base;

/**
 * Base of the SDK's process-wide managers, each of one kind of task T.
 */
public abstract class BaseManager<T> {
}
