// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch, in its shrunk package `a`): the registry's match index, here the joined strings it is built from.
package com.airbnb.deeplinkdispatch.a;

public final class Utils {
    private Utils() {
    }

    public static Object readMatchIndexFromStrings(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
