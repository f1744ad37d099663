package com.meituan.android.common.utils.mtguard.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reads the answer of a security report: true when the answer (or the failure) was handled.
 */
public interface IResponseParser {
    boolean onResponse(Response response);

    boolean onError(Call call, IOException e);
}
