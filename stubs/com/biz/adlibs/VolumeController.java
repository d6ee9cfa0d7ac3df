/* Stand-in for the IAB Open Measurement SDK's volume observer, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

public interface VolumeController {

    void setVolume(float volume);
}
