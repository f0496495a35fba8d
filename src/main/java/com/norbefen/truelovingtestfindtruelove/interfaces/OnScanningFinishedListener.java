/*
 * Callback receiving the ID of the view whose scan completed.
 */
package com.norbefen.truelovingtestfindtruelove.interfaces;

public interface OnScanningFinishedListener
{
    void onScanningFinished(int ID);
}
