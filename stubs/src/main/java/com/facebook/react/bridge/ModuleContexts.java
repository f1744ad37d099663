// Stand-in for the maker's React Native fork's public ReactContextBaseJavaModule.getReactApplicationContext() (React Native 0.61.5 keeps it protected): the module's React context.
package com.facebook.react.bridge;

public final class ModuleContexts {

    private ModuleContexts() {
    }

    public static ReactApplicationContext of(ReactContextBaseJavaModule module) {
        return module.getReactApplicationContext();
    }
}
