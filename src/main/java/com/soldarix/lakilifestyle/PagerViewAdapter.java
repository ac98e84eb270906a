/*
 * Supplies the pages of a ViewPager, one per entry of the video list, each inflated from the
 * layout resource at the same index in the layouts array. instantiateItem builds a page, loads the
 * entry's thumbnail with Glide, and wires both the play icon and the surrounding frame to open
 * WebviewActivity with the entry's content as the "link" extra. The inflated view itself is the
 * page's key object, which isViewFromObject compares against and destroyItem removes from the
 * pager.
 */
package com.soldarix.lakilifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PagerViewAdapter extends PagerAdapter {

    /**
     * Cast to Activity when a page is tapped, so the adapter must be built with an Activity
     * context.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    private int[] layouts;
    ArrayList<Content> videoList;
    /**
     * These view fields are reassigned on every instantiateItem call, so they refer only to the
     * most recently built page.
     */
    ImageView mImageViewMain,mImageViewPlay;
    FrameLayout frameLayout;

    public PagerViewAdapter(Context context, ArrayList<Content> videoList, int[] layouts) {
        this.mContext = context;
        this.videoList= videoList;
        this.layouts= layouts;

    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the view is added to the container explicitly below
        // and returned as the page key.
        View view = layoutInflater.inflate(layouts[position], container, false);
        mImageViewMain= view.findViewById(R.id.image_category_pager);
        mImageViewPlay= view.findViewById(R.id.image_play);
        frameLayout= view.findViewById(R.id.frameLayout);
        Glide.with(mContext).load(videoList.get(position).getThumbnail()).into(mImageViewMain);
        mImageViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("Adapter ","OnClick");
                Intent intent= new Intent(mContext,WebviewActivity.class);
                // The position is captured per page, so each listener opens its own entry even
                // after other pages have been built.
                intent.putExtra("link",videoList.get(position).getContent());
                ((Activity) mContext).startActivity(intent);
            }
        });
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("Adapter ","OnClick");
                Intent intent= new Intent(mContext,WebviewActivity.class);
                intent.putExtra("link",videoList.get(position).getContent());
                ((Activity) mContext).startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only its own view, because instantiateItem returns the inflated view as
        // the key object.
        return view.equals(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
