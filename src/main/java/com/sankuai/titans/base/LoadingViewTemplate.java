package com.sankuai.titans.base;

import com.sankuai.titans.protocol.webcompat.elements.ILoadingViewTemplate;

/**
 * Base of the loading views that a container adapter supplies.
 */
public abstract class LoadingViewTemplate implements ILoadingViewTemplate {
}
