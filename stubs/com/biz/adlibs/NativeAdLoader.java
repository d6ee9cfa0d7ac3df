/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the native adapter of the AnyThink network. */
package com.biz.adlibs;

import android.content.Context;

import com.anythink.core.common.BaseAdAdapter;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeAdLoader extends BaseAdAdapter {

    ATNativeNetworkListener listener;

    public NativeAdLoader(Context context) {
    }
}
