/*
 * Reports an initialization outcome as a success flag plus an IronSourceError.
 */
package com.biz.adlibs;

public interface InitListener extends BaseListener {

    void onInitResult(boolean success, com.ironsource.mediationsdk.logger.IronSourceError error);
}
