/*
 * Captures a web view, campaign, list, template id, callback and key so that a template preload
 * can run later. When run, it logs a start message and passes them to a static accessor on the
 * owner c, together with values taken from the campaign's reward template mode.
 */
package com.mintegral.msdk.reward.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.g;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.j;

import java.util.List;

final class PreloadTask implements Runnable {

    final c owner;
    final WindVaneWebView webView;
    final CampaignEx campaign;
    final String templateId;
    final com.mintegral.msdk.videocommon.d.c callback;
    final String key;
    final List list;

    PreloadTask(c owner, WindVaneWebView webView, CampaignEx campaign, List list, String templateId, com.mintegral.msdk.videocommon.d.c callback,
                String key) {
        this.owner = owner;
        this.webView = webView;
        this.campaign = campaign;
        this.list = list;
        this.templateId = templateId;
        this.callback = callback;
        this.key = key;

    }

    @Override
    public final void run() {
        g.a("RewardCampaignsResourceManager_test", "开始预加载播放模板 55");
        // The template mode's d() value is passed both directly and through j.a(). The owner's d
        // field is read when run executes, not when the task is built.
        c.access$14800(owner, webView, campaign.getRewardTemplateMode().d(), 0, campaign, list, j.a().a(campaign
                .getRewardTemplateMode().d()), templateId, callback, key, owner.d);
    }
}
