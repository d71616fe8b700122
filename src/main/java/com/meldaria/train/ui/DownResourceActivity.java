/*
 * Lists the downloadable resources for the guid in the intent, loaded in the background by
 * DownResourceDao. When the list is empty, a waiting layout is shown instead of the list. downcode
 * passes a chosen item's URL, name, brief and file name to DownCodeActivtty, which reads them back
 * under the same extra keys.
 */
package com.meldaria.train.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldaria.train.R;
import com.meldaria.train.adapter.DownResourceAdapter;
import com.meldaria.train.biz.DownResourceDao;
import com.meldaria.train.entity.DownResourceEntity;

public class DownResourceActivity extends BaseActivity implements View.OnClickListener{

    ImageView returnBtn;
    private LinearLayout loadLayout;
    private LinearLayout loadFaillayout;

    /**
     * The content and waiting layouts come in two pairs that MyTask switches together when the
     * list is empty.
     */
    private LinearLayout lineContent;
    private LinearLayout lineWait;
    private LinearLayout list_content;
    private LinearLayout list_wait;

    public ListView mListView;
    DownResourceDao mDownResourceDao;
    String mGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downresource);
        getSupportActionBar().hide();

        TransStatusBar();

        Intent orgIntent = getIntent();
        this.mGuid =orgIntent.getStringExtra("guid");

        this.returnBtn=(ImageView) findViewById(R.id.topbar_return);
        this.returnBtn.setOnClickListener(this);

        this.mListView= (ListView) findViewById(R.id.resource_list);
        this.lineWait = (LinearLayout) findViewById(R.id.courselist_wait);
        this.lineContent = (LinearLayout) findViewById(R.id.courselist_content);

        this.list_content = (LinearLayout) findViewById(R.id.list_content);
        this.list_wait = (LinearLayout)findViewById(R.id.list_wait);

        this.loadLayout= (LinearLayout) findViewById(R.id.view_loading);
        this.loadFaillayout= (LinearLayout) findViewById(R.id.view_load_fail);
        this.mDownResourceDao=new DownResourceDao(this);

        // The list is loaded once, in onCreate.
        new MyTask().execute(this.mDownResourceDao);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_return:
                finish();
                break;
        }
    }

    /**
     * Fetches the resource list off the main thread and picks the list, waiting or failure view on
     * the main thread.
     */
    public class MyTask extends AsyncTask<DownResourceDao, String, DownResourceEntity> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected DownResourceEntity doInBackground(DownResourceDao... params) {
            // Only the guid is sent; this request carries no login key.
            return params[0].mapperJson(mGuid);
        }

        protected void onPostExecute(DownResourceEntity entity) {
            super.onPostExecute(entity);
            // A null entity counts as a failed load and shows the failure layout.
            if(entity!=null)
            {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.GONE);
                // For an empty list no adapter is set; both waiting layouts are shown and both
                // content layouts are hidden.
                if(entity.getItems().size()>0){
                    mListView.setAdapter(new DownResourceAdapter(DownResourceActivity.this,entity.getItems()));
                }else{
                    list_wait.setVisibility(View.VISIBLE);
                    lineWait.setVisibility(View.VISIBLE);
                    lineContent.setVisibility(View.GONE);
                    list_content.setVisibility(View.GONE);
                }

            }
            else
            {
                loadLayout.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Extra keys must match what DownCodeActivtty reads: "path" is the download URL and "docfile"
     * the file name saved under the "mili" folder.
     */
    public void downcode( String path,String name ,String workbrief ,String docfile){
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("name", name);
        intent.putExtra("docfile", docfile);
        intent.putExtra("workbrief", workbrief);
        intent.setClass(this, DownCodeActivtty.class);
        startActivity(intent);
    }

}
