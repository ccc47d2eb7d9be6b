/*
 * Converts scaled-pixel sizes to pixels using the display's font scaling.
 */
package com.melvelix.common.utils;

import android.content.Context;

public class DensityUtil {

	/** sp 转为像素 */
	public static int sp2px(Context context, float spValue) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel: 15sp at scale
		// 1.5 gives 23.
		return (int) (spValue * scale + 0.5f);
	}
}
