/*
 * Runs a PreloadTask directly on the test thread with a campaign that carries a known template
 * URL. It then checks, through Robolectric's shadow of the web view, that the last URL the view
 * was asked to load is exactly that one.
 */
package com.mintegral.msdk.reward.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreloadTaskTest {
    @Test
    public void runLoadsCampaignTemplateIntoWebView() {
        WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        String url = "https://templates.example/reward/1.html";
        // run() is called directly rather than handed to an executor, so loading finishes before
        // the assertion.
        new PreloadTask(new c(), webView, new CampaignEx(url), new ArrayList(), "tpl1", null, "key").run();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }
}
