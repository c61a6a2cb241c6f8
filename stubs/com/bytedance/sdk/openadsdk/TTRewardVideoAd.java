/* Stand-in for the ad SDK (not served by any registry): a loaded reward video, shown as an overlay. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.ViewGroup;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Adds the ad over the activity's content; 关闭 removes it and calls onAdClose. */
    public void showRewardVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(new StandInAdView(activity, "关闭", () -> {
            if (listener != null) listener.onAdClose();
        }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onAdShow();
    }
}
