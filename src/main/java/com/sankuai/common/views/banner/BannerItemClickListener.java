package com.sankuai.common.views.banner;

/**
 * Hears a tap on a banner picture.
 */
public interface BannerItemClickListener<D extends BannerItem> {
    void onItemClick(D item, int position);
}
