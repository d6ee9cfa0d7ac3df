/*
 * Load request subclass that carries an Android context and a state listener.
 */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.AdLoadRequest;

public final class AdLoadParams extends AdLoadRequest {
    Context adContext;
    AdStateListener adData;
}
