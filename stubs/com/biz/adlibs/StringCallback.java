/* Small working replacement for a piece of the MyOkHttp library that the app carries in
 * com.biz.adlibs: a response handler that gets the body as text. */
package com.biz.adlibs;

public abstract class StringCallback implements LoadErrorListener {

    public abstract void onSuccess(int statusCode, String response);
}
