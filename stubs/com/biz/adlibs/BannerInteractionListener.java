/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: what a banner tells about itself. */
package com.biz.adlibs;

public interface BannerInteractionListener {

    void onShown();

    void onClick();

    void onClose();
}
