/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: a request builder with query or form parameters. */
package com.biz.adlibs;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class HttpRequestBase<T extends HttpRequestBase> extends HttpCall<T> {

    protected Map<String, String> params;

    protected HttpRequestBase(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @SuppressWarnings("unchecked")
    public T addParam(String name, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(name, value);
        return (T) this;
    }
}
