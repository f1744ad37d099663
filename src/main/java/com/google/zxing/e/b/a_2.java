package com.google.zxing.e.b;

/**
 * Holds two byte arrays that belong together.
 */
final class a_2 {

    private final byte[] a;
    private final byte[] b;


    /**
     * Keeps the given arrays themselves, so a() and b() return the same instances the caller
     * passed in.
     */
    a_2(byte[] first, byte[] second) {
      this.a = first;
      this.b = second;
    }

    public final byte[] a() {
      return a;
    }

    public final byte[] b() {
      return b;
    }

}
