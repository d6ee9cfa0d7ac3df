package com.anythink.core.common;

/**
 * Empty base type with no state; subclasses carry all cached data.
 */
public abstract class BaseCacheInfo {

}
