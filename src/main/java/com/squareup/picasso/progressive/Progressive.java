/*
 * Keeps a registry from an image id to the ImageView that should show it and the cache Key it was
 * requested with, and pushes decoded bitmaps to that view. The static registration methods
 * delegate to one lazily created ImageProgressiveListener. A loader registers a view with
 * addProgressiveEntity and then calls updateBitmap with each new bitmap; a call with finish set
 * drops the registration. getKey on the listener returns the Key registered for an id.
 */
package com.squareup.picasso.progressive;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Key;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 类功能：获得一个它的实例并设置图片监听器
 */
public class Progressive {
	/**
	 * The holder is initialised on first use, and JVM class initialisation makes creating the
	 * single listener thread-safe.
	 */
	static class InstanceHolder {
		private static ImageProgressiveListener instance = new ImageProgressiveListener();

		private InstanceHolder() {
		}
	}

	public static ProgressiveListener getInstance(){
		return InstanceHolder.instance;
	}
	/**
	 * 生成一个缓存key
	 * @param id 资源标识
	 * @param imageWidth 图片宽度
	 * @param imageHeight 图片高度
	 * @param modifyTime 资源修改时间
	 * @param cropScaleType 资源裁剪方式
	 * @param imageAlpha 图片透明方式
	 * @param memoryPolicy 缓存到内存的方式
	 */
	public static Key getKey(String id, int imageWidth,  int imageHeight, long modifyTime, int cropScaleType, int imageAlpha, boolean progressive, boolean cacheToDisk, int memoryPolicy, boolean needCacheToRam) {
		// The arguments pass unchanged into a new ProgressiveKey.
		return new ProgressiveKey(id, imageWidth, imageHeight, modifyTime, cropScaleType, imageAlpha, progressive, cacheToDisk, memoryPolicy, needCacheToRam);
	}
	/**
	 * 添加监听器
	 * @param url 图片网络路径
	 * @param key 添加图片缓存key
	 * @param imageView 需要更新图片的控件
	 */
	public static void addProgressiveEntity(String url, Key key, ImageView imageView) {
		InstanceHolder.instance.addProgressiveEntity(url, key, imageView);
	}
	/**
	 * 回收监听器资源
	 * @param url 图片的地址，作为key
	 */
	public static void removeProgressiveEntity(String url) {
		InstanceHolder.instance.removeProgressiveEntity(url);
	}

	/** 图片更新监听接口 */
	public interface ProgressiveListener {
		/** 图片获得回调 */
		void updateBitmap(String id, Bitmap bitmap, int width, boolean finish);

		Key getKey(String id);
	}

	static final class ProgressiveEntity {
		/** 图片控件 */
		WeakReference<ImageView> imageViewRef;
		/** 控件渐进加载的缓存key */
		Key progressiveKey;

		/**
		 * @param key 资源缓存key
		 * @param imageView  图片控件
		 */
		ProgressiveEntity(Key key, ImageView imageView) {
			progressiveKey = key;
			// A weak reference keeps the registry from holding a view alive after nothing else
			// uses it.
			imageViewRef = new WeakReference<>(imageView);
		}
	}

	/** 类功能：滚动加载Bitmap更新管理器 */
	final static class ImageProgressiveListener implements ProgressiveListener {
		/**
		 * Ids are held weakly, so an entry can vanish once no other strong reference to the id
		 * string remains; every access synchronizes on this listener.
		 */
		private WeakHashMap<String, ProgressiveEntity> progressiveListenerMap = new WeakHashMap<>();
		private ImageProgressiveListener() {
		}
		@Override
		public final void updateBitmap(String id, final Bitmap bitmap, int width, boolean finish) {
			final ImageView weakListenerRef;
			//当更新的id与其中一个更新控件的id相同时，更新图片
			synchronized (this) {
				ProgressiveEntity entity = progressiveListenerMap.get(id);
				// 没有注册的控件，直接返回
				if (entity == null) {
					return;
				}
				weakListenerRef = entity.imageViewRef.get();
				// A cleared reference means the view was collected, so the stale entry is removed.
				if (weakListenerRef == null) {
					progressiveListenerMap.remove(id);
					return;
				}
			}
			if (weakListenerRef != null) {
				/** 在控件的线程中更新图片 */
				weakListenerRef.post(new Runnable() {
					@Override
					public void run() {
						weakListenerRef.setImageBitmap(bitmap);
					}
				});
			}
			// Removing the entry makes later updates for this id stop at the null check.
			if (finish) {
				removeProgressiveEntity(id);
			}
		}

		@Override
		public final Key getKey(String id) {
			ProgressiveEntity entity;
			synchronized (this) {
				entity = progressiveListenerMap.get(id);
			}
			// Null when the id was never registered, already finished, or removed.
			if (entity == null) {
				return null;
			}
			return entity.progressiveKey;
		}

		private synchronized void addProgressiveEntity(String id, Key key, ImageView imageView) {
			/** 将监听器添加进Map中 */
			progressiveListenerMap.put(id, new ProgressiveEntity(key, imageView));
		}

		private synchronized void removeProgressiveEntity(String id) {
			progressiveListenerMap.remove(id);
		}

	}
}
