/*
 * Lets a logged-in user write a question with optional images and posts it as a multipart form.
 * Each image selection replaces the list, resets a pending-file counter and starts a background
 * thread that writes a compressed copy of each image into the save path; the post sends those
 * copies, not the originals. A validated submit posts at once when no copies are pending;
 * otherwise it sets a flag, and the thread posts when the counter reaches zero. Both sides check
 * and claim the flag under the activity's lock. On result code 0 the copies are deleted and the
 * screen returns result code 1.
 */
package com.jx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jx.adapter.CircleAnswerAdapter;
import com.jx.bean.ResultBean;
import com.jx.http.HttpUtils;
import com.jx.utils.BitMapUtil;
import com.jx.utils.CommonUtil;
import com.jx.utils.FileUtils;
import com.jx.utils.LogUtil;
import com.jx.utils.SharedPreferencesUtil;
import com.jx.widget.AppProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddAnswerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.answer_content)
    EditText answerContent;
    @Bind(R.id.gridview)
    GridView gridview;
    private Activity mActivity;
    /**
     * Paths of the current selection, shared by the grid adapter, the compression thread and the
     * upload; refreshAdpater replaces its contents.
     */
    List<String> mList = new ArrayList<>();
    AppProgressDialog mPostingdialog;
    /**
     * Images the compression thread has not yet handled. It is set to the selection size and
     * counted down once per image, so zero means every image has been processed, whether or not
     * compression succeeded.
     */
    volatile int fileNum = 0;
    /**
     * Set to make a running compression loop stop before the selection is replaced.
     */
    volatile Boolean isWhile = false;

    /**
     * Callers pass userId and questionContext already encoded. The dialog is opened only if not
     * already showing, because a pending submit may have opened it while waiting for compression.
     */
    public void addAnswer(String userId, String questionContext) {
        OkHttpClient client = new OkHttpClient();


        if (!mPostingdialog.isShowing()) {
            mPostingdialog.setPressText(mList.size() > 0 ? "正在上传图片..." : "正在提交问题...");
            mPostingdialog.show();
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("user_id", userId);
        multipartBuilder.addFormDataPart("question_context", questionContext);
        // Sends the encoded image count alongside one file part per image, named file0, file1 and
        // so on.
        multipartBuilder.addFormDataPart("flag", CommonUtil.encode(mList.size() + ""));
        for (int i = 0; i < mList.size(); i++) {
            File file = new File(mList.get(i));
            // Locates the compressed copy by the original file name under the save path, the same
            // path the compression thread writes to.
            final File files = new File(FileUtils.savePath() + file.getName());
            String fileName = files.getName();
            multipartBuilder.addFormDataPart("file" + i, fileName, RequestBody.create(null, files));
        }
        RequestBody requestBody = multipartBuilder.build();

        Request request = new Request.Builder()
                .url(HttpUtils.dynamicBaseUrl() + "mobile/question/save")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // The callbacks run on OkHttp's worker thread, so dialog and screen changes are posted
        // with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the dialog closes; the text and selection stay for
                // another attempt.
                LogUtil.LogE(AddAnswerActivity.class, "error----");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPostingdialog.dismiss();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and converted on the worker thread, then captured in final
                // locals for the UI runnable.
                String mmResponse = response.body().string();
                mmResponse = CommonUtil.fromtoJson(mmResponse);
                final String bodyStr = mmResponse;
                final boolean success = response.isSuccessful();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPostingdialog.dismiss();
                        if (success) {
                            Gson gson = new Gson();
                            ResultBean data = gson.fromJson(bodyStr, ResultBean.class);
                            // Result code 0 means saved: the compressed copies are removed, and
                            // result code 1 tells AnswerActivity, which opened this screen with
                            // request code 0, to reload its first page. Any other code leaves the
                            // screen open.
                            if (data.resultCode == 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    File file = new File(mList.get(i));
                                    final File files = new File(FileUtils.savePath() + file.getName());
                                    files.delete();

                                }
                                setResult(1, new Intent(AddAnswerActivity.this, AnswerActivity.class));
                                finish();
                            }
                            LogUtil.LogE(AddAnswerActivity.class, "success---" + bodyStr);
                        } else {
                            LogUtil.LogE(AddAnswerActivity.class, "success-error--" + bodyStr);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void initView() {
        // Binding has to come first, because the grid is used a few lines below.
        ButterKnife.bind(this);
        mActivity = this;
        mTvRightTitle.setText("提交");
        mTvRightTitle.setBackgroundResource(R.drawable.shape_bg_blue_green_bottom);
        mTvRightTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("提问");
        // The adapter holds the same list object, so it shows whatever mList currently contains.
        CircleAnswerAdapter circleAnswerAdapter = new CircleAnswerAdapter(this, mList);
        gridview.setAdapter(circleAnswerAdapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Request 0 carries a "select_result" list and 1111 a
        // "preview_result" list; either one replaces the whole selection.
        if (resultCode == -1)
            switch (requestCode) {
                case 0:
                    List<String> mgAdepater = data.getStringArrayListExtra("select_result");
                    refreshAdpater(mgAdepater);
                    break;
                case 1111:
                    List<String> list = data.getStringArrayListExtra("preview_result");
                    refreshAdpater(list);
                    break;
            }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_title:
                // Users who are not logged in are sent to the login screen instead of submitting.
                if (SharedPreferencesUtil.getInstance().getBoolean("login_state", false)) {
                    String content = answerContent.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast("问答内容不能为空");
                    } else {
                        // matches() requires the whole text to fit, so content made only of line
                        // breaks, spaces and tabs, such as "  \n\t", is refused, while "a \n" goes
                        // on to the length check.
                        Pattern pattern = Pattern.compile("\\n*\\s*\\r*\\t*");
                        Matcher matcher = pattern.matcher(content);
                        if (matcher.matches()) {
                            showToast("不允许输入空白内容");
                        } else {
                            // Length counts whitespace too, so " abcd" with five chars is
                            // accepted.
                            if (content.length() < 5) {
                                showToast("至少输入五个字");
                            } else {
                                boolean pending;
                                // Uses the same lock the compression thread uses to claim the
                                // upload. Example: three images are selected and submit is tapped
                                // after one is done, so fileNum is 2. The dialog shows, isUpload
                                // is set, and the thread posts once fileNum reaches 0.
                                synchronized (this) {
                                    pending = fileNum != 0;
                                    if (pending) {
                                        mPostingdialog.setPressText("正在上传图片...");
                                        mPostingdialog.show();
                                        isUpload = true;
                                    }
                                }
                                if (!pending) {
                                    addAnswer(CommonUtil.encode(mUserInfo.id), CommonUtil.encode(content));
                                }

                            }
                        }
                    }
                } else {
                    CommonUtil.openActicity(mActivity, LoginActivity.class, null);
                }
                break;
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addanswer);
        setOnClick(this);
        // Each instance creates its own dialog in onCreate.
        mPostingdialog = new AppProgressDialog(this);
    }

    /**
     * Any running compression thread is stopped and joined before mList is cleared, because that
     * thread iterates the same list. The new selection and a new adapter are then installed, the
     * counter is reset to the new size and a fresh thread is started.
     */
    public void refreshAdpater(List<String> mgAdepater) {
        if (thread != null) {
            if (thread.isAlive()) {
                isWhile = true;
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                thread = null;
            }
        }
        mList.clear();
        mList.addAll(mgAdepater);
        CircleAnswerAdapter circleAnswerAdapter = new CircleAnswerAdapter(this, mList);
        gridview.setAdapter(circleAnswerAdapter);
        // Must be cleared before the new thread starts, or its loop would exit at once.
        isWhile = false;
        fileNum = mgAdepater.size();
        thread = new Thread(runnable);
        thread.start();

    }

    /**
     * Compression thread for the latest selection; null before the first selection.
     */
    Thread thread;
    /**
     * Set when submit is tapped while copies are pending; the thread clears it when it takes over
     * the post.
     */
    volatile boolean isUpload = false;
    // Compresses the selected images into the save path and starts a pending upload
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops early once isWhile is set by a new selection; refreshAdpater then overwrites
            // the counter anyway.
            for (int i = 0; i < mList.size() && !isWhile; i++) {
                File file = new File(mList.get(i));
                // An existing copy, such as one from an earlier pick of the same image, is reused
                // without compressing again. Both branches count the image down, including when
                // compression throws.
                if (!new File(FileUtils.savePath() + file.getName()).exists()) {
                    try {
                        BitMapUtil.compressAndGenImage(mList.get(i), FileUtils.savePath() + file.getName(), 500, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileNum--;
                } else {
                    fileNum--;
                }
                boolean post;
                // Clearing isUpload under the lock means only the iteration that sees the counter
                // at zero with the flag set sends the post.
                synchronized (AddAnswerActivity.this) {
                    post = fileNum == 0 && isUpload;
                    if (post) {
                        isUpload = false;
                    }
                }
                if (post) {
                    // The text is read from the field when the upload starts, not when submit was
                    // tapped.
                    String content = answerContent.getText().toString();
                    addAnswer(CommonUtil.encode(mUserInfo.id), CommonUtil.encode(content));
                }

            }
        }
    };
}
