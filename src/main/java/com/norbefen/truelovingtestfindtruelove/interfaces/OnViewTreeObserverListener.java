/*
 * A single callback with no arguments, so nothing about the view is passed.
 */
package com.norbefen.truelovingtestfindtruelove.interfaces;

/**
 * Called once, after the view's first layout gives it a size.
 */
public interface OnViewTreeObserverListener
{
    void OnViewTreeObserverFinished();
}
