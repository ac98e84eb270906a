/*
 * Binds a list of Category objects into a RecyclerView of category_item cells, each showing the
 * category name and a fixed drawable chosen by position. Tapping a cell starts VideoListActivity
 * with the extras "pos" (the position plus one) and "name". The context given to the constructor
 * must be an Activity, because the click handler casts it to start the new screen.
 */
package com.soldarix.lakilifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyView> {
    private ArrayList<Category> categoryArrayList;
    Context context;
    /**
     * Holds the last tapped position plus one. It is a single field shared by every row's
     * listener.
     */
    int index = 0;

    public class MyView extends RecyclerView.ViewHolder {

        public TextView textView;
        CircleImageView category;

        public MyView(View view) {
            super(view);
            textView = view.findViewById(R.id.textCategoryName);
            category = view.findViewById(R.id.category);
        }
    }

    public CategoryAdapter(Context context, ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
        this.context = context;
    }

    @Override
    public MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new MyView(itemView);
    }
    @Override
    public void onBindViewHolder(final MyView holder, final int position) {
        holder.textView.setText(categoryArrayList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity drops the first category before passing the list here, so adding
                // one makes pos equal the category's index in the full parsed list. For example,
                // tapping adapter position 0 sends pos 1.
                index = position + 1;
                Intent intent = new Intent(context, VideoListActivity.class);
                intent.putExtra("pos", index);
                intent.putExtra("name", categoryArrayList.get(position).getName());
                ((Activity) context).startActivity(intent);
            }
        });

        // The image comes from the row position, not from the category's Icon field. Only
        // positions 0 to 5 are assigned a drawable here.
        if (position == 0) {
            holder.category.setImageResource(R.drawable.fashion);
        } else if (position == 1) {
            holder.category.setImageResource(R.drawable.beauty);
        }
        else if (position==2){
            holder.category.setImageResource(R.drawable.nutrition);
        }
        else if (position==3){
            holder.category.setImageResource(R.drawable.cooking);
        }
        else if (position==4){
            holder.category.setImageResource(R.drawable.salad);
        }
        else if (position==5){
            holder.category.setImageResource(R.drawable.lifestyle);
        }

    }

    @Override
    public int getItemCount() {
        return categoryArrayList.size();
    }

}
