/*
 * Offers an app update from JS and installs it. checkVersionUpdate stores the download URL,
 * handles storage permissions and shows a notice dialog with version, size and notes. Confirming
 * posts SHOW_DIGLOG to a main-looper Handler, which opens a progress dialog and starts
 * downloadApkThread. The thread streams the file to download/<package>.apk on external storage,
 * posting progress messages, DOWNLOAD_FINISH to launch the installer, or DOWNLOAD_W when canceled.
 * The fields progress, cancelUpdate, mSavePath and downloadUrl carry state between the JS thread,
 * the handler and the download thread. getAppVersion resolves the installed versionCode.
 */
package com.belrara.modules;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.belrara.PermissionActivity;
import com.belrara.R;
import com.belrara.tools.CheckPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VersionModule extends ReactContextBaseJavaModule {

    /**
     * Values of Message.what for the handler; they only need to be distinct from each other.
     */
    private static final int DOWNLOAD = 273;
    private static final int DOWNLOAD_FINISH = 274;
    private static final int GET_VERSION = 275;
    private static final int CHEKC_VERSION = 276;//更新状态
    private static final int DOWNLOAD_W = 278;//取消更新状态
    private static final int SHOW_DIGLOG = 279;//显示下载对话框状态
    private static final int DELAYMILLINS = 2333;
    private Context mContext;
    private Dialog noticeDialog;//提示更新框
    /**
     * Set by the download dialog's cancel button on the main thread, read by the download loop
     * after each chunk, and reset by DOWNLOAD_W.
     */
    private boolean cancelUpdate = false;//是否取消更新
    /**
     * Written by the download thread and read by the handler when it handles DOWNLOAD.
     */
    private int progress;//进度值
    private Dialog mDownloadDialog;//进度条提示框
    private ContentLoadingProgressBar progressBar;//进度条
    private TextView tvProgress;
    /**
     * Set by the download thread before it writes the file, and read by installApk when building
     * the path.
     */
    private String mSavePath;
    private String content = null;
    /**
     * Set from JS in checkVersionUpdate and read by the download thread when it builds the URL.
     */
    private String downloadUrl = null;
    private CheckPermission checkPermission;
    private String[] PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public VersionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        checkPermission = new CheckPermission(reactContext.getApplicationContext());
    }

    @Override
    public String getName() {
        // The JS-facing name differs from the class name, so JS must use this string.
        return "VersionUpdateModule";
    }

    @ReactMethod
    public void checkVersionUpdate(String lastAppVersion,Double apkSize, String updateContent, String path) {
        // Stored before any dialog appears, so a later download uses the path from the most recent
        // JS call.
        this.downloadUrl = path;
        this.checkVersionUpdate(mContext,lastAppVersion,apkSize,updateContent);
    }

    @ReactMethod
    public void getAppVersion(Promise promise){
        int versionCode =this.getVersionCode(this.mContext);
        // Resolves 0 when the package lookup fails, because getVersionCode returns its initial
        // value then.
        promise.resolve(versionCode);
    }

    //--------------------------------------------------------------------------------------------------

    public void checkVersionUpdate(Context context, String lastAppVersion, Double apkSize, String updateContent) {
        // The notice dialog appears only if permissionSet returns false at the second call, after
        // any request made here.
        if(checkPermission.permissionSet(PERMISSION)){
            checkPermission.requestPermissions(this.getCurrentActivity(),PERMISSION);
        }
        if(!checkPermission.permissionSet(PERMISSION)){
            //可以升级
            this.showNoticeDialogByForce(lastAppVersion,apkSize, updateContent);
        }
    }

    public int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 强制更新
     *
     * @param lastAppVersion
     * @param apkSize
     * @param updateContent
     */
    private void showNoticeDialogByForce(String lastAppVersion, Double apkSize, String updateContent) {
        // Both dialog builders and inflaters use the current activity, so an activity must be in
        // the foreground.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getCurrentActivity());
        View v = LayoutInflater.from(this.getCurrentActivity()).inflate(R.layout.custom_dialog_two_layout, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvApkSize = v.findViewById(R.id.tv_apk_size);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
        tvTitle.setText(lastAppVersion);
        tvApkSize.setText(apkSize + "MB");
        tvMsg.setText(updateContent);
        builder.setView(v);
        noticeDialog = builder.create();
        // With both cancel paths off, only the two buttons close the dialog.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(false);
        noticeDialog.show();
        //取消更新按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                //显示下载对话框
                handler.sendEmptyMessage(SHOW_DIGLOG);

            }
        });
    }
    private void startPermissionActivity() {
        // Starts PermissionActivity with request code 1 and the storage permission list.
        PermissionActivity.startActivityForResult(this.getCurrentActivity(),1,PERMISSION);
    }

    /**
     * 显示下载apk的对话框
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getCurrentActivity());
        builder.setTitle("正在下载");
        View v = LayoutInflater.from(this.getCurrentActivity()).inflate(R.layout.custom_download_layout, null);
        //进度条
        progressBar = v.findViewById(R.id.pb);
        Log.e("showdialog", "Tread name:" + Thread.currentThread().getName());
        //显示比率
        tvProgress = v.findViewById(R.id.tv_progress);
        builder.setView(v);
        //取消更新
        builder.setNegativeButton("取消更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download loop sees this flag after writing its current chunk, closes its
                // streams and posts DOWNLOAD_W.
                dialog.dismiss();
                //设置取消状态
                cancelUpdate = true;
            }
        });
        mDownloadDialog = builder.create();
        // Not cancelable by back or outside touch, so the negative button is the only way to stop
        // the download from the UI.
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        //下载文件
        downloadApk();
    }

    /**
     * 下载apk文件
     */
    public void downloadApk() {
        // 启动新线程下载软件
        new downloadApkThread().start();
    }

    /**
     * 安装apk
     */
    private void installApk() {
        try {
            // Must match the path the download thread wrote: mSavePath plus the package name plus
            // ".apk".
            File apkfile = new File(mSavePath, this.mContext.getPackageName() + ".apk");
            if (!apkfile.exists()) {
                Log.i("wenjian", "flase");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Uri apkUri =
                            FileProvider.getUriForFile(
                                    mContext,
                                    mContext.getApplicationContext().getPackageName() + ".provider",
                                    apkfile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } catch (Exception e) {
                    Log.e("cuowu","" + e);
                }
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // FLAG_ACTIVITY_NEW_TASK is set in both branches because mContext is not an Activity.
            mContext.startActivity(intent);

        } catch (Exception e) {
            Log.i("errors2", "" + e);
        }
    }

    /**
     * Handler消息机制
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the views it updates are touched on the UI thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD:
                    // 这里显示进度
                    Log.e("progress", "progress Tread name:" + Thread.currentThread().getName());
                    // Reads progress when the message is handled, so several queued messages may
                    // all show the latest value.
                    progressBar.setProgress(progress);
                    Log.e("textView", "textView Tread name:" + Thread.currentThread().getName());
                    // For example, a progress of 42 shows "%42/100".
                    tvProgress.setText("%" + progress + "/100");
                    break;
                case DOWNLOAD_FINISH:
                    // 下载完成 安装文件
                    installApk();
                    break;
                case SHOW_DIGLOG:
                    showDownloadDialog();
                    break;
                case DOWNLOAD_W:
                    // Resetting cancelUpdate lets a later download run its loop instead of
                    // stopping after the first chunk.
                    mDownloadDialog.dismiss();
                    cancelUpdate = false;
            }
        }
    };

    /**
     * Runs off the main thread, so network and file work stay off the UI thread.
     */
    public class downloadApkThread extends Thread {
        public void run() {
            try {
                //判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    mSavePath = sdpath + "download";
                    // A null or malformed downloadUrl throws MalformedURLException, which is
                    // logged below.
                    URL url = new URL(downloadUrl);
                    //创建连接
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) url.openConnection();
                    } catch (IOException e) {
                        throw e;//没有连接就不再下载
                    }
                    conn.connect();
                    //获取文件大小
                    int length = conn.getContentLength();

                    //创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    //判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last directory, so the storage root must already
                        // exist.
                        file.mkdir();
                    }
                    // This file name matches the one installApk opens.
                    File apkFile = new File(mSavePath, mContext.getPackageName() + ".apk");
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    //缓存
                    byte buf[] = new byte[1024];
                    //写入到文件中
                    do {
                        // read returns -1 at the end of the stream; the check for that comes after
                        // the progress update.
                        int numread = is.read(buf);
                        count += numread;
                        //计算进度条位置
                        progress = (int) (((float) count / length) * 100);
                        //更新进度
                        handler.sendEmptyMessage(DOWNLOAD);
                        // The end of the stream posts DOWNLOAD_FINISH and breaks, skipping the
                        // cancel check in the while condition.
                        if (numread <= 0) {
                            //下载完成 通知安装
                            handler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                        fos.write(buf, 0, numread);
                        Log.e("cancelUpdate", "" + cancelUpdate);
                    } while (!cancelUpdate);
                    fos.close();
                    is.close();
                    //下载被取消调用
                    if (cancelUpdate) {
                        handler.sendEmptyMessage(DOWNLOAD_W);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after success, cancellation, missing storage or a logged IO error.
            mDownloadDialog.dismiss();//取消下载对话框显示
        }
    }
}
