/* Stand-in for the reward SDK that PreloadTask belongs to (no registry here serves it): a campaign
 * and the template its reward video plays in. */
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    private final RewardTemplateMode rewardTemplateMode;

    public CampaignEx(String templateUrl) {
        rewardTemplateMode = new RewardTemplateMode(templateUrl);
    }

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public static class RewardTemplateMode {
        private final String url;

        RewardTemplateMode(String url) {
            this.url = url;
        }

        /** The template URL. */
        public String d() {
            return url;
        }
    }
}
