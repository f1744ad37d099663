// Stand-in for the Alita on-device intention SDK: the registration of one business (name, config, filters).
package com.sankuai.waimai.alita.platform.config;

public class BusinessBuilder {
    private String biz;
    private BizConfig bizConfig;
    private FilterConfig filterConfig;

    public static BusinessBuilder create() {
        return new BusinessBuilder();
    }

    public BusinessBuilder setBiz(String biz) {
        this.biz = biz;
        return this;
    }

    public BusinessBuilder setBizConfig(BizConfig bizConfig) {
        this.bizConfig = bizConfig;
        return this;
    }

    public BusinessBuilder setFilterConfig(FilterConfig filterConfig) {
        this.filterConfig = filterConfig;
        return this;
    }

    public String getBiz() {
        return biz;
    }

    public BizConfig getBizConfig() {
        return bizConfig;
    }

    public FilterConfig getFilterConfig() {
        return filterConfig;
    }
}
