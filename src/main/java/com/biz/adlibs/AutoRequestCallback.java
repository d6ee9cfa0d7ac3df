/*
 * Cache-empty hook that queues an AutoRequestTask on the loader's main thread to reload its
 * position.
 */
package com.biz.adlibs;

class AutoRequestCallback implements ObjectCache.OnCacheEmptyListener {
    final int position;
    final AbstractAdLoader loader;

    AutoRequestCallback(AbstractAdLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onCacheEmpty() {
        loader.runOnMainThread(new AutoRequestTask(this));
    }
}
