/*
 * Observable base with no members; subclasses must still supply subscribeActual.
 */
package com.biz.adlibs;

public abstract class ObservableBase<T> extends io.reactivex.Observable<T> {
}
