/*
 * Response type carrying a SimpleMsg, adding getMsg to NullOnErrorFunc.
 */
package com.dianping.dataservice.mapi;

import com.dianping.dataservice.http.NullOnErrorFunc;
import com.dianping.model.SimpleMsg;

public interface MApiMessage extends NullOnErrorFunc {
    SimpleMsg getMsg();
}
