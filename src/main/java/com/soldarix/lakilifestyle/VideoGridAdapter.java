/*
 * Fills a RecyclerView grid from a list of Content entries, inflating each cell from
 * video_grid_item with a title and a thumbnail loaded through Glide. The play icon of a cell
 * starts WebviewActivity, passing that entry's content as the "link" extra. The constructor's
 * context is cast to Activity on click, so it has to be one.
 */
package com.soldarix.lakilifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.MyView> {
    Context context;
    int ID;
    private ArrayList<Content> contentArrayList;
    /**
     * Holds each cell's title, image and play icon, found once when the cell is inflated and
     * reused on every rebind.
     */
    public class MyView extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView,imagePlay;


        public MyView(View view) {
            super(view);
            textView =  view.findViewById(R.id.textCategoryName);
            imageView=view.findViewById(R.id.image_video);
            imagePlay=view.findViewById(R.id.image_play);
        }
    }
    public VideoGridAdapter(Context context, ArrayList<Content> contentArrList, int ID) {
        this.contentArrayList = contentArrList;
        this.context=context;
        this.ID=ID;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_grid_item, parent, false);

        return new MyView(itemView);
    }

    @Override
    public void onBindViewHolder(VideoGridAdapter.MyView holder, final int position) {
        holder.textView.setText(contentArrayList.get(position).getTitle());
        try {
            String url=contentArrayList.get(position).getThumbnail();
            // Failures while creating the GlideUrl or loading are ignored, leaving the cell with
            // its title and a working play icon.
            Glide.with(context).asBitmap().load(new GlideUrl(url)).into(holder.imageView);
        }catch (Exception e){}
        // Each bind installs a fresh listener bound to the current position, so a recycled cell
        // never opens its old entry.
        holder.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(context,WebviewActivity.class);
                intent.putExtra("link",contentArrayList.get(position).getContent());
                ((Activity) context).startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the entries of the list given to the constructor, which the adapter keeps by
        // reference.
        return contentArrayList.size();
    }
}
