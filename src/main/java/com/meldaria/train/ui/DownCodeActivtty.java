/*
 * Lets the user download one case-code file into a "mili" folder under the public Downloads
 * directory and then share it. onCreate reads the display name, download URL, file name and brief
 * from the intent and asks for storage permission. It then calls isFileExist, which sets mDirPath
 * and mWorkPath and decides through mHaveDown whether the single action button shares or
 * downloads. downwork runs PRDownloader into mDirPath, drives the progress bar and, on completion,
 * sets mHaveDown to 1 so the next tap shares; shareWork sends mWorkPath through a chooser.
 * isFileExist has to run before downwork or shareWork, since both depend on the paths it sets.
 */
package com.meldaria.train.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.meldaria.train.R;
import com.meldaria.train.utils.Utils;

import java.io.File;
import java.io.IOException;

public class DownCodeActivtty extends BaseActivity  implements View.OnClickListener{

    /**
     * Request code sent with the permission request so the result can be matched to it.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private TextView workNameView;
    private TextView workBriefView;
    ImageView returnBtn;

    ProgressBar progressBarOne;
    TextView textViewProgressOne;
    private LinearLayout lineShare;
    private TextView exam_path;

    File mFileDocPath;
    String mFileDocName="";
    String mFileDownloadPath="";

    String mWorkName = "";
    String mWorkBrief = "";
    /**
     * mWorkPath is the full path of the target file and mDirPath is its folder; only isFileExist
     * sets them.
     */
    String mWorkPath = "";
    String mDirPath = "";
    String mDocFile = "";

    /**
     * 1 means the file is already on disk and the button shares it; 0 means the button starts a
     * download.
     */
    private int mHaveDown = 0;

    private LinearLayout lineShareBox;
    private LinearLayout lineDownBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downcode);
        getSupportActionBar().hide();

        TransStatusBar();

        Intent orgIntent = getIntent();
        this.mFileDocName=orgIntent.getStringExtra("name");
        this.mFileDownloadPath=orgIntent.getStringExtra("path");
        this.mDocFile=orgIntent.getStringExtra("docfile");
        this.mWorkBrief = orgIntent.getStringExtra("workbrief");

        this.workNameView=(TextView)findViewById(R.id.exam_name);
        this.workBriefView=(TextView)findViewById(R.id.exam_brief);
        this.exam_path = (TextView)findViewById(R.id.exam_path);

        workNameView.setText(mFileDocName);
        workBriefView.setText(mWorkBrief);
        this.returnBtn=(ImageView) findViewById(R.id.topbar_return);
        returnBtn.setOnClickListener(this);

        // Permission is only requested, not awaited: onCreate goes on and the folder checks below
        // run whatever the user answers.
        verifyStoragePermissions(this);

        lineShare = (LinearLayout)findViewById(R.id.shaer_work_wx);
        lineShare.setOnClickListener(this);

        lineDownBox = (LinearLayout)findViewById(R.id.work_downbox);
        lineShareBox = (LinearLayout)findViewById(R.id.share_downbox);

         progressBarOne = (ProgressBar) findViewById(R.id.progressBarOne);
        textViewProgressOne = (TextView) findViewById(R.id.textViewProgressOne);

        // Both branches show the share box; only the label and mHaveDown differ.
        if(isFileExist(mDocFile)){
            lineShareBox.setVisibility(View.VISIBLE);
            mHaveDown = 1;
            exam_path.setText("分享案例代码");
        }else {
            lineShareBox.setVisibility(View.VISIBLE);
            mHaveDown = 0;
            exam_path.setText("下载案例代码");
        }
    }
    /**
     * Creates the Downloads and "mili" folders if they are missing, then builds the target path.
     * It returns true only when that path stays inside "mili" after resolution and the file
     * exists. For example, "a.zip" gives .../Download/mili/a.zip, whose result depends on whether
     * the file exists, while "../x" resolves to .../Download/x and returns false.
     */
    public boolean isFileExist(String fileName){
        // 判断操作
        File baseFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if(!baseFile.exists())
            baseFile.mkdir();

        File dir =  new File(baseFile,"mili");
        if(!dir.exists())
        {
            dir.mkdirs();
        }
        mDirPath = dir.getPath();
        File file = new File(dir.getPath()+File.separator+fileName);
        mWorkPath = file.getPath();
        if(!isInDownloadDir(file) || !file.exists()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test, and the separator is
     * added so that a sibling folder does not match. For example, with base /d/mili, the path
     * /d/mili2/a fails the test against "/d/mili/". An IOException counts as outside.
     */
    private boolean isInDownloadDir(File file) {
        try {
            String base = new File(mDirPath).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks only the write permission but requests both storage permissions when it is missing;
     * any exception is printed and ignored.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the file at mWorkPath, so isFileExist must already have set that path.
     */
    public void shareWork (){
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        // From API 23 the file goes out as a content URI through the app's FileProvider authority.
        // Older versions put a file URI in the extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FileProvider builds a content URI only when this authority matches a provider the
            // app declares and the file lies under one of its configured paths.
            Uri contentUri = FileProvider.getUriForFile(this, "com.meldaria.train.provider", new File(mWorkPath));
            share_intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        }else{
            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mWorkPath)));
        }
        // The read grant lets the app receiving the share open the content URI.
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share_intent.setType("*/*");//设置分享内容的类型
        share_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share_intent=Intent.createChooser(share_intent, "分享文件");//创建分享的Dialog
        startActivity(share_intent);
    }

    public void downwork(){
        // Checks again that the file name from the intent stays inside the download folder;
        // otherwise it shows a toast and no download starts.
        if(!isInDownloadDir(new File(mDirPath + File.separator + mDocFile))){
            Toast.makeText(getApplicationContext(), getString(R.string.some_error_occurred) + " 1", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bar spins until the download starts or reports progress, and both of those callbacks
        // switch it to determinate.
        progressBarOne.setIndeterminate(true);
        progressBarOne.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);

        // Arguments are the source URL, the target folder and the file name inside it.
        PRDownloader.download(mFileDownloadPath,mDirPath,mDocFile)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progressBarOne.setIndeterminate(false);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25 percent.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        progressBarOne.setProgress((int) progressPercent);
                        textViewProgressOne.setText(Utils.getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                        progressBarOne.setIndeterminate(false);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        // Swaps the progress box back to the share box and sets mHaveDown to 1, so
                        // the next tap on the button shares.
                        lineDownBox.setVisibility(View.GONE);
                        lineShareBox.setVisibility(View.VISIBLE);
                        mHaveDown = 1;
                        exam_path.setText("分享案例代码");
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On error the progress text and bar are reset and mHaveDown stays 0.
                        Toast.makeText(getApplicationContext(), getString(R.string.some_error_occurred) + " 1", Toast.LENGTH_SHORT).show();
                        textViewProgressOne.setText("");
                        progressBarOne.setProgress(0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_return:
                finish();
                break;
            case R.id.shaer_work_wx:
                // The first tap before a download swaps the share box for the progress box and
                // starts downwork.
                if(mHaveDown == 1){
                    shareWork();
                }else{
                    lineShareBox.setVisibility(View.GONE);
                    lineDownBox.setVisibility(View.VISIBLE);
                    downwork();
                }
                break;
        }
    }
}
