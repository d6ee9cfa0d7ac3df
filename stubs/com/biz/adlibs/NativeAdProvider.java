/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a network adapter that provides native ads. */
package com.biz.adlibs;

public interface NativeAdProvider {
}
