/* Stand-in for the ironSource SDK's base listener, which the app's pieces carry in com.biz.adlibs. */
package com.biz.adlibs;

public interface BaseListener {
}
