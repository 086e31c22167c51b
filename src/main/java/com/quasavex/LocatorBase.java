/*
 * Declares an empty abstract base type with no members.
 */
package com.quasavex;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class LocatorBase {
}
