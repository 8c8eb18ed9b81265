/*
 * Checks a server-supplied UpdateInfo against the installed version, asks the user to update,
 * downloads the new APK on a background thread and hands it to the system installer. setUpdateInfo
 * decides whether to prompt, and the prompt's update button calls showDownloadDialog. That method
 * either shows a progress dialog (forced updates) or posts an ongoing notification, then
 * downloadNewApk starts the worker. The worker writes one fixed file and reports to mHandler with
 * the DOWN_* message codes; the handler moves the dialog or notification and, on success, installs
 * only an APK whose package name and signatures match the running app. The fields thread,
 * interceptFlag and progress are shared between the worker and the handler.
 */
package com.jx.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import com.jx.activity.R;
import com.jx.bean.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

/**
 * APK下载工具类
 */
public class ApkDownloadTools {

    private static final String TAG = "ApkDownloadTools";

    /**
     * Message codes the worker thread sends to mHandler; DOWN_UPDATE2 is sent by the handler
     * itself when no progress dialog exists, so the progress goes to the notification instead.
     */
    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;

    private static final int DOWN_ERROR = 3;

    private static final int DOWN_UPDATE2 = 11;

    // 下载路径

    String path;

    // 保存软件当前进度
    int progress;

    // 取消更新
    boolean interceptFlag = false;

    // 提示
    Dialog downloadDialog;

    // 进度条
    ProgressBar mProgress;

    Context mContext;

    private boolean showToash = false;

    Notification notification;

    RemoteViews contentView;

    PendingIntent pendingIntent;

    NotificationManager notificationManager;

    /**
     * Both paths are fixed when the class loads, so every download overwrites the same file, and
     * installApk and the DOWN_OVER notification read it back by name.
     */
    static final String savePath = FileUtils.getUpdateSavePath();

    static final String saveFileName = savePath + "1217jy" + ".apk";

    private Intent updateIntent;

    private AlertDialog dialog;

    private UpdateInfo updateInfo;

    /**
     * Non-null while a download worker exists; showDownloadDialog checks it so a second tap does
     * not start a second download, and cancelNotification, DOWN_OVER and DOWN_ERROR set it back to
     * null.
     */
    Thread thread = null;

    /**
     * mHandler is created with the no-argument Handler constructor during construction, so it
     * binds to the looper of the constructing thread; build this object on the main thread so the
     * handler may touch dialogs and views.
     */
    public ApkDownloadTools(Context context) {
        mContext = context;
    }

    /**
     * 安装APK文件
     */
    final void installApk() {
        // Runs from the handler after DOWN_OVER; it returns without launching anything if the file
        // is gone or fails the signature check.
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedLikeInstalledApp(apkfile)) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }

    /**
     * 校验APK包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = mContext.getPackageManager();
        // Reads the archive's package name and signatures without installing it; a null result or
        // an empty signature list means the file is not a usable signed APK, so it is rejected.
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Both the package name and the whole signature array must match the running app;
            // Arrays.equals compares element by element in order, so a different signer or a
            // different signer count fails.
            return installed.packageName.equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 显示下载对话框?是否用户强制更新
     * 
     * @param forcedUpdate
     */
    final void showDownloadDialog(boolean forcedUpdate) {
        // Forced updates get a non-cancelable dialog holding the progress bar, and mProgress is
        // kept so DOWN_UPDATE can move it. The builder creates two dialogs; only downloadDialog is
        // shown, and dialog is dismissed at once.
        if(forcedUpdate){
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.show_download_dialog, null);
            mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
            // 构造软件下载对话框
            dialog = builder.setTitle("软件版本更新").setView(v).setCancelable(false).create();
            downloadDialog = builder.create();
            downloadDialog.show();
            dialog.dismiss();
        }
        // Skipped while a worker is already running. When no progress dialog was made, progress is
        // shown in a notification instead.
        if (thread == null) {
            // 没有下载对话框时用通知栏显示进度
            if (downloadDialog == null) {
                createNotification();
            }
            downloadNewApk();
        }
    }

    /**
     * updateInfo must be set first, because the message is built from its VersionContent HTML. The
     * dialog cannot be cancelled; a forced update offers only the update button, an optional one
     * also gets an ignore button.
     */
    private void showUpdateDialog(final boolean forceUpdate) {
        AlertDialog.Builder updateAlertDialog = new AlertDialog.Builder(mContext);
        updateAlertDialog.setTitle("更新提示");
        updateAlertDialog.setMessage(Html.fromHtml(updateInfo.VersionContent));
        updateAlertDialog.setCancelable(false);
        updateAlertDialog.setPositiveButton("立刻更新",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDownloadDialog(forceUpdate);
            }
        });
        if (!forceUpdate) {
            updateAlertDialog.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        AlertDialog alertDialog = updateAlertDialog.create();
        alertDialog.show();
    }

    /**
     * Setting interceptFlag makes the worker leave its loop after the current read without sending
     * DOWN_OVER, because completed stays false. The notification is removed through mHandler 100
     * ms later, after progress messages already queued there have run, so a queued notify does not
     * bring it back.
     */
    public void cancelNotification() {
        // 取消显示notification
        if (thread != null) {
            interceptFlag = true;
            thread.interrupt();
            thread = null;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notificationManager != null) {
                    notificationManager.cancel(R.layout.notif_update_view);
                }
            }
        }, 100L);
    }

    /**
     * Posts an ongoing notification with a custom RemoteViews layout at 0%; the layout resource id
     * doubles as the notification id, which DOWN_UPDATE2, DOWN_OVER, DOWN_ERROR and
     * cancelNotification reuse to update or remove the same entry.
     */
    public void createNotification() {
        notification = new Notification(R.mipmap.ic_launcher, mContext.getString(R.string.app_name)
                + mContext.getString(R.string.update_soft), System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        contentView = new RemoteViews(mContext.getPackageName(), R.layout.notif_update_view);
        contentView.setTextViewText(R.id.name, mContext.getString(R.string.app_name)
                + mContext.getString(R.string.update_soft));
        contentView.setTextViewText(R.id.rate, "0%");
        contentView.setProgressBar(R.id.progress, 100, 0, false);
        notification.contentView = contentView;
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notif_update_view, notification);
    }

    public void downloadNewApk() {
        // When external storage is not mounted no worker starts and no message is sent, so thread
        // stays null and the dialog or notification keeps its initial state.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            thread = new Thread() {
                @Override
                public void run() {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        URL url = new URL(path);
                        // 创建连接
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        // 获取文件大小
                        int length = conn.getContentLength();
                        // 创建输入流
                        is = conn.getInputStream();
                        File file = new File(savePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File apkFile = new File(saveFileName);

                        fos = new FileOutputStream(apkFile);
                        int count = 0;
                        // 缓存
                        byte[] buf = new byte[1024];
                        int pro = 0;
                        boolean completed = false;
                        // 写入到文件中
                        do {
                            // read returns -1 at end of stream, which sets completed and leaves
                            // the loop. progress is an integer percent of the content length:
                            // 512,000 of 2,048,000 bytes gives 25. If the server sends no length,
                            // getContentLength returns -1, progress comes out negative and no
                            // update is sent.
                            int numread = is.read(buf);
                            count += numread;
                            // 计算进度条位置
                            progress = (int) (((float) count / length) * 100);
                            // 更新进度
                            if (numread < 0) {
                                interceptFlag = true;
                                completed = true;
                                break;
                            } else {
                                // DOWN_UPDATE goes out only when the percent rises, so at most
                                // about a hundred progress messages reach the handler however
                                // small the reads are.
                                if (progress > pro) {
                                    pro = progress;
                                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                                }
                            }
                            // 写入文件
                            fos.write(buf, 0, numread);
                        } while (!interceptFlag);
                        // The loop also ends when cancelNotification sets interceptFlag; then
                        // completed is false and the worker exits without sending any message.
                        fos.close();
                        is.close();
                        if (completed) {
                            // A finished file is verified before success is reported; a
                            // mismatching APK is deleted and reported as DOWN_ERROR, so DOWN_OVER
                            // is sent only for an APK signed like the installed app.
                            if (isSignedLikeInstalledApp(apkFile)) {
                                mHandler.sendEmptyMessage(DOWN_OVER);
                            } else {
                                apkFile.delete();
                                mHandler.sendEmptyMessage(DOWN_ERROR);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure, from a malformed path to a dropped connection or a write
                        // error, ends as DOWN_ERROR.
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(DOWN_ERROR);
                    } finally {
                        // Closes whatever an exception left open before the normal closes ran, and
                        // disconnects the connection in every case where one was opened.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            };
            thread.start();
        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case DOWN_UPDATE:// 更新下载进度
                // With a progress dialog the shared progress value moves its bar; without one the
                // update is forwarded as DOWN_UPDATE2.
                if (mProgress != null) {
                    mProgress.setProgress(progress);
                }
                else {
                    mHandler.sendEmptyMessage(DOWN_UPDATE2);
                }
                break;
            case DOWN_UPDATE2:// 更新通知显示下载进度
                // progress is read when the message is handled, not when it was sent, so the
                // notification shows the latest percent; nothing happens when no notification was
                // created.
                if (notification != null) {
                    contentView.setTextViewText(R.id.rate, progress + "%");
                    contentView.setProgressBar(R.id.progress, 100, progress, false);
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.notif_update_view, notification);
                }
                break;
            case DOWN_OVER:// 下载完成
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // Only in notification mode: the notification now opens the installer for the
                // saved file, plays the default sound and disappears when tapped. installApk then
                // runs in both modes.
                if (downloadDialog == null && notification != null) {
                    Uri uri = Uri.fromFile(new File(saveFileName));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentIntent = pendingIntent;
                    notification.defaults = Notification.DEFAULT_SOUND;
                    contentView.setTextViewText(R.id.rate, mContext.getString(R.string.app_download_success));
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.notif_update_view, notification);
                }

                installApk();
                break;
            case DOWN_ERROR:
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // A forced update closes its progress dialog and offers the update again, so a
                // retry stays possible and the update stays forced.
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    interceptFlag = false;
                    showUpdateDialog(true);
                }
                // Replacing the flags drops the ongoing state so the user can dismiss the entry,
                // and the percent text is replaced by the hint text.
                if (notification != null) {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    contentView.setTextViewText(R.id.rate, mContext.getString(R.string.app_download_hint));
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.notif_update_view, notification);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Returns 0 when the named package is not installed, so any positive server VersionCode then
     * counts as newer.
     */
    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.jx.activity", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    public void setShowToash(boolean show) {
        showToash = show;
    }

    /**
     * Each call clears interceptFlag so a download can run again after a cancel; a null UpdateInfo
     * does nothing else.
     */
    public void setUpdateInfo(UpdateInfo updateVersionInfo, boolean jpush) {
        this.updateInfo = updateVersionInfo;
        interceptFlag = false;
        if (updateVersionInfo != null) {
            if (updateInfo.VersionCode > getVersionCode(mContext)) {
                // A newer forced update prompts on every call, with no way to ignore it.
                if ("1".equals(updateInfo.IsForcedUpdate)) {
                    path = updateVersionInfo.Url;
                    showUpdateDialog(true);
                } else {
                    path = updateVersionInfo.Url;
                    // An optional update stores today's date in update_date on the first prompt of
                    // the day; later calls that day prompt again only when jpush is false.
                    String updateTime = SharedPreferencesUtil.getInstance().getString("update_date", "");
                    if (updateTime.equals(CommonUtil.date2String(new Date(), "yyyy-MM-dd"))) {
                        LogUtil.LogI(ApkDownloadTools.class, "SpInfo.KEY_UPDATE 今天已经检查更新");
                        if (!jpush) {
                            showUpdateDialog(false);
                        }
                    } else {
                        SharedPreferencesUtil.getInstance()
                                .putString("update_date", CommonUtil.date2String(new Date(), "yyyy-MM-dd"));
                        showUpdateDialog(false);
                    }
                }
            } else {
                // When the installed version is already current, the leftover APK and its
                // directory are removed.
                File file = new File(savePath);
                if (file.exists()) {
                    // File.delete removes a directory only when it is empty, so the saved APK goes first.
                    new File(saveFileName).delete();
                    file.delete();
                }
                if (showToash) {
                    ToastTools.showToast(mContext, "当前已是最新版本，无需升级");
                }
            }
        }
    }
}
