/*
 * Runnable that, when executed, creates an error with code "3002" and empty details and reports it
 * through the loader's owner against the loader's load request.
 */
package com.anythink.core.common;

import com.biz.adlibs.AdError;
import com.biz.adlibs.AdErrorFactory;

final class DeferredReportTask implements Runnable {
    final NetworkLoader loader;

    DeferredReportTask(NetworkLoader ldr, String id) {
        this.loader = ldr;
    }

    @Override
    public final void run() {
        AdError error = AdErrorFactory.create("3002", "", "");
        NetworkLoader networkLoader = this.loader;
        networkLoader.owner.reportError(networkLoader.loadRequest, error);
    }
}
