/*
 * Sends share requests to WeChat through its SDK: a web-page card to a chat or to the timeline, or
 * a single image. Each send first calls doWeixinRegist, then builds a WXMediaMessage, picks a
 * thumbnail and sends one SendMessageToWX.Req whose id comes from buildTransaction. The thumbnail
 * comes from a Base64 string if one decodes. Otherwise it comes from an image URL loaded with
 * Universal Image Loader, and last from a bundled default drawable. On the URL path the request is
 * sent from the loader callback after the method has returned, so that callback shares the message
 * object.
 */
package com.melvelix.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.melvelix.common.utils.Base64Util;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.LogUtil;
import com.pridatra.tbus.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class ShareWeixin {
	/**
	 * APP_ID is used for registration and for every API instance here; it is not final, so it can
	 * be reassigned at runtime before a share call.
	 */
	public static String APP_ID = "YOUR_WX_APP_ID";
	
	/**
	 * Edge length in pixels of the square thumbnail built by shareWeixinWithImage.
	 */
	private static final int THUMB_SIZE = 100;

	public static void doWeixinRegist(Context c) {
		// Creates an instance with signature checking on and registers APP_ID; every share method
		// calls this before creating the instance it sends with.
		IWXAPI api = WXAPIFactory.createWXAPI(c, APP_ID, true);
		api.registerApp(APP_ID);
	}
	
	/**
	 * 是否安装了微信
	 * @return 已安装返回true
	 */
	public static boolean checkIfWXExists(Context c){
		boolean bExists = true;
		String packageName = "com.tencent.mm";
		try {
			// getApplicationInfo throws when the package is absent; any exception at all is read
			// as not installed.
			c.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
		} catch (Exception e) {
			bExists = false;
		}
		return bExists;
	}

	/**
	 * 微信聊天分享功能
	 * @param c
	 * @param urlPath
	 * @param imgUrl
	 * @param shareTitle
	 * @param shareTxt
     */
	public static void shareWeixinTalk(Context c,String imgUrl,String imgbase64,String urlPath,
			String shareTitle,String shareTxt) {
		LogUtil.e("XX", imgUrl + "==" + urlPath + "==" + shareTitle + "==" + shareTxt);
		doWeixinRegist(c);
		// This second instance, created without the signature flag, is the one that sends the
		// request.
		IWXAPI api = WXAPIFactory.createWXAPI(c, ShareWeixin.APP_ID);

		WXWebpageObject webpageObject = new WXWebpageObject();
		// A null or empty link falls back to the default share URL.
		String url = FunctionUtil.isEmpty(urlPath) ? ShareConstant.FC_SHARE_DEFAULT_URL : urlPath;
		webpageObject.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(
				webpageObject);
		// An empty title falls back to the app name; the description is used as given, even when
		// empty.
		msg.title = FunctionUtil.isEmpty(shareTitle) ? c.getString(R.string.app_name) : shareTitle;
		msg.description = shareTxt;

		// A Base64 string of 20 characters or fewer is treated like a missing one and goes to the
		// URL branch below.
		if (!FunctionUtil.isEmpty(imgbase64) && imgbase64.length() > 20) {
			Bitmap localBitmap = null;
			// Any exception from decoding or resizing is swallowed, leaving localBitmap null so
			// the URL or default-icon fallback runs.
			try {
				byte[] imgByte = Base64Util.decode(imgbase64);
				localBitmap = ShareImageUtil.resizeImage(BitmapFactory
						.decodeByteArray(imgByte, 0, imgByte.length));
			} catch (Exception e) {
			}

			if (localBitmap != null) {
				localBitmap = ShareImageUtil.resizeImage(localBitmap);
				msg.setThumbImage(localBitmap);
				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				// The argument is already a millisecond string, and buildTransaction appends
				// another, so the id is two millisecond counts back to back.
				localReq.transaction = buildTransaction("" + System.currentTimeMillis());
				localReq.message = msg;

				localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
				api.sendReq(localReq);
			} else {
				// The load runs asynchronously; nothing is sent here, and one of the callbacks
				// below sends the request.
				if (!FunctionUtil.isEmpty(imgUrl)) {
					com.nostra13.universalimageloader.core.ImageLoader
							.getInstance().loadImage(imgUrl,
									new ImageLoadingListener() {

										@Override
										public void onLoadingStarted(
												String imageUri,
												View view) {
										}

										@Override
										public void onLoadingFailed(
												String imageUri,
												View view,
												com.nostra13.universalimageloader.core.assist.FailReason failReason) {
											// A failed load still sends the share, with the
											// bundled default icon as thumbnail.
											msg.setThumbImage(BitmapFactory
													.decodeResource(
															c.getResources(),
															R.drawable.share_default_icon));
											SendMessageToWX.Req localReq = new SendMessageToWX.Req();
											localReq.transaction = buildTransaction(""
													+ System.currentTimeMillis());
											localReq.message = msg;
											localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
											api.sendReq(localReq);
										}

										@Override
										public void onLoadingComplete(
												String imageUri,
												View view,
												Bitmap loadedImage) {
											// The loaded image is resized before it becomes the
											// thumbnail.
											Bitmap localBitmap = ShareImageUtil
													.resizeImage(loadedImage);
											msg
													.setThumbImage(localBitmap);

											SendMessageToWX.Req localReq = new SendMessageToWX.Req();
											localReq.transaction = buildTransaction(""
													+ System.currentTimeMillis());
											localReq.message = msg;
											localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
											api.sendReq(localReq);
										}

										// A cancelled load sends nothing, so the share is dropped
										// in that case.
										@Override
										public void onLoadingCancelled(
												String imageUri,
												View view) {
										}
									});
				} else {
					// With neither a decodable Base64 image nor an image URL, the default icon is
					// the thumbnail and the request is sent at once.
					localBitmap = BitmapFactory.decodeResource(c.getResources(),
							R.drawable.share_default_icon);
					msg.setThumbImage(localBitmap);
					SendMessageToWX.Req localReq = new SendMessageToWX.Req();
					localReq.transaction = buildTransaction(""+ System.currentTimeMillis());
					localReq.message = msg;

					localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
					api.sendReq(localReq);
				}

			}

			if (localBitmap != null && !localBitmap.isRecycled()) {
				localBitmap.recycle();
			}
		} else { // img bitmap is invalid
			// Same URL-then-default-icon fallback as above, reached directly when the Base64
			// string is empty or too short.
			if (!FunctionUtil.isEmpty(imgUrl)) {
				com.nostra13.universalimageloader.core.ImageLoader.getInstance()
						.loadImage(imgUrl, new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(
									String imageUri,
									View view,
									com.nostra13.universalimageloader.core.assist.FailReason failReason) {
								// A failed load still sends the share with the default icon.
								msg.setThumbImage(BitmapFactory
										.decodeResource(c.getResources(),
												R.drawable.share_default_icon));
								SendMessageToWX.Req localReq = new SendMessageToWX.Req();
								localReq.transaction = buildTransaction(""
										+ System.currentTimeMillis());
								localReq.message = msg;
								localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
								api.sendReq(localReq);
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								Bitmap localBitmap = ShareImageUtil
										.resizeImage(loadedImage);
								msg.setThumbImage(localBitmap);

								SendMessageToWX.Req localReq = new SendMessageToWX.Req();
								localReq.transaction = buildTransaction(""
										+ System.currentTimeMillis());
								localReq.message = msg;
								localReq.scene = SendMessageToWX.Req.WXSceneSession;// 好友
								api.sendReq(localReq);
							}

							// As above, cancellation ends the share without a request.
							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
							}
						});
			} else {
				// No image source at all: the default icon is used and the request goes out
				// synchronously.
				msg.setThumbImage(BitmapFactory.decodeResource(
						c.getResources(), R.drawable.share_default_icon));
				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				localReq.transaction = buildTransaction("" + System.currentTimeMillis());
				localReq.message = msg;
				
				localReq.scene = SendMessageToWX.Req.WXSceneSession;//好友
				api.sendReq(localReq);
			}
		}
	}
	
	
	/**
	 * 微信朋友圈:先将图片转换成bitmap 。 如果没有转换出来就从url获取图片
	 * 
	 * @param c
	 * @param imgUrl
	 * @param imgbase64
	 * @param urlPath
	 * @param shareTitle
	 * @param shareTxt
	 */
	public static void shareWeixinFriendCircle(Context c,String imgUrl,String imgbase64,String urlPath,
			String shareTitle,String shareTxt) {
		LogUtil.e("XX",imgUrl+"=="+urlPath+"=="+shareTxt);
		doWeixinRegist(c); 
		IWXAPI api = WXAPIFactory.createWXAPI(c, ShareWeixin.APP_ID);

		WXWebpageObject webpageObject = new WXWebpageObject();
		
		String url = FunctionUtil.isEmpty(urlPath) ? ShareConstant.FC_SHARE_DEFAULT_URL : urlPath;
		webpageObject.webpageUrl = url;
		
		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		// Unlike shareWeixinTalk, the title takes shareTxt and the description takes shareTitle,
		// each falling back to the app name when empty.
		msg.title = FunctionUtil.isEmpty(shareTxt) ? c.getString(R.string.app_name) : shareTxt;		
		msg.description = FunctionUtil.isEmpty(shareTitle) ? c.getString(R.string.app_name) : shareTitle;

		// Same Base64, then URL, then default-icon order as shareWeixinTalk, but every request
		// here targets WXSceneTimeline.
		if (!FunctionUtil.isEmpty(imgbase64) && imgbase64.length() > 20) {
			Bitmap localBitmap = null;
			try {
				byte[] imgByte = Base64Util.decode(imgbase64);
				localBitmap = ShareImageUtil.resizeImage(BitmapFactory
						.decodeByteArray(imgByte, 0, imgByte.length));
			} catch (Exception e) {
			}

			if (localBitmap != null) {
				localBitmap = ShareImageUtil.resizeImage(localBitmap);
				msg.setThumbImage(localBitmap);
				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				localReq.transaction = buildTransaction("" + System.currentTimeMillis());
				localReq.message = msg;
				
				localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
				api.sendReq(localReq);
			} else {
				if (!FunctionUtil.isEmpty(imgUrl)) {
					// The callbacks run later; the method returns before the request is sent.
					ImageLoader.getInstance().loadImage(imgUrl,new ImageLoadingListener() {

										@Override
										public void onLoadingStarted(String imageUri,View view) {
										}

										@Override
										public void onLoadingFailed(String imageUri, View view,
												com.nostra13.universalimageloader.core.assist.FailReason failReason) {
											// A failed load still posts to the timeline, with the
											// default icon as thumbnail.
											msg.setThumbImage(BitmapFactory.decodeResource(c.getResources(),
															R.drawable.share_default_icon));
											SendMessageToWX.Req localReq = new SendMessageToWX.Req();
											localReq.transaction = buildTransaction("" + System.currentTimeMillis());
											localReq.message = msg; 
											localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
											api.sendReq(localReq); 
										}

										@Override
										public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
											Bitmap localBitmap = ShareImageUtil.resizeImage(loadedImage);
											msg.setThumbImage(localBitmap);

											SendMessageToWX.Req localReq = new SendMessageToWX.Req();
											localReq.transaction = buildTransaction("" + System.currentTimeMillis());
											localReq.message = msg;
											
											localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
											api.sendReq(localReq);
										}

										@Override
										public void onLoadingCancelled(String imageUri, View view) {
										}
									});
				} else {
					// Neither source yields an image, so the default icon is the thumbnail and the
					// request is sent at once.
					localBitmap = BitmapFactory.decodeResource(c.getResources(),R.drawable.share_default_icon);
					msg.setThumbImage(localBitmap);
					SendMessageToWX.Req localReq = new SendMessageToWX.Req();
					localReq.transaction = buildTransaction("" + System.currentTimeMillis());
					localReq.message = msg;
					
					localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
					api.sendReq(localReq);					
				}

			}

			if (localBitmap != null && !localBitmap.isRecycled()) {
				localBitmap.recycle();
			}
		} else { // img bitmap is invalid
			// Reached when the Base64 string is empty or too short; it falls back to the URL, then
			// the default icon.
			if (!FunctionUtil.isEmpty(imgUrl)) {
				com.nostra13.universalimageloader.core.ImageLoader
						.getInstance().loadImage(imgUrl,
								new ImageLoadingListener() {

									@Override
									public void onLoadingStarted(
											String imageUri, View view) {
									}

									@Override
									public void onLoadingFailed(
											String imageUri,
											View view,
											com.nostra13.universalimageloader.core.assist.FailReason failReason) {
										msg.setThumbImage(BitmapFactory
												.decodeResource(
														c.getResources(),
														R.drawable.share_default_icon));
										SendMessageToWX.Req localReq = new SendMessageToWX.Req();
										localReq.transaction = buildTransaction(""
												+ System.currentTimeMillis());
										localReq.message = msg;
										
										localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
										api.sendReq(localReq);
									}

									@Override
									public void onLoadingComplete(
											String imageUri, View view,
											Bitmap loadedImage) {
										Bitmap localBitmap = ShareImageUtil
												.resizeImage(loadedImage);
										msg.setThumbImage(localBitmap);

										SendMessageToWX.Req localReq = new SendMessageToWX.Req();
										localReq.transaction = buildTransaction(""
												+ System.currentTimeMillis());
										localReq.message = msg;
										
										localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
										api.sendReq(localReq);
									}

									@Override
									public void onLoadingCancelled(
											String imageUri, View view) {
									}
								});
			} else {
				// No image source at all: the default icon is used and the request goes out
				// synchronously.
				msg.setThumbImage(BitmapFactory.decodeResource(
						c.getResources(), R.drawable.share_default_icon));
				SendMessageToWX.Req localReq = new SendMessageToWX.Req();
				localReq.transaction = buildTransaction("" + System.currentTimeMillis());
				localReq.message = msg;
				
				localReq.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
				api.sendReq(localReq);
			}
		}

	}
	
	/**
	 * 分享一个图片
	 * @param c
	 * @param isScene true,發送到朋友圈,false发送到聊天界面
	 * @param bmp
	 */
	public static void shareWeixinWithImage(Context c,boolean isScene,Bitmap bmp){
		// The full bitmap becomes the media object and a scaled copy becomes the thumbnail.
		doWeixinRegist(c); 
		IWXAPI api = WXAPIFactory.createWXAPI(c, ShareWeixin.APP_ID);
		
		WXImageObject imgObj = new WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
		// 缩放为缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		// The caller's bitmap is recycled here, so callers must not draw or reuse bmp after this
		// call.
		bmp.recycle();
		msg.thumbData = ShareImageUtil.bmpToByteArray(thumbBmp, true); //set thumd img,must less than 32 size
		 
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The id is "img" followed by the current millisecond count.
		req.transaction = buildTransaction("img");
		req.message = msg;
		// isScene true posts to the timeline; false sends to a chat.
		req.scene = isScene ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * Appends System.currentTimeMillis() to type, and a null type gives just the milliseconds;
	 * since callers pass "img" or a millisecond string, two ids made in the same millisecond from
	 * the same argument are equal.
	 */
	private static String buildTransaction(String type){
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
