/*
 * Common base for the package variants that RawPackageCodec tells apart with instanceof checks.
 */
package com.cyroro.im.java.tl.base;

public abstract class RawPackage {
}
