package com.sankuai.meituan.mapfoundation.horn;

/**
 * 针对Horn的listener进行二次封装，屏蔽其他信息
 *
 */
public interface CloudConfigListener {

    /**
     * 获取最新config成功
     * @param newApolloConfig 更新后的config
     */
    void cloudConfig(String newApolloConfig);

}
