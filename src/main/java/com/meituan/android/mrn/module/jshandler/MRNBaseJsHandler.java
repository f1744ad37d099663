package com.meituan.android.mrn.module.jshandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;

/**
 * Base of MRN's own web bridge handlers ("mrn.*" methods, which the service table lists under
 * BaseJsHandler): the page's call, its answer and its signature work as for every bridge handler.
 */
public abstract class MRNBaseJsHandler extends BaseJsHandler {
}
