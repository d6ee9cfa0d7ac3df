/* Stand-in for the AnyThink (TopOn) SDK's ATAdInfo, which the app carries in com.biz.adlibs: the
 * information of a shown ad. */
package com.biz.adlibs;

public class AdInfo {

    public AdInfo() {
    }
}
