/*
 * Shows a two-column grid of drawing-board icons that skips the first four entries of the full
 * icon list. Tapping one opens PictureEditorActivity with type 3 and that icon's index in the full
 * list. The icon list is filled by ThisUtils.getIcon() in an instance initializer, so it already
 * exists when init() builds the adapter from the list's tail. The inherited AdActivity fills the
 * top and bottom banners after the grid is set up.
 */
package com.privivik.three.board.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.adapter.HomeAdapter;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.util.ThisUtils;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

public class MoreActivity extends AdActivity {
    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.privivik.three.board.R.id.list)
    RecyclerView list;
    private HomeAdapter homeAdapter;
    private Intent intent;
    /**
     * Position of the last tapped item within the shortened list. It stays -1 until the first tap.
     */
    private int checkPos = -1;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    private ArrayList<Integer> icon;

    {
        // Runs during construction, before init(), so icon is already filled when the adapter is
        // created from it.
        icon = ThisUtils.getIcon();
    }

    @Override
    protected void init() {
        topBar.setTitle("更多画板");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The spacing is 15 dp both ways, converted to pixels for this screen's density, to match
        // the two grid columns.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15), QMUIDisplayHelper.dp2px(mActivity, 15)));

        // The first four boards are shown elsewhere, so this list starts at index 4
        homeAdapter = new HomeAdapter(icon.subList(4, icon.size()));
        list.setAdapter(homeAdapter);

        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The value is kept in a field, but only the adjusted copy below leaves this
                // screen.
                checkPos = position;

                intent = new Intent(mActivity, PictureEditorActivity.class);
                intent.putExtra("type", 3);
                // Adds the 4 back to turn an adapter position into an index in the full icon list.
                // For example, tapping the first grid item (position 0) sends checkPos 4, which
                // matches the subList offset above.
                intent.putExtra("checkPos", checkPos + 4);
                startActivity(intent);
            }
        });
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @Override
    protected int getContentViewId() {
        // Shares the activity_share layout with ShareActivity. The binding needs topbar, list,
        // bannerView and bannerView2 to exist in it.
        return com.privivik.three.board.R.layout.activity_share;
    }
}
