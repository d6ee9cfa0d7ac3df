/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): a load request of a placement. */
package com.anythink.core.common;

public class LoadRequest {

    public boolean isBidding;
    public Object listener;
}
