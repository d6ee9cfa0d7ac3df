/*
 * Screen helpers. The width is read lazily and kept in a static field. isScreenOn reports false on
 * any failure.
 */
package com.biz.adlibs;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

/**
 * 屏幕相关的方法
 * 
 */
public class ScreenUtils {
	private static int screenWidth = 0;

	/**
	 * A null context leaves screenWidth unchanged.
	 */
	public static void loadDisplayMetrics(Context context) {
		if (context != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float density = dm.density;

			screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

		}

	}

	public static boolean isScreenOn(Context context) {
		try {
			PowerManager powerManager = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			return powerManager.isScreenOn();
		} catch (Exception e) {
		}
		return false;

	}

	public static int getScreenWidth(Context context) {
		// A stored width of 0 triggers a reload, so the first call with a null context returns 0.
		if (screenWidth <= 0) {
			loadDisplayMetrics(context);
		}
		return screenWidth;
	}
}
