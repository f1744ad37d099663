/*
 * Empty marker interface: it declares no methods, so implementing it adds no behavior.
 */
package com.meituan.android.mrn.container;

public interface BaseMovieDetailFragment {
}
