/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.quavovex.tehransabt;

public class isocategory {
}
