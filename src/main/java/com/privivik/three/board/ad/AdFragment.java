/*
 * Fragment counterpart of AdActivity. It is registered with EventBus from onCreate to onDestroy
 * and requests video ads through its host activity. It shares AdActivity.curVideoClass, so an ad
 * close event is claimed by whichever activity or fragment class asked last, and a matching
 * fragment then runs fragmentAdClose.
 */
package com.privivik.three.board.ad;

import android.os.Bundle;

import com.privivik.three.board.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean isShowDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same gating as AdActivity.showVideoAd. requireActivity throws if the fragment is not
     * attached when this is called.
     */
    protected void showVideoAd() {
        if (AdConfig.adDisable) {
            fragmentAdClose();
        } else {
            AdActivity.curVideoClass = getClass().getName();
            if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
                AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
            } else {
                fragmentAdClose();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if (getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }


    /**
     * Empty hook: subclasses override it to continue after the video ad closes, or at once when no
     * ad is shown.
     */
    protected void fragmentAdClose() {
    }
}
