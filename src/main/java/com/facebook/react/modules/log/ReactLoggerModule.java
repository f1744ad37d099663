/*
 * Exposes page logging to JavaScript as the native module "NativeLogger". The two node-count
 * methods forward to the ReactPageManager singleton, which adds one to the count of the page on
 * top of its page stack and ignores the call when no page has been entered. getName() returns the
 * same NAME constant that the @ReactModule annotation uses.
 */
package com.facebook.react.modules.log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.log.ReactPageManager;
import com.facebook.react.log.ReactPageTracer;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = ReactLoggerModule.NAME)
public class ReactLoggerModule extends ReactContextBaseJavaModule {

    public ReactLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void logReactPageRenderCostTime(String reactPage, int costTime) {
        ReactPageTracer.getInstance().getTraceListener();
    }

    @ReactMethod
    public void incJSNodeCreatedCount() {
        ReactPageManager.sharedInstance().incJSNodeCreatedCount();
    }

    @ReactMethod
    public void incNativeNodeCreatedCount() {
        ReactPageManager.sharedInstance().incNativeNodeCreatedCount();
    }

    @Override
    public String getName() {
        return NAME;
    }

    public static final String NAME = "NativeLogger";
}
