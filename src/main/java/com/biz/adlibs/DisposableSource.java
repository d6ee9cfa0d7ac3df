/*
 * Lets one object be subscribed to as an RxJava ObservableSource and also disposed, so its holder
 * can both consume and cancel it.
 */
package com.biz.adlibs;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public interface DisposableSource<T> extends ObservableSource<T>, Disposable {
}
