/*
 * Callbacks for a splash ad that opens, closes or never shows.
 */
package com.stack.ball.adinapp.ads;

public interface AdsListennerSplash{
    void onStart();
    void onClose();
    void onNotShow();
}
