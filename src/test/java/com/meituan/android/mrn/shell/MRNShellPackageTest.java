package com.meituan.android.mrn.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.module.MRNExceptionsManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

// The shell package of an engine: its one native module, the JS exceptions manager, takes a JS
// error of a release engine (no developer support) without failing the call.
@RunWith(RobolectricTestRunner.class)
public class MRNShellPackageTest {

    @Test
    public void theExceptionsManagerOfAReleaseEngineTakesJsErrors() {
        MRNEngine engine = new MRNEngine();
        List<NativeModule> modules = new MRNShellPackage(engine)
                .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof MRNExceptionsManagerModule);
        MRNExceptionsManagerModule manager = (MRNExceptionsManagerModule) modules.get(0);
        assertEquals("ExceptionsManager", manager.getName());
        assertTrue(new MRNShellPackage(engine).createViewManagers(null).isEmpty());

        JavaOnlyMap frame = JavaOnlyMap.of("methodName", "render", "file", "index.js", "lineNumber", 12, "column", 3);
        // React Native's own manager throws here without a developer support manager
        manager.reportFatalException("undefined is not a function", JavaOnlyArray.of(frame), 1);
        manager.reportSoftException("warning", JavaOnlyArray.of(frame), 2);
        manager.reportException(JavaOnlyMap.of("message", "boom", "isFatal", true, "id", 3));
        manager.dismissRedbox();
    }
}
