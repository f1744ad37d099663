package com.sankuai.movie.community.ugchybrid.bridge;

public interface ShareListener {
    void onShare(String str);
}
