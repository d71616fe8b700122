/*
 * Lets the user share a course link to WeChat, either to a chat or to the timeline. onCreate reads
 * the login key from preferences and the course guid, name and brief from the intent. Each share
 * button calls shareURL with a scene flag. shareURL builds a webpage message whose link carries
 * the key and guid, titles it with the course name, describes it with the brief, attaches the
 * scaled app icon and sends it through MyApplication.api.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldaria.train.R;
import com.meldaria.train.app.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareCourseActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences share;
    private ImageView mLinearRetuen;
    private LinearLayout lineShareHaoyou;
    private LinearLayout lineSharePyq;
    private String mKey;
    private String mGuid;
    private String mCourseName;
    private String mBrief;
    private String mDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharecourse);
        getSupportActionBar().hide();
        hideStatusBar();

        mLinearRetuen=(ImageView)findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);

        lineShareHaoyou=(LinearLayout)findViewById(R.id.share_haoyou);
        lineShareHaoyou.setOnClickListener(this);
        lineSharePyq=(LinearLayout)findViewById(R.id.share_pyq);
        lineSharePyq.setOnClickListener(this);

        share = getSharedPreferences("login", MODE_PRIVATE);
        mKey = share.getString("key", "");

        Intent intent = getIntent();
        // Missing extras leave these null; string concatenation then puts "null" into the shared
        // link for a missing guid.
        mGuid =intent.getStringExtra("guid");
        mCourseName =intent.getStringExtra("name");
        mBrief=intent.getStringExtra("brief");

    }

    // Lets the content draw behind a transparent status bar
    private void hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.examunit_return:
                finish();
                break;
            case R.id.share_haoyou:

                shareURL(0);

                break;
            case R.id.share_pyq:
                shareURL(1);
                break;

        }
    }
    // flag 0 shares to a WeChat chat, otherwise to the timeline
    private void shareURL(int flag){
        // The link embeds the login key and the course guid as query parameters.
        String url="http://www.train.example/apppage/sealcourse.aspx?key="+mKey+"&courseguid="+ mGuid;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title =mCourseName;
        msg.description =mBrief;
        Bitmap thumb = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        // The launcher icon's bitmap is scaled to 200 by 200 pixels with filtering before it is
        // set as the thumbnail.
        msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 200, 200, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A unique transaction string, "webpage" followed by the current milliseconds, lets a
        // later response be matched to this request.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = (flag==0)?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.api.sendReq(req);
    }
    private String buildTransaction(final String type) {

        // A null type gives the bare millisecond timestamp; otherwise the type is prefixed, so two
        // calls with the same type in the same millisecond yield the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type+ System.currentTimeMillis();
    }

}
