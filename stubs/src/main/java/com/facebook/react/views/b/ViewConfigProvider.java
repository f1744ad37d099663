// Stand-in for the maker's React Native fork's config provider of its views (not in the React Native release): b() is whether the text views' rich text is on.
package com.facebook.react.views.b;

public interface ViewConfigProvider {
    boolean b();
}
