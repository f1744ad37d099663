package com.meituan.android.common.locate.mtbf.spec;

/**
 * A way of sending a report: request sends the data and answers the response, whose success tells
 * whether the report went through.
 */
public interface NetworkStrategy<Data, Response extends NetworkStrategy.NetworkResponse> {
    Response request(Data data);

    interface NetworkResponse {
        boolean success();
    }
}
