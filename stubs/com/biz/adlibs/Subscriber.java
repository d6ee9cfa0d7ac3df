/* Stand-in for Firebase components' event handler (com.google.firebase.events.EventHandler),
 * which the app carries in com.biz.adlibs: it handles the events of one type. */
package com.biz.adlibs;

public interface Subscriber<T> {

    void handle(T event);
}
