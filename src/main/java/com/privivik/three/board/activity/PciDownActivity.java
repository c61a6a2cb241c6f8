/*
 * Shows one image, passed in as a resource id, and saves it as a JPG when the download button is
 * pressed, but only after a video ad has been shown and closed. The button calls showVideoAd().
 * The inherited ad flow later calls adCloseCallBack(), which requests the storage permission. Once
 * it is granted, the code snapshots the image view into a bitmap, saves it, shows a toast and
 * closes the screen.
 */
package com.privivik.three.board.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.util.ImageUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class PciDownActivity extends AdActivity {


    @BindView(com.privivik.three.board.R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        // The 'path' extra carries an int drawable or mipmap id, not a file path. Without it, the
        // launcher icon is shown.
        int imageId = getIntent().getIntExtra("path", com.privivik.three.board.R.mipmap.ic_launcher);
        img.setImageResource(imageId);
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.three.board.R.layout.activity_pic_down;
    }


    @OnClick(com.privivik.three.board.R.id.downBtn)
    public void onClick() {
        // Nothing is saved here. The save waits for adCloseCallBack, which runs when the ad
        // closes.
        showVideoAd();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        XXPermissions.with(mActivity)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Saves only when every requested permission was granted. A partial grant
                        // does nothing and shows no toast.
                        if (all) {
                            Bitmap viewBitmap = getViewBitmap(img);
                            ImageUtils.saveBitmapJPG(mActivity, viewBitmap);
                            Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Shown for every denial, including permanent ones, because the never flag
                        // is not checked.
                        Toast.makeText(mActivity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies what the view currently draws into a new bitmap through the drawing cache. It briefly
     * enables caching and a transparent cache background, then puts both settings back.
     */
    private Bitmap getViewBitmap(View addViewContent) {
        // Drops the focus and pressed states so the snapshot shows the view in its idle state.
        addViewContent.clearFocus();
        addViewContent.setPressed(false);

        boolean willNotCache = addViewContent.willNotCacheDrawing();
        addViewContent.setWillNotCacheDrawing(false);

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        int color = addViewContent.getDrawingCacheBackgroundColor();
        addViewContent.setDrawingCacheBackgroundColor(0);

        // A cache built with a non-zero background colour is discarded so that the rebuild uses
        // the transparent one.
        if (color != 0) {
            addViewContent.destroyDrawingCache();
        }
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        if (cacheBitmap == null) {
            return null;
        }

        // The cache bitmap is copied because destroyDrawingCache below releases the original.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        // Restore the view
        addViewContent.destroyDrawingCache();
        addViewContent.setWillNotCacheDrawing(willNotCache);
        addViewContent.setDrawingCacheBackgroundColor(color);

        return bitmap;
    }
}
