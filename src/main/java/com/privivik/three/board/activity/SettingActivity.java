/*
 * A settings screen whose three rows each open another screen, but only after a video ad closes. A
 * tap stores the row in clickedView and starts the ad. When the inherited ad flow calls
 * adCloseCallBack(), the stored row decides whether feedback, the user agreement or the privacy
 * policy opens. clickedView is then cleared, so a later ad close opens nothing.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.ad.AdActivity;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingActivity extends AdActivity {
    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.setTitle("个人中心");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.three.board.R.layout.fragment_setting_ui;
    }

    @OnClick({com.privivik.three.board.R.id.feedback, com.privivik.three.board.R.id.policy, com.privivik.three.board.R.id.layoutPrivacy})
    public void viewClick(View v) {
        // Remember the clicked view; it is handled once the video ad closes
        clickedView = v;
        showVideoAd();
    }

    /**
     * Holds the row that was tapped, for use when the ad closes. It is null when no tap is
     * waiting.
     */
    private View clickedView;

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        if (clickedView != null) {
            // Matching is by view id. The policy row opens the user agreement, while layoutPrivacy
            // opens the privacy policy.
            switch (clickedView.getId()) {
                case com.privivik.three.board.R.id.feedback:
                    startActivity(new Intent(mActivity, FeedbackActivity.class));
                    break;
                case com.privivik.three.board.R.id.policy:
                    PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowUserAgreement);
                    break;
                case com.privivik.three.board.R.id.layoutPrivacy:
                    PrivacyActivity.showRule(mActivity, PrivacyActivity.ShowPolicy);
                    break;
            }
            // Cleared after use, so each tap leads to at most one navigation.
            clickedView = null;
        }
    }
}
