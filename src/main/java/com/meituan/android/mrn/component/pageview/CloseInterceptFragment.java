package com.meituan.android.mrn.component.pageview;

import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

/**
 * A fragment shown inside an MRN page view whose close the page can intercept: the handler is asked
 * before the fragment's container closes.
 */
public interface CloseInterceptFragment {

    void setOnFinishHandler(OnFinishHandler onFinishHandler);
}
