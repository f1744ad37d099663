package com.sankuai.movie.knb2.container;

import com.sankuai.titans.protocol.services.IContainerAdapter;

/**
 * The container adapter of WebActivity's pages: a plain container with a title bar.
 */
public class WebContainerAdapter extends IContainerAdapter {
}
