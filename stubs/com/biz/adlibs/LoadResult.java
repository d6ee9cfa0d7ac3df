/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a loader's result. */
package com.biz.adlibs;

public class LoadResult {
}
