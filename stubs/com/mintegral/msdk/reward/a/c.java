/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): the owner
 * that PreloadTask calls back into to preload a campaign's template. */
package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;

import java.util.List;

public class c {
    public boolean d;

    /** Loads the template's local copy, when there is one, else its URL, into the web view. */
    static void access$14800(c owner, WindVaneWebView webView, String templateUrl, int index, CampaignEx campaign,
                             List list, String localCopy, String templateId,
                             com.mintegral.msdk.videocommon.d.c callback, String key, boolean d) {
        String url = localCopy != null ? localCopy : templateUrl;
        g.a("RewardCampaignsResourceManager", "preload template " + templateId + " from " + url);
        webView.loadUrl(url);
    }
}
