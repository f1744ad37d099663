package com.meituan.msc.jse.bridge;

import org.json.JSONArray;

/**
 * Calls a method of a JS module with the given arguments.
 */
public interface JSFunctionCaller {

    /**
     * All arguments for the JS method travel as a single JSONArray.
     */
    void callFunction(
            String moduleName,
            String methodName,
            JSONArray arguments);
}
