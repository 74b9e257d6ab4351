/*
 * Declares an empty public class that defines no fields or methods.
 */
package com.solmerix.app;

public class DataBindingInfo {
}
