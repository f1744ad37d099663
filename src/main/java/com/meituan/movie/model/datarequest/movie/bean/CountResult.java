/*
 * An empty class with no fields, methods or constructors.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class CountResult {
}
