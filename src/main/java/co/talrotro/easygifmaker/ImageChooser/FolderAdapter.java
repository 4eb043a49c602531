/*
 * Shows one row per folder group, each with a Glide-loaded thumbnail, the folder name and the
 * number of images in the group. Each item is expected to be a group head built by
 * GifChooserActivity.groupByFolder, whose image list holds every image of its folder, including
 * the head itself. Tapping a row asks the host activity to open an ImageGridFragment over that
 * folder's images.
 */
package co.talrotro.easygifmaker.ImageChooser;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.CustomText.TextMedium;
import co.talrotro.easygifmaker.CustomText.TextMediumBold;
import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.R;
import co.talrotro.easygifmaker.Utility.BaseActivity;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder>
{
    private Context context ;
    private ArrayList<Image> folders;
    private BaseActivity activity;
    public FolderAdapter(Context context, ArrayList<Image> models)
    {
        this.context = context;
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException when the adapter is built.
        activity = (BaseActivity)context;
        this.folders = models;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_folder, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position)
    {
        final Image folder = folders.get(position);
        // The group head's own image serves as the folder thumbnail, and the broken-image drawable
        // shows while it loads and if the load fails.
        Glide.with(context)
                .load(folder.getUri())
                .centerCrop()
                .placeholder(R.drawable.ic_baseline_broken_image_24px)
                .error(R.drawable.ic_baseline_broken_image_24px)
                .into(holder.thumbnail);
        // The count is the size of the group list, so a folder with three images shows "3"; the
        // empty-string prefix turns the int into text, because setText with an int would look it
        // up as a resource id.
        holder.imageCount.setText("" + folders.get(position).getmImages().size());
        holder.folderName.setText(folder.getFolderName());


        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The fragment gets the group's own list, so it holds the same Image objects as
                // the other tabs and shares their selection flags.
                activity.openFragment(new ImageGridFragment(folder.getmImages()),"MOST");
            }
        });

    }
    public class FolderViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView thumbnail;
        private TextMediumBold folderName;
        private TextMedium imageCount;
        public FolderViewHolder(View view)
        {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            folderName = view.findViewById(R.id.folder_name);
            imageCount = view.findViewById(R.id.duration);

        }
    }

}
