/*
 * Declares subscribing to an event class through an Executor, and unsubscribing.
 */
package com.biz.adlibs;

import java.util.concurrent.Executor;

public interface EventBus {
    <T> void unsubscribe(Class<T> event, Subscriber<? super T> subscriber);

    <T> void subscribe(Class<T> event, Executor transport, Subscriber<? super T> subscriber);

}
