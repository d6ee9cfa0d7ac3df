/* Stand-in for Firebase Crashlytics internals (com.google.firebase.crashlytics.internal.network): a request body. */
package com.google.firebase.crashlytics.internal.network;

public class HttpRequestBody {
}
