/*
 * Shrinks bitmaps to thumbnail size and encodes them as JPEG bytes for sharing.
 */
package com.melvelix.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享的缩略图处理
 */
public class ShareImageUtil {
	// 缩略图最长边（像素），微信要求缩略图小于 32K
	private static final int THUMB_MAX = 100;

	/** 按比例缩小到最长边不超过 THUMB_MAX，已经够小则原样返回；不回收原图 */
	public static Bitmap resizeImage(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int max = Math.max(w, h);
		if (max <= THUMB_MAX) {
			return bitmap;
		}
		// For example, 400 by 200 scales by 0.25 to 100 by 50. A side that rounds to 0, like the 4
		// in 1000 by 4, is kept at 1.
		float scale = (float) THUMB_MAX / max;
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
				Math.max(1, Math.round(h * scale)), true);
	}

	/** 图片压缩为 JPEG 字节（缩略图要小于 32K），needRecycle 为 true 时回收原图 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Compression happens before any recycle, since a recycled bitmap cannot be compressed.
		bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
