package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.order.GetGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.model.Request;
import com.sankuai.movie.base.BaseAsyncTask;

/**
 * Asks the server for a group order after its payment.
 */
public class OrderAccess {

    /**
     * The order request carries the signed-in user's token itself, so token only names whose
     * order is asked for.
     */
    public OrderRequest requestOrder(String token, String orderId) {
        return new OrderRequest(orderId);
    }

    /**
     * One run of the request; the callback hears it on the main thread.
     */
    public static final class OrderRequest {
        private final String orderId;
        private RequestCallback<GroupOrder> callback;

        OrderRequest(String orderId) {
            this.orderId = orderId;
        }

        public OrderRequest setCallback(RequestCallback<GroupOrder> callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            new BaseAsyncTask<GroupOrder>() {
                @Override
                public GroupOrder loadData() throws Exception {
                    return new GetGroupOrderDetailRequest(Long.parseLong(orderId)).execute(Request.Origin.NET);
                }

                @Override
                public void onStart() {
                    if (callback != null) {
                        callback.start();
                    }
                }

                @Override
                public void onSuccess(GroupOrder result) {
                    if (callback != null) {
                        callback.done(result);
                    }
                }

                @Override
                public void onException(Exception exception) {
                    if (callback != null) {
                        callback.error(exception, false);
                    }
                }
            }.execute();
        }
    }
}
