/*
 * Collects feedback text from a form and closes when it is submitted. init titles the top bar and
 * adds a back button that finishes the screen. A submit press with empty text only shows a prompt;
 * otherwise the code shows a success toast, clears the field and finishes, without sending the
 * text anywhere.
 */
package com.privivik.three.board.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.privivik.three.board.ad.AdActivity;
import com.manhua.jisxue.jischen.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(com.privivik.three.board.R.id.etContent)
    EditText etContent;

    @BindView(com.privivik.three.board.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView) FrameLayout bannerView;

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(com.privivik.three.board.R.mipmap.back_icon, com.privivik.three.board.R.id.topbar_right_btn)
                .setOnClickListener(view -> finish());
    }

    @OnClick({ com.privivik.three.board.R.id.btnSubmit })
    public void onViewClick(View view) {
        if(view.getId() == com.privivik.three.board.R.id.btnSubmit){
            // Only the empty string counts as empty here; text made of spaces is accepted.
            if(TextUtils.isEmpty(etContent.getText().toString())){
                Toast.makeText(mActivity, "请输入您的反馈建议", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                etContent.setText("");
                finish();
            }

        }
    }

    @Override
    protected int getContentViewId() {
        return com.privivik.three.board.R.layout.activity_feedback;
    }

}
