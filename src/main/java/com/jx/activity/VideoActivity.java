/*
 * Plays one video, passed in the intent as a VideoBean under "key", and lists up to three news
 * items for that video's kemu below it. initView reads the bean, starts the news request through
 * initNews and fills in the title and description. It then chooses a source: the cached local file
 * if one exists, the network link on Wi-Fi, or the link after the user confirms on mobile data.
 * The news observer fills the list, and tapping an item opens its URL in LoadUrlAct. onPause and
 * onResume forward the lifecycle to the player.
 */
package com.jx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jx.adapter.NormalItemAdapter;
import com.jx.bean.NormalItemBean;
import com.jx.bean.ResultBean;
import com.jx.bean.VideoBean;
import com.jx.http.HttpUtils;
import com.jx.utils.CommonUtil;
import com.jx.utils.Constans;
import com.jx.utils.FileUtils;
import com.jx.utils.IsNetWork;
import com.jx.utils.LogUtil;
import com.jx.widget.CommonVideoView;
import com.jx.widget.ListViewForScrollView;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoActivity extends BaseActivity {
    @Bind(R.id.video_view)
    CommonVideoView commonVideoView;
    @Bind(R.id.video_sign)
    TextView videoName;
    @Bind(R.id.offlin_download)
    TextView offlinDownload;
    @Bind(R.id.teach_title)
    TextView teachTitle;
    @Bind(R.id.teach_detail)
    TextView teachDetail;
    /**
     * Set from the intent in initView; initNews and the playback logic both read it, so they need
     * it to be non-null.
     */
    VideoBean mVideoBean;
    @Bind(R.id.listview_news)
    ListViewForScrollView listviewNews;
    @Bind(R.id.layout_back)
    RelativeLayout mLayoutBack;
    @Bind(R.id.lin_teach_view)
    LinearLayout mLin;

    /**
     * Starts empty so the list exists before any response. The response replaces it as a whole,
     * and the click handler indexes it by position.
     */
    List<NormalItemBean> mListNews = new ArrayList<>();

    Observer<ResultBean<List<NormalItemBean>>> newsServer = new HttpUtils.RxObserver<ResultBean<List<NormalItemBean>>>() {
        @Override
        public void onSuccess(ResultBean<List<NormalItemBean>> entity) {
            // Only a success code with non-null data replaces the list. An empty list still gets
            // an adapter, but the mLin container is then hidden.
            if (entity.resultCode == 0 && null != entity.data) {
                mListNews = entity.data;
                NormalItemAdapter adapter = new NormalItemAdapter(mListNews, VideoActivity.this);
                listviewNews.setAdapter(adapter);
                if (mListNews.size() == 0) {
                    mLin.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Asks for page 1 with 3 items and picks the type from the bean's kemu; for example, kemu "2"
     * sends the label 科目二. Any kemu other than "1" to "4" sends no type at all.
     */
    public void initNews() {
        String kemuid = mVideoBean.kemu;
        Map<String, Object> map = new HashMap<>();
        map.put("page", CommonUtil.encode("1"));
        map.put("size", CommonUtil.encode("3"));
        if ("1".equals(kemuid)) {
            map.put("type", CommonUtil.encode("科目一"));
        } else if ("2".equals(kemuid)) {
            map.put("type", CommonUtil.encode("科目二"));
        } else if ("3".equals(kemuid)) {
            map.put("type", CommonUtil.encode("科目三"));
        } else if ("4".equals(kemuid)) {
            map.put("type", CommonUtil.encode("科目四"));
        }

        // Runs on an I/O thread and delivers to newsServer on the main thread, which then changes
        // listviewNews and mLin.
        subscription = new HttpUtils().getPost("", false, this).news(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsServer);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            // initNews runs right after the bean is read, because it needs mVideoBean.kemu.
            mVideoBean = (VideoBean) intent.getSerializableExtra("key");
            initNews();
            // An empty content_h5 hides both the heading and the detail text, so no empty block is
            // shown.
            if (!TextUtils.isEmpty(mVideoBean.content_h5)) {
                teachDetail.setText(mVideoBean.content_h5);
            } else {
                teachTitle.setVisibility(View.GONE);
                teachDetail.setVisibility(View.GONE);
            }
            videoName.setText(mVideoBean.title);
            offlinDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.openActicity(VideoActivity.this,UploadeActivity.class,null);
                }
            });
            LogUtil.LogE(VideoActivity.class, "视频---->" + new Gson().toJson(mVideoBean));
            //得到视频播放路径
            String url = mVideoBean.link.substring(mVideoBean.link.lastIndexOf("/"), mVideoBean.link.length());
            boolean exists = new File(FileUtils.videoSavePath() + url).exists();
            //判断本地是否已缓存该视频文件,如果存在直接播放 不存在 从网上拿
            if (exists) {
                commonVideoView.start(FileUtils.videoSavePath() + url);
            } else {
                //判断是否是wifi
                if (IsNetWork.isWifiConnected(this)) {
                    commonVideoView.start(mVideoBean.link);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("当前正在使用移动网络,继续播放将消耗流量");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            commonVideoView.start(mVideoBean.link);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        }
        // Registered even when the intent is null, so the back area always closes the screen.
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listviewNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current mListNews, which is the list the adapter was built
                // from. Empty URLs and "#" are ignored; any other URL gets Constans.url appended
                // and opens in LoadUrlAct tagged "share".
                String url = mListNews.get(position).url;
                if (!TextUtils.isEmpty(url) && !"#".equals(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tag", "share");
                    bundle.putString("url", url+ Constans.url);
                    CommonUtil.openActicity(VideoActivity.this, LoadUrlAct.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
    }


    @Override
    public void onPause() {
        super.onPause();
        commonVideoView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        commonVideoView.onResum();
    }
}
