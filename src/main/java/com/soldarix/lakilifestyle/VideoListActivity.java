/*
 * Shows the videos of one category in a two-column grid. The launching intent supplies the
 * category index "pos" and the title "name". When the network is available, GetVideos reads
 * lakilifestyle.json from assets on a background thread, parses its "Category" array into
 * categoryArrayList, and hands the Content list of the category at pos to a VideoGridAdapter.
 * Without a connection no task runs and the grid stays empty.
 */
package com.soldarix.lakilifestyle;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {
    public static final String tag= "VideoListActivity";
    RecyclerView recyclerview;
    VideoGridAdapter videoAdapter;
    private GridLayoutManager mLayoutManager;
    private String mAssetFileName="lakilifestyle.json";
    private ArrayList<Category> categoryArrayList=new ArrayList<>();
    int pos=0;
    String strName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Defaults to 0 when the extra is absent, which selects the first category.
        pos=getIntent().getIntExtra("pos",0);
        strName=getIntent().getStringExtra("name");
        // Concatenating with "" makes the title read "null" when no name extra was given.
        getSupportActionBar().setTitle(""+strName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerview=findViewById(R.id.recyclerview);

        //Call AsyncTaks for getVideos
        if(AppUtility.isNetworkAvailable(this)){
            new GetVideos().execute();
        }
    }

    //AsynTask for getVideos
    public class GetVideos extends AsyncTask<String,Integer,JSONObject>{
        ProgressDialog pd;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try{
            pd=new ProgressDialog(VideoListActivity.this);
            // Failing to create or show the progress dialog is ignored; only the dismiss step
            // later depends on pd.
            pd.show();}catch (Exception e){}
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try{
                LogUtil.e(tag,"doInBackground:"+mAssetFileName);
                // Any exception while reading or parsing the asset returns null, which
                // onPostExecute treats as no data.
                return AppUtility.loadJSONFromAsset(VideoListActivity.this,mAssetFileName);
            }catch (Exception e){ return null; }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            try{
                LogUtil.e(tag,"json:"+jsonObject);
                if(jsonObject!=null){
                    try{
                        // A missing "Category" key, or one holding JSON null, leaves the list
                        // empty.
                        if (jsonObject.has("Category") && !jsonObject.isNull("Category")) {
                            JSONArray array = jsonObject.getJSONArray("Category");
                            categoryArrayList.addAll(Category.getCategoryList(array));
                        }
                    }catch (Exception e){}
                }

                mLayoutManager = new GridLayoutManager(VideoListActivity.this,2);
                recyclerview.setLayoutManager(mLayoutManager);
                // If pos is outside the parsed list, get throws and the catch below only logs it,
                // so the grid stays without an adapter. For example, pos 3 with two parsed
                // categories raises an index error.
                videoAdapter=new VideoGridAdapter(VideoListActivity.this, categoryArrayList.get(pos).getContentArrayList(),0);
                recyclerview.setAdapter(videoAdapter);
            }catch (Exception e){
                LogUtil.e(tag,"onPostExecute:"+e.toString());
            }
            // This is in its own try after the grid is built, so the dialog is dismissed whether
            // or not building succeeded.
            try{
                if(pd!=null){
                    if(pd.isShowing()){
                        pd.dismiss();
                    }
                }}
            catch (Exception e){}
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes this screen and returns to the previous one.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
