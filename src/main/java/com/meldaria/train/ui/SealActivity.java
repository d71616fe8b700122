/*
 * Shows an account's money summary (total, withdrawn and balance amounts, each in 元) above a list
 * of entries. onCreate reads the login key from the "login" preferences, binds the views and
 * starts MyTask. MyTask fetches a SealEntity through SealDao off the main thread, then fills the
 * texts and the list on the main thread. The loading panel stays up until the result arrives, and
 * a null result swaps it for the failure panel. Taps go back, open the full paged
 * SealListActivity, or open CashActivity.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.SealAdapter;
import com.meldaria.train.biz.SealDao;
import com.meldaria.train.entity.SealEntity;

public class SealActivity extends BaseActivity implements View.OnClickListener{

    private ImageView mLinearRetuen;
    private SharedPreferences share;
    private ListView mListView;
    private SealDao mSealDao;
    /**
     * Login key sent with the request; it starts empty and is replaced by the stored "key" value,
     * which is itself empty when none is saved.
     */
    private String mKey="";
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;
    private  TextView mAccountTextView;
    private  TextView mCashTextView;
    private  TextView mBalanceTextView;
    private LinearLayout mSelectLayout;
    private LinearLayout mSealInfoLayout;
    private LinearLayout mSealMore;
    private LinearLayout mCashButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal);
        getSupportActionBar().hide();
        hideStatusBar();

        share = getSharedPreferences("login", MODE_PRIVATE);
        mKey = share.getString("key", "");

        mLinearRetuen=(ImageView)findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);

        loadLayout = (LinearLayout)findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout)findViewById(R.id.view_load_fail);

        mListView = (ListView)findViewById(R.id.courselist_list);

        mAccountTextView=(TextView)findViewById(R.id.seal_account);
        mCashTextView=(TextView)findViewById(R.id.seal_cash);
        mBalanceTextView=(TextView)findViewById(R.id.seal_balance);

        mSelectLayout=(LinearLayout)findViewById(R.id.xuexi_select);
        mSealInfoLayout=(LinearLayout)findViewById(R.id.xuexi_select);
        mSealMore=(LinearLayout)findViewById(R.id.seal_more);
        mSealMore.setOnClickListener(this);

        mCashButton=(LinearLayout)findViewById(R.id.examunit_button);
        mCashButton.setOnClickListener(this);

        mSealDao = new SealDao(this);
        // The task gets the DAO as its single parameter and must start only after every view is
        // bound, because onPreExecute and onPostExecute both touch them.
        new MyTask().execute(mSealDao);

    }

    // Lets the content draw behind a transparent status bar
    private void hideStatusBar() {
        // On Lollipop and later the translucent flags are cleared and the layout extends under the
        // bars while the window draws their backgrounds; on KitKat only the translucent status
        // flag is set; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    /**
     * Inner, non-static task so its callbacks can reach the activity's views; the type arguments
     * are the DAO input, an unused progress type and the fetched entity.
     */
    public class MyTask extends AsyncTask<SealDao, String, SealEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadLayout.setVisibility(View.VISIBLE);

        }

        @Override
        protected SealEntity doInBackground(SealDao... params) {

            SealDao dao = params[0];
            // Runs on a worker thread; a null return is what onPostExecute treats as a failed
            // load.
            return dao.mapperJson(mKey);

        }
        @Override
        protected void onPostExecute(SealEntity result) {
            super.onPostExecute(result);

            if(result!=null){
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);

                // Each amount gets the yuan suffix, e.g. a cash value of 50 is shown as "已提现：50元".
                mAccountTextView.setText(result.getAccount()+"元");
                mCashTextView.setText("已提现："+result.getCash()+"元");
                mBalanceTextView.setText("结余："+result.getBalance()+"元");

                // An adapter is attached only when there are entries; with none, the ListView
                // keeps no adapter and the layouts below are toggled instead.
                if(result.getItem().size()>0)
                {
                    SealAdapter adapter = new SealAdapter(SealActivity.this, result.getItem());
                    mListView.setAdapter(adapter);
                }else{

                    mSealInfoLayout.setVisibility(View.GONE);
                    mSelectLayout.setVisibility(View.VISIBLE);
                }

            }else{

                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id: the return icon closes this screen, while seal_more and
        // examunit_button each start a new activity on top of it.
        switch (v.getId()) {
            case R.id.examunit_return:
                finish();
                break;
            case R.id.seal_more:
                Intent intent = new Intent();
                intent.setClass(SealActivity.this, SealListActivity.class);
                startActivity(intent);
                break;
            case R.id.examunit_button:
                Intent intent2 = new Intent();
                intent2.setClass(SealActivity.this, CashActivity.class);
                startActivity(intent2);
                break;

        }
    }

}
