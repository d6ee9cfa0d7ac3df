/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: a placement's settings in a response. */
package com.biz.adlibs;

public class PlacementSettings {
}
