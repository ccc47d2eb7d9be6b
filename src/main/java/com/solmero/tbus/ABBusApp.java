/*
 * The application object. On creation it publishes itself as the static instance, gives Config the
 * app context and loads the saved user, then starts the image loader, push and analytics
 * libraries. StartLocation builds one LocationClient on first use, and its listener posts each
 * non-null fix to the default EventBus. Later calls ask the running client for a new fix instead
 * of starting it again.
 */
package com.solmero.tbus;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import de.greenrobot.event.EventBus;
import com.melvelix.common.imgeloader.ImageLoaderUtil;
import com.melvelix.common.utils.UMengTools;

public class ABBusApp extends Application {

	private static ABBusApp instance;

	// 百度定位
	private LocationClient mLocationClient;

	public static ABBusApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Set before anything else, because Config's server-URL and cache methods read assets and
		// storage through APP_CONTEXT.
		Config.APP_CONTEXT = getApplicationContext();
		Config.LoadUser(this);

		ImageLoaderUtil.init(this);
		JPushInterface.init(this);
		UMengTools.updataConfig(this);
	}

	/**
	 * 定位一次，结果 BDLocation 通过 EventBus 发出
	 */
	public void StartLocation() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(this);
			mLocationClient.setLocOption(new LocationClientOption());
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {
						EventBus.getDefault().post(location);
					}
				}
			});
		}
		// start() on a client that is already started does nothing, so a running client must be
		// asked with requestLocation.
		if (mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			mLocationClient.start();
		}
	}
}
