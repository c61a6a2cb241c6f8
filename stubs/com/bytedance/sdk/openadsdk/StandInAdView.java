/* Stand-in for the ad SDK (not served by any registry): the view every stand-in ad shows. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** "广告" in the middle and a close control (跳过 / 关闭) that removes this view, then runs onClose. */
class StandInAdView extends FrameLayout {

    StandInAdView(Context context, String closeLabel, Runnable onClose) {
        super(context);
        setBackgroundColor(0xFFEEEEEE);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        // Swallows touches, so an overlay blocks the screen under it.
        setClickable(true);
        TextView ad = new TextView(context);
        ad.setText("广告");
        addView(ad, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText(closeLabel);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> {
            // Once detached a second click does nothing, so the close callback runs once.
            if (!(getParent() instanceof ViewGroup)) return;
            ((ViewGroup) getParent()).removeView(this);
            if (onClose != null) onClose.run();
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
