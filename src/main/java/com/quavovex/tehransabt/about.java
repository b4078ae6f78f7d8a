/*
 * Declares an empty public class with no fields or methods.
 */
package com.quavovex.tehransabt;

public class about {
}
