package com.squareup.picasso.model;

public class PicassoConfig {
	private static final String TAG = "PicassoConfig";

	/**
	 * 200 MB is 209715200 bytes. It is also the upper bound accepted by diskCacheSize.
	 */
	private int mDiskCacheSize = 200 * 1024 * 1024;

	public int getDiskCacheSize() {
		return mDiskCacheSize;
	}

	public static class Builder {
		private PicassoConfig mConfig = new PicassoConfig();

		/**
		 * set the disk cache size for Picasso; sizes outside (0, 200 MB] are ignored
		 */
		public Builder diskCacheSize(int size) {
			if(size <= 200 * 1024 * 1024 && size > 0) {
				mConfig.mDiskCacheSize = size;
			}
			return this;
		}

		public PicassoConfig build() {
			// Returns the builder's own instance, so later builder calls still change an already
			// built config.
			return mConfig;
		}
	}
}
