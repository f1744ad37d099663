/*
 * Presents an nvnetwork full-link timing model as a TimingStats by pure delegation, with no
 * calculation of its own. NvResponseAdapter builds one when a response carries a timing model and
 * hands it to the current RequestContext through setMetrics. The constructor rejects null, so the
 * getters can use the model directly.
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.dianping.nvnetwork.FullLinkIntervalModel;
import com.sankuai.meituan.retrofit2.ext.TimingStats;

/**
 * 网络性能指标包装类
 * 
 * 该类是对nvnetwork全链路耗时数据模型的包装，继承自{@link TimingStats}，
 * 将nvnetwork的性能数据转换为Retrofit2框架可识别的格式
 * 
 * 注意事项：
 * 1. 该类是对nvnetwork性能数据的轻量级包装，不进行额外计算
 * 2. 所有方法直接调用底层FullLinkIntervalModel的对应方法
 */
public final class TimingModelWrapper extends TimingStats {

    /**
     * 原始性能数据模型
     */
    public FullLinkIntervalModel model;

    /**
     * 构造函数
     * 
     * @param originModel nvnetwork的性能数据模型
     * @throws NullPointerException 如果originModel为null
     */
    public TimingModelWrapper(FullLinkIntervalModel originModel) {
        // Failing fast here keeps a null from surfacing later as an error in whichever getter is
        // called first.
        if (originModel == null) {
            throw new NullPointerException("originModel=null");
        }
        // Only the reference is stored, and model is a public field, so assigning another model
        // changes what every later getter returns.
        model = originModel;
    }

    /**
     * 获取平均延迟
     */
    @Override
    public final double getAverageLatency() {
        return model.getAverageLatency();
    }

    /**
     * 获取P50延迟
     */
    @Override
    public final double getP50Latency() {
        return model.getP50Latency();
    }

    /**
     * 获取P90延迟
     */
    @Override
    public final double getP90Latency() {
        return model.getP90Latency();
    }

    /**
     * 获取P99延迟
     */
    @Override
    public final double getP99Latency() {
        return model.getP99Latency();
    }

    /**
     * 获取最小延迟
     */
    @Override
    public final double getMinLatency() {
        return model.getMinLatency();
    }

    /**
     * 获取最大延迟
     */
    @Override
    public final double getMaxLatency() {
        return model.getMaxLatency();
    }

    /**
     * 获取吞吐量
     */
    @Override
    public final double getThroughput() {
        // Like the latency getters, throughput is read from the model on each call rather than
        // cached at construction.
        return model.getThroughput();
    }
}
