/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.galvilio.onfit.mvp.ui.activity;

public abstract class ActivityPlaceholder {
}
