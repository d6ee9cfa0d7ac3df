package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii;

/**
 * These fields are package-private and are set directly within the package.
 */
public final class AdLoadParams extends iiiiiiiiOiiiiiiiiiiiiiiiioiiiiiiii {
    Context adContext;
    AdStateListener adData;
}
