package com.biz.adlibs;

class AutoRequestTask implements Runnable {
    final AutoRequestCallback callback;

    AutoRequestTask(AutoRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread and asks the loader to load this position again.
     */
    @Override
    public void run() {
        String format = "auto request " + callback.loader.getAdType() + " triggered";
        AdLog.log(callback.position, format);
        callback.loader.loadAd(callback.position);
    }
}
