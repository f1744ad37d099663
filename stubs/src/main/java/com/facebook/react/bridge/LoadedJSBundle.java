// Stand-in for the maker's React Native fork's record of a JS script loaded into a catalyst instance (not in the React Native release): getName() is the script's name.
package com.facebook.react.bridge;

public class LoadedJSBundle {
    private final String name;

    public LoadedJSBundle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
