/* Stand-in for Firebase Crashlytics internals (com.google.firebase.crashlytics.internal.network): HTTP methods. */
package com.google.firebase.crashlytics.internal.network;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
