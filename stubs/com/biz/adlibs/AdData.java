/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a loaded ad's data. */
package com.biz.adlibs;

public class AdData {
}
