/*
 * Declares an abstract class that has no fields or methods.
 */
package it.android.demi.elettronica.utils;

public abstract class AbstractUtils {

}
