/*
 * Edits a payee name, bank name and bank account number and saves them to the server. onCreate
 * prefills the three fields from the "name", "bankname" and "banknum" intent extras and reads the
 * login key. The submit button runs validate and, only if all three trimmed fields are filled,
 * starts MyTask. MyTask shows a blocking progress dialog, sends the key and field values through
 * AddBankInfoDao off the main thread, then reports the outcome in a centred toast. On success it
 * returns RESULT_OK to the caller and closes.
 */
package com.meldaria.train.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldaria.train.R;
import com.meldaria.train.biz.AddBankInfoDao;
import com.meldaria.train.entity.CommentRetEntity;

public class SetCashBankActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mLinearRetuen;
    private SharedPreferences share;
    private AddBankInfoDao mAddBankInfoDao;
    private String mKey="";
    private LinearLayout cashSubment;
    private ProgressDialog pd;
    private Toast toast;

    /**
     * Values from the launching intent; each is null when its extra was not supplied.
     */
    private String mStrName="";
    private String mStrBankName="";
    private String mStrBankNum="";

    private EditText mName;
    private EditText mBankName;
    private EditText mBankNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashbank);
        getSupportActionBar().hide();
        hideStatusBar();

        Intent intent = getIntent();
        mStrName=intent.getStringExtra("name");
        mStrBankName=intent.getStringExtra("bankname");
        mStrBankNum=intent.getStringExtra("banknum");

        share = getSharedPreferences("login", MODE_PRIVATE);
        mKey = share.getString("key", "");

        mLinearRetuen=(ImageView)findViewById(R.id.examunit_return);
        mLinearRetuen.setOnClickListener(this);

        mName=(EditText)findViewById(R.id.cashbank_name);
        mBankName=(EditText)findViewById(R.id.cashbank_bankname);
        mBankNum=(EditText)findViewById(R.id.cashbank_banknum);

        mName.setText(mStrName);
        mBankName.setText(mStrBankName);
        mBankNum.setText(mStrBankNum);

        cashSubment=(LinearLayout)findViewById(R.id.cash_subment);
        cashSubment.setOnClickListener(this);

        mAddBankInfoDao = new AddBankInfoDao(this);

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
            case R.id.cash_subment:

                String name=mName.getText().toString().trim();
                String bankname=mBankName.getText().toString().trim();
                String bankNum=mBankNum.getText().toString().trim();


                // Nothing is sent when any field is blank, because validate has already shown the
                // warning toast and returned false.
                if(validate(name,bankname,bankNum)){
                    new MyTask().execute(mAddBankInfoDao);
                }

                break;

        }
    }
    /**
     * Returns false and shows one toast if any of the three values is null or only whitespace;
     * e.g. a name of "  " trims to "" and fails. Callers pass already trimmed text, so the second
     * trim changes nothing.
     */
    private Boolean validate(String _strName,String _strBankName,String _strBankNum) {
        boolean bRet =true;

        if(_strName==null||_strName.trim().equals("")||_strBankName==null||_strBankName.trim().equals("")||_strBankNum==null||_strBankNum.trim().equals("")){
            toast = Toast.makeText(getApplicationContext(), "收款人、开户行、银行账户不能为空", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            bRet=false;
        }
        return bRet;
    }
    public class MyTask extends AsyncTask<AddBankInfoDao, String, CommentRetEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it, which it does on both the null and non-null paths.
            pd = new ProgressDialog(SetCashBankActivity.this);
            pd.setTitle("保存中...");
            pd.setCancelable(false);
            pd.setIndeterminate(false);
            pd.show();
        }

        @Override
        protected CommentRetEntity doInBackground(AddBankInfoDao... params) {

            AddBankInfoDao dao = params[0];
            // The three fields are read and trimmed again here rather than passed in, and they are
            // sent together with the login key.
            return dao.mapperJson(mKey,mName.getText().toString().trim(),mBankName.getText().toString().trim(),mBankNum.getText().toString().trim());

        }

        @Override
        protected void onPostExecute(CommentRetEntity result) {
            super.onPostExecute(result);

            if(result!=null)
            {
                pd.dismiss();
                // A status of "0" means the save failed; any other status is taken as success.
                if(result.getStatus().equals("0"))
                {
                    toast = Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                }else {
                    toast = Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    Intent mIntent = new Intent();
                    // RESULT_OK with an empty intent tells a caller that started this screen for a
                    // result that saving succeeded.
                    setResult(RESULT_OK,mIntent);
                    finish();
                }
            }else{
                // A null result is reported with the same failure toast as status "0", but the
                // screen stays open.
                pd.dismiss();
                toast = Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

        }
    }
}
