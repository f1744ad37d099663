package com.sankuai.netlimiter.limiter;

import com.sankuai.netlimiter.NetLimiter;
import com.sankuai.netlimiter.core.Base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口限制基类{@link Interceptor}
 */
public abstract class AbstractLimitInterceptor extends Base {

    public AbstractLimitInterceptor() {
        NetLimiter.addCallback(this);
    }

    @Override
    public final void handle(Base parent) {
        this.setDelegate((AbstractLimitInterceptor) parent);
    }

    /**
     * @param parent 设置上一个{@link Interceptor}
     */
    private void setDelegate(AbstractLimitInterceptor parent) {
        this.parent = parent;
    }

    public abstract Response limitedProceed(Interceptor.Chain chain, Request request) throws IOException;

}
