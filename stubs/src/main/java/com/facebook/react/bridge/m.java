// Stand-in for the maker's React Native fork's record of a JS script loaded into a catalyst instance (not in the React Native release; shrunk name `m`): a() is the script's name.
package com.facebook.react.bridge;

public class m {
    private final String name;

    public m(String name) {
        this.name = name;
    }

    public String a() {
        return name;
    }
}
