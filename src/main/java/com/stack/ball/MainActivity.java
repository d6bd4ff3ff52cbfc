/*
 * When created, registers itself as GameManager's current Activity, then builds and starts the
 * Facebook adapter and then the ironSource one, keeping both in public fields.
 */
package com.stack.ball;

import android.app.Activity;
import android.os.Bundle;

import com.stack.ball.adinapp.ads.AdsFb;
import com.stack.ball.adinapp.ads.AdsIron;

/** The launcher: registers itself with GameManager and starts both ad networks. */
public class MainActivity extends Activity {
    public AdsFb adsFb;
    public AdsIron adsIron;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameManager.getInstance().setCurrentAct(this);
        adsFb = new AdsFb(this);
        adsFb.InitAds();
        adsIron = new AdsIron(this);
        adsIron.InitAds();
    }
}
