// Stand-in for the deep-link dispatch library (com.airbnb.deeplinkdispatch, shrunk names): the registry's match index, here the joined strings it is built from.
package com.airbnb.deeplinkdispatch.a;

public final class c_2 {
    private c_2() {
    }

    public static Object a(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
