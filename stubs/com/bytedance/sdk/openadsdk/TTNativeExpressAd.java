/* Stand-in for the ad SDK (not served by any registry): a banner, feed or dialog (interstitial) ad. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public interface AdInteractionListener {
        /** 关闭 was clicked; the view is already removed. */
        void onAdDismiss();
    }

    private final Context context;
    private View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The ad's view, for banners and feeds to add to their container. */
    public View getExpressAdView() {
        if (view == null) {
            view = new StandInAdView(context, "关闭", () -> {
                if (listener != null) listener.onAdDismiss();
            });
        }
        return view;
    }

    /** Dialog form: the view goes over the activity's content. */
    public void showInteractionExpressAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(getExpressAdView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
