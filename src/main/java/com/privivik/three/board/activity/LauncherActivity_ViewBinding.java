/*
 * Binds LauncherActivity's splash container from the window's views and releases it again. The
 * constructor sets mSplashContainer and fails if that view is missing or is not a FrameLayout.
 * unbind nulls the field and throws if called a second time.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // R is fully qualified because this class is in the activity package.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, com.privivik.three.board.R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
  }
}
