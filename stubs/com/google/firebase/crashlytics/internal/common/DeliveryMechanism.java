/* Stand-in for Firebase Crashlytics internals (com.google.firebase.crashlytics.internal.common): how the app was delivered. */
package com.google.firebase.crashlytics.internal.common;

public enum DeliveryMechanism {
    DEVELOPER, USER_SIDELOAD, TEST_DISTRIBUTION, APP_STORE
}
