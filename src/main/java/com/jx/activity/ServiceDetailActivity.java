/*
 * Shows one service item's detail: the title extra becomes the screen title, and the content extra
 * is rendered as HTML, with the text view hidden when the content is empty.
 */
package com.jx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 我的服务详情
 */
public class ServiceDetailActivity extends BaseActivity {
    @Bind(R.id.text_detail)
    TextView textDetail;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            // Empty or missing content hides the view instead of leaving a blank area; the title
            // is set either way.
            if (TextUtils.isEmpty(content)) {
                textDetail.setVisibility(View.GONE);
            } else {
                textDetail.setText(Html.fromHtml(content));
            }
            mTvTitle.setText(title);
        }
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_detail_layout);
    }
}
