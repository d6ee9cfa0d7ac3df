/* Stand-in for the ironSource SDK's log sender, which the app's pieces carry in com.biz.adlibs. Nothing is sent from this host. */
package com.biz.adlibs;

class LogTask {

    void execute(String url) {
    }
}
