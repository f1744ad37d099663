/*
 * Supplies JavaScript integration tests with fixed native endpoints, registered as
 * IntegrationTestModule, that exercise each bridge calling style. The styles are a promise
 * resolve, a promise reject from a caught exception, an exception thrown straight out of the
 * method, success and error callbacks, a fire-and-forget call and a blocking synchronous call. The
 * methods share no state. Each builds a greeting from its string argument and either sends it back
 * through the bridge or prints it to standard output. As in the sibling modules, each method first
 * checks PatchProxy and delegates to PatchProxy.accessDispatch when a patch claims the call.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class IntegrationTestModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "IntegrationTestModule";
    public static ChangeQuickRedirect changeQuickRedirect;

    public IntegrationTestModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb7e69caf1055e50eb543cbeb501d8ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb7e69caf1055e50eb543cbeb501d8ac");
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e19e1bdb776a38ae63da1533d1f34d95", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e19e1bdb776a38ae63da1533d1f34d95");
        }
        return MODULE_NAME;
    }

    @ReactMethod
    public void testNativeModuleBridge(String str, Promise promise) {
        Object[] objArr = {str, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "89e9fbb7e62bb1277c4678c77afb9be2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "89e9fbb7e62bb1277c4678c77afb9be2");
            return;
        }
        try {
            promise.resolve(String.format("Hi %s, This is from NativeModule message", str));
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void testNativeModuleExceptionBridge(String str, Promise promise) {
        Object[] objArr = {str, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7db802ac590de1fa7e4131f48b0058c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7db802ac590de1fa7e4131f48b0058c1");
            return;
        }
        try {
            String str2 = String.format("Hi %s, This is from NativeModule message", str);
            // Deliberately out of bounds to exercise the exception path
            new ArrayList().get(3);
            // Never reached, because the line above always throws. The promise is therefore
            // rejected with that IndexOutOfBoundsException instead.
            promise.resolve(str2);
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void testMakeCrash() throws Exception {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted compared with the other methods: the throw happens when no patch
        // claims the call, and dispatch runs only when one does.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27003967d37e93dbefe122ae63e49a47", 4611686018427387904L)) {
            throw new Exception("devtester MRN 崩溃测试");
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27003967d37e93dbefe122ae63e49a47");
    }

    @ReactMethod
    public void testNativeModuleBridgeCallback(String str, Callback callback, Callback callback2) throws Exception {
        Object[] objArr = {str, callback, callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0cb0c6c84bfa7d3d79a60d8ff9d4687", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0cb0c6c84bfa7d3d79a60d8ff9d4687");
            return;
        }
        String str2 = "Hello " + str + " This is callback from NativeModule";
        if (!str.equals("error")) {
            callback.invoke(str2);
        } else {
            callback2.invoke("Hello This is callback error from NativeModule");
        }
    }

    @ReactMethod
    public void testNativeModuleBridgeNoCallback(String str) throws Exception {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6769def8c0dcb13c49aed50b837cf912", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6769def8c0dcb13c49aed50b837cf912");
            return;
        }
        String str2 = "Hello " + str + " This is from NativeModule NoCallback";
        System.out.println("这里找个跟NSlog等同的方法" + str2);
    }

    /**
     * A blocking synchronous method makes the JS caller wait until it returns; like the
     * no-callback variant, it only prints its greeting and hands back no value.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void testNativeModuleBridgeBlockingSync(String str) throws Exception {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "61ba792cec6c8732d1d287e01c9f93b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "61ba792cec6c8732d1d287e01c9f93b4");
            return;
        }
        String str2 = "Hello " + str + " This is Synchronous method";
        System.out.println("这里找个跟NSlog等同的方法" + str2);
    }
}
