/*
 * Defines one step of a handler chain: each step receives a payload whose JSON it can read, plus
 * the module callback.
 */
package com.meituan.android.mrn.network;

import com.meituan.android.mrn.module.callback.ModuleCallback;

import org.json.JSONObject;

/**
 * 链式处理器, 由{@link HandlerChain}按顺序调用
 */
public interface ChainHandler {

    void handle(final ChainPayload chainPayload, final ModuleCallback moduleCallback);

    interface ChainPayload {

        /**
         * @return get the param
         */
        JSONObject getJson();

    }

}
