/*
 * Home screen: init fills a two-column grid with the first four board pictures and fills the two
 * banner containers, and onViewClick sends each button to its screen. The view fields used in init
 * are set by MainActivity_ViewBinding, so they must be bound before init runs. A tapped board
 * opens PictureEditorActivity with type 3 and the tapped position. The three lesson buttons open
 * ShareActivity with type 1, 2 or 3.
 */
package com.privivik.three.board;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.activity.BoFangActivity;
import com.privivik.three.board.activity.MoreActivity;
import com.privivik.three.board.activity.PciDownActivity;
import com.privivik.three.board.activity.PictureEditorActivity;
import com.privivik.three.board.activity.SettingActivity;
import com.privivik.three.board.activity.ShareActivity;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.adapter.HomeAdapter;
import com.privivik.three.board.base.App;
import com.privivik.three.board.decoration.GridSpaceItemDecoration;
import com.privivik.three.board.util.ThisUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Home: the first four boards (MoreActivity shows the rest) and a button for every other screen.
 */
public class MainActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected void init() {
        topBar.setTitle(getString(R.string.app_name));

        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // A 15dp gap, converted to pixels for this display, is used both between rows and between
        // columns. The span of 2 must match the layout manager's span count above, or the
        // decoration works out the wrong columns.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 15), QMUIDisplayHelper.dp2px(mActivity, 15)));
        // getIcon returns a new list, so the subList view is never shared, and the grid shows
        // board_1 to board_4. This line throws if getIcon ever returns fewer than four entries.
        HomeAdapter adapter = new HomeAdapter(ThisUtils.getIcon().subList(0, 4));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(mActivity, PictureEditorActivity.class);
            intent.putExtra("type", 3);
            // position is the index within the four boards shown here, so it runs from 0 to 3.
            intent.putExtra("checkPos", position);
            startActivity(intent);
        });
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Each id here must also be in MainActivity_ViewBinding's ENTRIES, because that is where the
     * one listener that calls this method is attached.
     */
    @OnClick({R.id.btn_more, R.id.btn_lesson1, R.id.btn_lesson2, R.id.btn_lesson3, R.id.btn_download, R.id.btn_ringtone, R.id.btn_setting})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_more) {
            startActivity(new Intent(mActivity, MoreActivity.class));
        } else if (id == R.id.btn_lesson1 || id == R.id.btn_lesson2 || id == R.id.btn_lesson3) {
            Intent intent = new Intent(mActivity, ShareActivity.class);
            // The nested ternary maps lesson1 to 1, lesson2 to 2 and lesson3 to 3. The outer
            // condition already ensures the id is one of these three.
            intent.putExtra("type", id == R.id.btn_lesson1 ? 1 : id == R.id.btn_lesson2 ? 2 : 3);
            startActivity(intent);
        } else if (id == R.id.btn_download) {
            Intent intent = new Intent(mActivity, PciDownActivity.class);
            // Passes a drawable resource id as an int, not a file path, under the key path.
            intent.putExtra("path", R.drawable.board_1);
            startActivity(intent);
        } else if (id == R.id.btn_ringtone) {
            Intent intent = new Intent(mActivity, BoFangActivity.class);
            // The cover is the bundled launcher icon, loaded by Glide through its resource uri.
            intent.putExtra("img", "android.resource://" + getPackageName() + "/" + R.mipmap.ic_launcher);
            intent.putExtra("title1", "铃声");
            // The url is built from App.serverUrl when the button is clicked, for example a base
            // ending in '/' followed by ring/ring1.mp3.
            intent.putExtra("url", App.serverUrl + "ring/ring1.mp3");
            startActivity(intent);
        } else if (id == R.id.btn_setting) {
            startActivity(new Intent(mActivity, SettingActivity.class));
        }
    }
}
