/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the strategy request of a load, with the loader it belongs to. */
package com.anythink.core.common;

public class StrategyRequest {

    public final AdLoader this$0;
    public final LoadRequest val$requestParams;
    public final String val$format;
    public final Object val$listener;

    public StrategyRequest(AdLoader loader, LoadRequest requestParams, String format, Object listener) {
        this.this$0 = loader;
        this.val$requestParams = requestParams;
        this.val$format = format;
        this.val$listener = listener;
    }
}
