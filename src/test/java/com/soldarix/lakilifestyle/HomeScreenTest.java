/*
 * Drives the home screen, MainActivity, and the screens it opens, under Robolectric, checking the
 * slider, the category row, the latest-videos list and the intents that open the grid and the
 * player. The screen fills its lists from a background task, so home() and loaded() poll the main
 * looper in real time until the latest list has an adapter before anything is asserted. bind()
 * creates and binds a holder straight through the adapter, so rows are checked without a layout
 * pass. Each click is checked through the next intent the shadow activity recorded, and that
 * intent is then passed to buildActivity to check the screen it names.
 */
package com.soldarix.lakilifestyle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /** Waits for the screen's AsyncTask to read the asset and set the list's adapter. */
    private static RecyclerView.Adapter<?> loaded(RecyclerView list) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 s, stopping as soon as an adapter is set; idle()
        // runs the main-thread work the task has posted, and if nothing is set in time the caller
        // gets null.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return list.getAdapter();
    }

    /**
     * Asks for view type 0 for every position, and the unchecked cast lets the caller's variable
     * choose the holder type, so a wrong target type fails with a ClassCastException at the call
     * site.
     */
    private static <H extends RecyclerView.ViewHolder> H bind(RecyclerView list, int position) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<H> adapter = (RecyclerView.Adapter<H>) list.getAdapter();
        H holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Only the latest list is waited for; the slider and category row are read after this same
     * wait.
     */
    private MainActivity home() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        loaded(activity.findViewById(R.id.recyclerviewLatest));
        return activity;
    }

    @Test
    public void homeShowsSliderCategoriesAndLatestVideos() throws Exception {
        MainActivity activity = home();
        ViewPager slider = activity.findViewById(R.id.view_pager);
        List<String> picks = new ArrayList<>();
        for (Content pick : ((PagerViewAdapter) slider.getAdapter()).videoList) {
            picks.add(pick.getTitle());
        }
        // Titles in slide order; "Beauty video 8" appears twice, so repeated entries are kept and
        // not merged.
        assertEquals(List.of("Beauty video 8", "Cooking video 6", "Salad video 5", "Lifestyle video 4",
                "Nutrition video 7", "Beauty video 8", "Cooking video 7"), picks);
        SpringDotsIndicator dots = activity.findViewById(R.id.spring_dots_indicator);
        // One dot a page, in the indicator's first child.
        assertEquals(7, ((ViewGroup) dots.getChildAt(0)).getChildCount());

        RecyclerView categories = activity.findViewById(R.id.recyclerviewCategory);
        String[] names = {"Fashion", "Beauty", "Nutrition", "Cooking", "Salad", "Lifestyle"};
        // Icons are compared by the resource id each drawable was created from, so position i must
        // use exactly the drawable at icons[i].
        int[] icons = {R.drawable.fashion, R.drawable.beauty, R.drawable.nutrition, R.drawable.cooking,
                R.drawable.salad, R.drawable.lifestyle};
        assertEquals(names.length, categories.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            CategoryAdapter.MyView item = bind(categories, i);
            assertEquals(names[i], item.textView.getText().toString());
            assertEquals(icons[i], shadowOf(item.category.getDrawable()).getCreatedFromResId());
        }

        RecyclerView latest = activity.findViewById(R.id.recyclerviewLatest);
        // Three rows; position 1 is the second, "Latest video 2".
        assertEquals(3, latest.getAdapter().getItemCount());
        assertEquals("Latest video 2", ((VideoAdapter.MyView) bind(latest, 1)).textView.getText().toString());

        // The slider's timer ticks after 0.5 s and then every 5 s, in real time.
        for (int i = 0; i < 70 && slider.getCurrentItem() == 0; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, slider.getCurrentItem());
    }

    @Test
    public void leavingHomeStopsTheSliderTimer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        loaded(controller.get().findViewById(R.id.recyclerviewLatest));
        // Runs the full teardown, then idles so any callbacks posted during it run before
        // currentPage is sampled.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        int page = controller.get().currentPage;
        // The timer ticks every 5 s in real time, so a running one would tick in this wait.
        Thread.sleep(5100);
        shadowOf(getMainLooper()).idle();
        assertEquals(page, controller.get().currentPage);
    }

    @Test
    public void categoryOpensItsVideoGrid() throws Exception {
        MainActivity activity = home();
        RecyclerView categories = activity.findViewById(R.id.recyclerviewCategory);
        // Position 4 in the names array above is "Salad".
        bind(categories, 4).itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());

        VideoListActivity grid = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        // The grid screen titles its action bar with the category chosen on the home screen.
        assertEquals("Salad", grid.getSupportActionBar().getTitle().toString());
        RecyclerView list = grid.findViewById(R.id.recyclerview);
        // Five Salad videos laid out in two columns.
        assertEquals(5, loaded(list).getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        VideoGridAdapter.MyView item = bind(list, 0);
        assertEquals("Salad video 1", item.textView.getText().toString());
        item.imagePlay.performClick();
        // Tapping play passes the item's video URL as the "link" extra, the key WebviewActivity
        // reads.
        assertEquals("https://video.example/salad/1", shadowOf(grid).getNextStartedActivity().getStringExtra("link"));

        // The up button, android.R.id.home, finishes the grid screen.
        grid.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void playOpensTheVideoLinkInAWebView() throws Exception {
        MainActivity activity = home();
        ((VideoAdapter.MyView) bind(activity.findViewById(R.id.recyclerviewLatest), 2)).imagePlay.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://video.example/latest/3", play.getStringExtra("link"));

        ViewPager slider = activity.findViewById(R.id.view_pager);
        // Builds slide 2 directly, the third pick above, "Salad video 5"; both a tap on the whole
        // page and a tap on its play icon must send that slide's link.
        View page = (View) slider.getAdapter().instantiateItem(slider, 2);
        page.performClick();
        assertEquals("https://video.example/salad/5", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
        page.findViewById(R.id.image_play).performClick();
        assertEquals("https://video.example/salad/5", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));

        // Feeds the recorded play intent to WebviewActivity and checks that JavaScript is on, a
        // client is set and the loaded URL equals the "link" extra.
        WebviewActivity player = Robolectric.buildActivity(WebviewActivity.class, play).setup().get();
        WebView web = player.findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(web).getWebViewClient());
        assertEquals("https://video.example/latest/3", shadowOf(web).getLastLoadedUrl());
    }
}
