/*
 * Supplies an array of JavaCallback objects and an array of function names.
 */
package com.meituan.msc.jse.bridge;

public interface JavaFunctionsInterface {

    JavaCallback[] getFunctions();

    String[] getFunctionNames();
}
