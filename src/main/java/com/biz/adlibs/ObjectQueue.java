/*
 * Narrows SimpleQueue's poll so callers need not handle checked exceptions.
 */
package com.biz.adlibs;

public interface ObjectQueue<T> extends io.reactivex.internal.fuseable.SimpleQueue<T> {
  @Override public T poll();
}
