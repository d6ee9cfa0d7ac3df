/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the native adapter of the AnyThink network. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.iiiiiiii0OiiiiiiiiiiiiiiiiOo;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeAdLoader extends iiiiiiii0OiiiiiiiiiiiiiiiiOo {

    ATNativeNetworkListener listener;

    public NativeAdLoader(Context context) {
    }
}
