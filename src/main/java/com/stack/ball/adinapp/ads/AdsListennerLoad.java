/*
 * Reports one ad load outcome: onLoaded on success, onloadFail otherwise.
 */
package com.stack.ball.adinapp.ads;

public interface AdsListennerLoad{
    void onLoaded();
    void onloadFail();
}
