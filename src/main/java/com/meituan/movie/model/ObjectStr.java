package com.meituan.movie.model;

/**
 * A JSON member kept as its text; ObjectStrTypeAdapter reads and writes it.
 */
public class ObjectStr {
    public String mString;
}
