/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.pritemex.firingskull;

public class ClassInitHolder {
}
