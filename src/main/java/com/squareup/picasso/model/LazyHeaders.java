/*
 * Deprecated type that passes its map of lists straight to superclass j. Its Builder extends j.a
 * and adds nothing of its own.
 */
package com.squareup.picasso.model;

import com.bumptech.glide.load.model.i;
import com.bumptech.glide.load.model.j;

import java.util.List;
import java.util.Map;

/**
 * This class is for DEPRECATE INTERFACE
 */
@Deprecated
public class LazyHeaders extends j {
	/**
	 * Package-private, so only code in this package can construct one directly.
	 */
	LazyHeaders(Map<String, List<i>> headers) {
		super(headers);
	}

	public static final class Builder extends j.a {
	}
}
