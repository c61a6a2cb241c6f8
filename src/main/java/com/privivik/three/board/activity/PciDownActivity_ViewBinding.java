/*
 * Binds PciDownActivity's image, top bar and two banner frames from a root view. It routes downBtn
 * clicks to the activity's onClick() through a debouncing listener. unbind() nulls those fields
 * and detaches the listener, and throws if it is called a second time.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privivik.three.board.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PciDownActivity_ViewBinding implements Unbinder {
  private PciDownActivity target;

  /**
   * Kept so that unbind() can remove the click listener it attached.
   */
  private View downBtn;

  @UiThread
  public PciDownActivity_ViewBinding(PciDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PciDownActivity_ViewBinding(final PciDownActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.manhua.jisxue.jischen.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, com.manhua.jisxue.jischen.R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    // Throws if the layout has no downBtn, so the layout must provide it for onClick to be
    // reachable.
    view = Utils.findRequiredView(source, R.id.downBtn, "method 'onClick'");
    downBtn = view;
    // The debouncing listener ignores further clicks until the main thread posts its reset, so
    // quick repeated taps call onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PciDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.topbar = null;
    target.bannerView = null;
    target.bannerView2 = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    downBtn.setOnClickListener(null);
    downBtn = null;
  }
}
