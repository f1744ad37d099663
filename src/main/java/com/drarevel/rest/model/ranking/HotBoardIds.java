package com.drarevel.rest.model.ranking;

/**
 * 接口类，提供热门榜单类型id
 */
public interface HotBoardIds {

    /**
     * 最受期待榜单
     */
    int HIGH_WISH = 21;

    /**
     * 评分最高榜单
     */
    int HIGH_SCORE = 22;

    /**
     * 热门预告榜
     */
    int HOT_TRAILER = 23;

}
