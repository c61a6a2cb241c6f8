/*
 * Base class for the app's screens. onCreate sets the layout from getContentViewId, binds views
 * with ButterKnife and then calls init, so bound fields are ready inside init. It keeps at most
 * one loading tip open and sends back presses through doOnBackPressed, which subclasses can
 * override. onDestroy dismisses the tip and unbinds the views before the activity is torn down.
 */
package com.privivik.three.board.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * QMUI 2.0.1's QMUIActivity ships in the separate com.qmuiteam:arch artifact, not on the class
 * path, so this extends AppCompatActivity and keeps its back hook, doOnBackPressed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Refers to this activity and is set before init, so init and its lambdas can use it as the
     * Context.
     */
    protected BaseActivity mActivity;
    private Unbinder unbinder;
    private QMUITipDialog tipDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Must come after setContentView, because the binding looks views up in the window's decor
        // view.
        unbinder = ButterKnife.bind(this);
        mActivity = this;
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    /** Loading tip that back can cancel. */
    protected void showLoading(String s) {
        showTip(s, true);
    }

    /** Loading tip that only hideLoading closes. */
    protected void showLoadingC(String s) {
        showTip(s, false);
    }

    private void showTip(String s, boolean cancelable) {
        // Any tip still open is dismissed first, so a second call replaces the first tip instead
        // of stacking on it.
        hideLoading();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(s)
                .create(cancelable);
        tipDialog.show();
    }

    protected void hideLoading() {
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * By default this falls through to the platform's back handling.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        // unbinder is nulled after use, so unbind, which throws if called twice, runs at most
        // once.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
