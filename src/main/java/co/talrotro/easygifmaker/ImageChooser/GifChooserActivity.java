/*
 * Lets the user pick images from tabs of recent images and folders, then opens GifEditingActivity.
 * onCreate finds the views, starts the image query whose observers fill the ViewPager and tabs,
 * and wires up the Next button. Picked images are kept as copies in selectedImages, which
 * ImageGridAdapter changes through selectImage and deselectImage, and each change updates the Next
 * button.
 */
package co.talrotro.easygifmaker.ImageChooser;

import io.reactivex.Observable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import co.talrotro.easygifmaker.Adapter.ViewPagerAdapter;
import co.talrotro.easygifmaker.CustomText.TextMediumBold;
import co.talrotro.easygifmaker.GifEditingActivity;
import co.talrotro.easygifmaker.media.MediaImageLoader;
import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.R;
import co.talrotro.easygifmaker.Utility.BaseActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class GifChooserActivity extends BaseActivity
{
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextMediumBold nextButton;
    /**
     * Holds copies that carry only the thumb path, folder name and uri; indexOfImage matches them
     * back to grid items by uri.
     */
    ArrayList<Image> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_chooser);
        setHeaderTitle("ADD IMAGES");
        initViews();
        loadFolders();
        setupNextClick();
    }

    public void updateNextButton()
    {
        // An empty selection hides the button; with three images it shows "Next 3".
        if (selectedImages.size() == 0)
        {
            nextButton.setVisibility(View.GONE);
        }
        else
        {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText("Next " + selectedImages.size());
        }
    }

    public void setupNextClick()
    {
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The list is handed to selectionCallback, and the Intent that follows carries no
                // extras.
                selectionCallback.setSelectedImages(selectedImages);
                Intent intent = new Intent(context , GifEditingActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    public void initViews()
    {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.image_view_pager);
        nextButton = rootView.findViewById(R.id.next_button2);
        updateNextButton();
    }
    public void loadFolders()
    {
        // TabSetupObserver hides it once the tabs are set up
        progressDialog.showDialog();
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getPagerFragmentManager());
        // queryImages runs on this thread before just wraps its result, and subscribe delivers it
        // at once, so the pages and tabs are built before loadFolders returns.
        Observable.just(MediaImageLoader.queryImages(context, false, null, 0))
                .subscribe(new FolderObserver(this, pagerAdapter));
    }
    // Index of the last selected image with the same uri, 0 if there is none
    public int indexOfImage(Image input)
    {
        int index = 0;
        int count = 0 ;
        for(Image i  : selectedImages)
        {
             // Uris are compared without regard to case.
             if(i.getUri().equalsIgnoreCase(input.getUri())) index = count;
             count++;
        }
        return index;
    }
    public void selectImage(Image image)
    {
        // Only the thumb path, folder name and uri are copied into a new Image, so the grid's own
        // object keeps its select flag.
        Image img = new Image();
        img.setThumbPath(image.getThumbPath());
        img.setFolderName(image.getFolderName());
        img.setUri(image.getUri());
        selectedImages.add(img);
        updateNextButton();
    }
    public void deselectImage(Image image)
    {
        selectedImages.remove(indexOfImage(image));
        updateNextButton();
    }
    // Keeps one entry per folder; each entry holds all images of its folder
    public ArrayList<Image> groupByFolder(ArrayList<Image> images)
    {
        ArrayList<Image> temp = new ArrayList<Image>();
        // The loop works on a copy, so the caller's list keeps all its images, but the group lists
        // are set on the shared Image objects themselves.
        temp.addAll(images);
        for(int i = 0 ; i < temp.size() ; i++)
        {
            ArrayList<Image> t = new ArrayList<>();
            Image a = temp.get(i);
            t.add(a);
            // Each later entry with a case-insensitive folder match is added to the group and
            // removed from temp, and j steps back so the entry that shifts into slot j is not
            // skipped. Example: A(f1), B(f2), C(f1) gives temp [A, B], where A's list is [A, C]
            // and B's list is [B].
            for(int j = i + 1 ; j < temp.size() ; j++)
            {
                Image b = temp.get(j);
                if(a.getFolderName().equalsIgnoreCase(b.getFolderName()))
                {
                    t.add(temp.get(j));
                    temp.remove(j);
                    j--;
                }
            }
            a.setmImages(t);
            temp.set(i,a);
        }
        return temp;
    }


}
