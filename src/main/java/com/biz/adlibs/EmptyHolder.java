/*
 * Declares a package-private class with no fields or methods.
 */
package com.biz.adlibs;

class EmptyHolder {}
