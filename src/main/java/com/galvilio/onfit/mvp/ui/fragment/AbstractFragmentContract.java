/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.galvilio.onfit.mvp.ui.fragment;

public abstract class AbstractFragmentContract {}
