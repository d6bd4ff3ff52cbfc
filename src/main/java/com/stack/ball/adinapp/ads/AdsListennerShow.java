/*
 * Follows one shown ad: onStart when it opens, onReward before onClose for rewarded videos.
 */
package com.stack.ball.adinapp.ads;

public interface AdsListennerShow{
    void onStart();
    void onClose();
    void onReward(boolean ok);
}
