/*
 * Sets up the global Universal Image Loader singleton and displays image URLs into ImageViews
 * through it. init must run before any loadImg call, because displayImage works on the singleton's
 * configuration.
 */
package com.melvelix.common.imgeloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Universal Image Loader 的初始化与加载图片
 */
public class ImageLoaderUtil {

	/** 在 Application 中调用一次 */
	public static void init(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// The application context is passed so that the long-lived configuration does not keep the
		// caller's Context.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.defaultDisplayImageOptions(options)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 加载网络图片，加载中、地址为空或失败时显示默认图
	 */
	public static void loadImg(String url, ImageView imageView, int defaultResId) {
		// Options are built per call because the placeholder resource differs between callers.
		// They repeat the memory and disk caching because options passed here replace the defaults
		// set in init.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
