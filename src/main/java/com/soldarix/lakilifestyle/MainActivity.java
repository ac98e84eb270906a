/*
 * Builds the home screen from a bundled JSON asset: an auto-advancing slider, a horizontal row of
 * categories and a horizontal row of items from the first category. onCreate starts GetVideos only
 * when a network is reported available; otherwise nothing is loaded. The task shows a progress
 * dialog, parses the asset off the main thread, then on the main thread fills the lists, builds
 * the adapters and calls setLayouts. setLayouts starts a Timer that pages the slider every five
 * seconds until onDestroy cancels it.
 */
package com.soldarix.lakilifestyle;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    public static final String tag = "MainActivity";
    private PagerViewAdapter mViewPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Seven hand-picked items shown in the slider, filled once in onPostExecute.
     */
    private ArrayList<Content> sliderData = new ArrayList<>();
    private ArrayList<Category> categoryArrayList = new ArrayList<>();
    /**
     * A second parse of the same array. Removing its first entry for the category row therefore
     * leaves categoryArrayList whole.
     */
    private ArrayList<Category> categoryArrayList2 = new ArrayList<>();
    private int[] layouts;
    /**
     * The next pager index the auto-scroll will show. It is changed only on the main thread,
     * through the Handler.
     */
    int currentPage = 0;
    RecyclerView recyclerviewCategory, recyclerviewLatest;
    LinearLayoutManager HorizontalLayout, HorizontalLayout2;
    private String mAssetFileName = "lakilifestyle.json";
    SpringDotsIndicator springDotsIndicator;
    CategoryAdapter categoryAdapter;
    VideoAdapter videoAdapter;
    /**
     * Kept so onDestroy can cancel it; without that, the timer thread would keep posting page
     * changes after the activity is gone.
     */
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mViewPager = findViewById(R.id.view_pager);
        recyclerviewCategory = findViewById(R.id.recyclerviewCategory);
        recyclerviewLatest = findViewById(R.id.recyclerviewLatest);
        springDotsIndicator = findViewById(R.id.spring_dots_indicator);

        if(AppUtility.isNetworkAvailable(this))
        {
            new GetVideos().execute();
        }
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * No input parameters are used and progress is never published. The result is the parsed root
     * object, or null.
     */
    public class GetVideos extends AsyncTask<String, Integer, JSONObject>
    {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new ProgressDialog(MainActivity.this);
                pd.show();
            }
            catch (Exception e)
            {

            }
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            JSONObject json = null;
            try{
                LogUtil.e(tag,"doInBackground:" + mAssetFileName);
                json = AppUtility.loadJSONFromAsset(MainActivity.this,mAssetFileName);
            }
            catch (Exception ex)
            {
                return null;
            }
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            try{
                // If json is null, toString throws here and the outer catch skips all the list
                // setup, leaving both rows without adapters. The dialog is still dismissed below.
                LogUtil.e(tag,"json:" + json.toString());

                try {
                    if (json != null && json.has("Category") && !json.isNull("Category")) {
                        JSONArray categoryArray = json.getJSONArray("Category");
                        categoryArrayList.addAll(Category.getCategoryList(categoryArray));
                        categoryArrayList2.addAll(Category.getCategoryList(categoryArray));
                    }
                    // The slider takes fixed positions. The asset needs at least seven categories,
                    // with at least 8, 7, 5, 4 and 7 items in categories 2, 4, 5, 6 and 3.
                    // Otherwise the first missing index throws, the inner catch swallows it and
                    // setLayouts is never called. Category 2 item 7 is added twice.
                    sliderData.add(categoryArrayList.get(2).getContentArrayList().get(7));
                    sliderData.add(categoryArrayList.get(4).getContentArrayList().get(5));
                    sliderData.add(categoryArrayList.get(5).getContentArrayList().get(4));
                    sliderData.add(categoryArrayList.get(6).getContentArrayList().get(3));
                    sliderData.add(categoryArrayList.get(3).getContentArrayList().get(6));
                    sliderData.add(categoryArrayList.get(2).getContentArrayList().get(7));
                    sliderData.add(categoryArrayList.get(4).getContentArrayList().get(6));

                    setLayouts(sliderData);
                } catch (Exception ex) {

                }


                HorizontalLayout = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerviewCategory.setLayoutManager(HorizontalLayout);

                HorizontalLayout2 = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                recyclerviewLatest.setLayoutManager(HorizontalLayout2);

                // Throws on an empty list, which the outer catch handles. The removed first
                // category still feeds the latest row, through categoryArrayList.
                categoryArrayList2.remove(0);

                categoryAdapter = new CategoryAdapter(MainActivity.this, categoryArrayList2);
                recyclerviewCategory.setAdapter(categoryAdapter);

                // categoryArrayList still starts with the category dropped from the row above, so
                // index 0 here is that category.
                videoAdapter = new VideoAdapter(MainActivity.this, categoryArrayList.get(0).getContentArrayList(), 0);
                recyclerviewLatest.setAdapter(videoAdapter);
            }
            catch (Exception ex)
            {
                LogUtil.e(tag,"onPostExecute:" + ex.toString());
            }
            // A separate try, so the dialog is dismissed even when the setup above failed.
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * sliderData must hold at most seven items, because the write to layouts[i] comes before the i
     * == 7 check. With exactly seven, every slot gets slider_layout.
     */
    private void setLayouts(ArrayList<Content> sliderData) {
        layouts = new int[7];

        for (int i = 0; i < sliderData.size(); i++) {
            layouts[i] = R.layout.slider_layout;
            if (i == 7) {
                break;
            }
        }

        mViewPagerAdapter = new PagerViewAdapter(this, sliderData, layouts);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);

        // Bound after the adapter is set, so the dots match the page count.
        springDotsIndicator.setViewPager(mViewPager);

        // Auto-advances the slider every five seconds
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // The counter resets to 0 once it reaches size. With 7 entries it requests
                // pages 0 through 6 before wrapping.
                if (currentPage == sliderData.size()) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // The first tick comes after 500 ms, then one every 5000 ms. The Timer thread only posts
        // to the Handler, which was created on the main thread, so setCurrentItem runs on the UI
        // thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 500, 5000);
    }

    @Override
    protected void onDestroy() {
        // Null when setLayouts never ran, for example when the asset failed to load or no network
        // was reported.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

}
