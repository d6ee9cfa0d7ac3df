package com.biz.adlibs;

import com.robust.adsource.adsource.AdType;

public class AdNameHelper {
	/**
	 * Hands the call to the shared AdContext instance and keeps no state.
	 */
	public static String getAdName(int type, AdType adSource) {
		return AdContext.getInstance().getAdName(type, adSource);
	}
}
