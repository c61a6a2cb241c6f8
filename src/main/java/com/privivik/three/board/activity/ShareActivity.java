/*
 * Lists tutorial videos in a two-column grid and plays the tapped one in SimplePlayer. The 'type'
 * extra picks both the title and the VideoModel list that fills the adapter: types 1, 2 and 3 map
 * to getVideos2, getVideos3 and getVideos4. The adapter starts with no data and is filled before
 * it is attached to the list. Two banners are requested at the end of setup.
 */
package com.privivik.three.board.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.adapter.VideoAdapter2;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.entity.VideoModel;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShareActivity extends AdActivity {
    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.privivik.three.board.R.id.list)
    RecyclerView list;
    private VideoAdapter2 videoAdapter;
    /**
     * The last tapped video, overwritten on each tap.
     */
    private VideoModel model;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected void init() {

        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15), QMUIDisplayHelper.dp2px(mActivity, 15)));
        // Defaults to 0, which matches no case, so the grid stays empty and the title stays unset.
        int type = getIntent().getIntExtra("type", 0);
        // Built with no data so that each case below can add its own list.
        videoAdapter = new VideoAdapter2(null);
        switch (type) {
            case 1:
                topBar.setTitle("绘画教学");
                videoAdapter.addData(VideoModel.getVideos2());
                break;
            case 2:
                topBar.setTitle("进阶教学");
                videoAdapter.addData(VideoModel.getVideos3());
                break;
            case 3:
                topBar.setTitle("名师课堂");
                videoAdapter.addData(VideoModel.getVideos4());
                break;

        }
        list.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item at the tapped position from the adapter's data. Its title and url
                // are then handed to the player.
                model = videoAdapter.getItem(position);
                SimplePlayer.playVideo(mActivity, model.title, model.url);
            }
        });
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @Override
    protected int getContentViewId() {
        // Uses the same layout as MoreActivity, with a top bar, a list and two banner frames.
        return com.privivik.three.board.R.layout.activity_share;
    }
}
