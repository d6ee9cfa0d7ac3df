/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the callback of a loader's results. */
package com.biz.adlibs;

public interface ResultCallback<T> {

    void onResult(T result);
}
