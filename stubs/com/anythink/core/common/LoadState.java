/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the state of one running load. */
package com.anythink.core.common;

public class LoadState {

    public boolean cancelled;
}
