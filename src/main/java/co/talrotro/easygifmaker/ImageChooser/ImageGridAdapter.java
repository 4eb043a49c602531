/*
 * Shows images in a grid and toggles their selection on tap. Each item's isSelect flag decides
 * which selection background is drawn. A tap flips the flag, tells GifChooserActivity to add the
 * image to or remove it from its selected list, and asks the RecyclerView to rebind so the
 * background follows the flag.
 */
package co.talrotro.easygifmaker.ImageChooser;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.R;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>
{
    private Context context ;
    private ArrayList<Image> images;
    private GifChooserActivity activity;
    public ImageGridAdapter(Context context, ArrayList<Image> models)
    {
        this.context = context;
        // The context must be a GifChooserActivity or this cast throws ClassCastException; the
        // select and deselect calls go to it.
        activity = (GifChooserActivity)context;
        this.images = models;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position)
    {
        final Image image = images.get(position);

        Glide.with(context)
                .load(image.getUri())
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_broken_image_24px)
                .error(R.drawable.ic_baseline_broken_image_24px)
                .into(holder.thumbnail);

        // initial background
        if(image.isSelect())
        {
            // ic_selection_2 marks a selected image and ic_selection an unselected one; views are
            // recycled, so both branches must set the background.
            holder.selectionFrame.setBackground(context.getResources().getDrawable(R.drawable.ic_selection_2));
        }
        else holder.selectionFrame.setBackground(context.getResources().getDrawable(R.drawable.ic_selection));
        

        holder.thumbnail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                 // The flag lives on the shared Image object, so the same picture in another tab
                 // shows the same state once it is rebound.
                 if(!image.isSelect())
                 {
                     image.setSelect(true);
                     activity.selectImage(image);
                 }
                 else
                 {
                     image.setSelect(false);
                     activity.deselectImage(image);
                 }
                 // Rebinding runs onBindViewHolder again, which redraws the frame from the new
                 // flag; the image is passed as the payload.
                 notifyItemRangeChanged(position,images.size(),image);
            }
        });


    }
    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView thumbnail;
        private LinearLayout selectionFrame;

        public ImageViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            selectionFrame = view.findViewById(R.id.selection_frame);
        }
    }

}
