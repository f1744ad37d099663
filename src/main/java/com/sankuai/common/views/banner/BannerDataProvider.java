package com.sankuai.common.views.banner;

import java.util.List;

/**
 * Gives the pictures a banner shows.
 */
public interface BannerDataProvider<D extends BannerItem> {
    List<D> getData();
}
