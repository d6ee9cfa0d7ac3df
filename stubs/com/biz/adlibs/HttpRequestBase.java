/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: a request builder with query or form parameters. */
package com.biz.adlibs;

import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.Map;

public abstract class HttpRequestBase<T extends HttpRequestBase> extends HttpCall<T> {

    protected Map<String, String> params;

    protected HttpRequestBase(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }
}
