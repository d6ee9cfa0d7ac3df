/* Stand-in for the AnyThink (TopOn) SDK core, which the app carries pieces of in com.biz.adlibs: the base of its HTTP requests. */
package com.biz.adlibs;

import java.util.Map;

public abstract class BaseRequest {

    protected abstract String getEndpoint();

    protected abstract Object parse(String body);

    protected abstract void onStart(AdError error);

    protected abstract void onFinish(AdError error);

    protected abstract Map<String, String> getHeaders();

    protected abstract String getBody();

    protected abstract String getContentType();

    protected abstract byte[] getBodyBytes();

    protected abstract int getMethodCode();
}
