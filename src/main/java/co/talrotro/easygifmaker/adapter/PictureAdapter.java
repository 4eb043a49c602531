/*
 * Binds a list of Picture paths to a RecyclerView grid: each row is the single_image layout, and
 * Glide fills its thumbnail from the path string. The list is kept by reference, so a change to it
 * shows only after the adapter is notified. The broken-image drawable serves both as the
 * placeholder while a thumbnail loads and as the image when it can't be loaded.
 */
package co.talrotro.easygifmaker.adapter;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Model.Picture;
import co.talrotro.easygifmaker.R;

import java.util.ArrayList;

/**
 * Grid of the pictures' thumbnails, each loaded from its path or uri.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder>
{
    private Context context;
    private ArrayList<Picture> pictures;

    public PictureAdapter(Context context, ArrayList<Picture> pictures)
    {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attach false applies the parent's layout params and leaves the
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position)
    {
        // centerCrop fills the square view and cuts off the longer side; calling into on a
        // recycled view cancels Glide's earlier load for it.
        Glide.with(context)
                .load(pictures.get(position).getPath())
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_broken_image_24px)
                .error(R.drawable.ic_baseline_broken_image_24px)
                .into(holder.thumbnail);
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Found once per holder, so binding a row doesn't search the view tree again.
         */
        private ImageView thumbnail;

        public PictureViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }
}
