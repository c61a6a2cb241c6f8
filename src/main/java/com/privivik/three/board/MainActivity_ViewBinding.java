/*
 * Binds MainActivity's views and its click handler, then releases them. The constructor fills the
 * four view fields and attaches one debounced listener to each of the seven button ids in ENTRIES.
 * unbind nulls the fields and detaches the listeners, and it may run only once.
 */
package com.privivik.three.board;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * entries[i] holds the view found for ENTRIES[i], and unbind walks the same array in the same
   * order.
   */
  private static final int[] ENTRIES = {R.id.btn_more, R.id.btn_lesson1, R.id.btn_lesson2, R.id.btn_lesson3,
      R.id.btn_download, R.id.btn_ringtone, R.id.btn_setting};

  private MainActivity target;

  private final View[] entries = new View[ENTRIES.length];

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root view, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // name is used only in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    // Every entry calls onViewClick, which tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    };
    for (int i = 0; i < ENTRIES.length; i++) {
      entries[i] = Utils.findRequiredView(source, ENTRIES[i], "method 'onViewClick'");
      entries[i].setOnClickListener(click);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.bannerView = null;
    target.bannerView2 = null;

    // Removing the listener drops the reference that the shared anonymous listener holds to
    // target.
    for (int i = 0; i < entries.length; i++) {
      entries[i].setOnClickListener(null);
      entries[i] = null;
    }
  }
}
