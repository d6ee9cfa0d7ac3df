/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of (com.anythink.core.common): the strategy request of a load, with the loader it belongs to. */
package com.anythink.core.common;

public class StrategyRequest {

    public final AdLoader loader;
    public final LoadRequest requestParams;
    public final String format;
    public final Object listener;

    public StrategyRequest(AdLoader loader, LoadRequest requestParams, String format, Object listener) {
        this.loader = loader;
        this.requestParams = requestParams;
        this.format = format;
        this.listener = listener;
    }
}
