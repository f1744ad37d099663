// Stand-in for the JS engine SDK: builds model objects decoded from archived JS data.
package com.dianping.jscore.model;

public interface DecodingFactory<T> {
    T createInstance();

    T[] createArray(int count);
}
