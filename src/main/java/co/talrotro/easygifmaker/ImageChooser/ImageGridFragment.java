/*
 * Shows a list of images as a three-column grid through ImageGridAdapter, both for all recent
 * images and for one folder's images. The list passed to the constructor becomes the adapter's
 * list when onCreateView runs, after the RecyclerView gets its layout manager. The destroy
 * callbacks dispose the CompositeDisposable that setupAdapter creates.
 */
package co.talrotro.easygifmaker.ImageChooser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.R;
import co.talrotro.easygifmaker.Utility.BaseFragment;

import java.util.ArrayList;

public class ImageGridFragment extends BaseFragment
{
    ImageGridAdapter adapter;
    RecyclerView recyclerView;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The adapter reads this same list, so taps change the flags on these Image objects.
     */
    ArrayList<Image> images;

    /**
     * For the system, which makes the page anew after a rotation; it starts empty.
     */
    public ImageGridFragment()
    {
        this(new ArrayList<Image>());
    }
    public ImageGridFragment(ArrayList<Image> images)
    {
        this.images = images;
    }
    /**
     * Empty hook that runs once the adapter is attached; a subclass can override it.
     */
    public void onImagesLoaded(){}


    public void initRecyclerView(View v)
    {
        recyclerView = v.findViewById(R.id.recyclerView);
        // Three columns per row, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext,3,RecyclerView.VERTICAL,false));
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_image_grid , container , false);
        initRecyclerView(v);
        // Must run before the destroy callbacks, which call dispose on disposables, null until
        // setupAdapter runs.
        setupAdapter();
        onImagesLoaded();
        return v;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // onDestroy later calls dispose on this same object again.
        disposables.dispose();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public void setupAdapter()
    {

        // Each created view gets a new CompositeDisposable, so one disposed in onDestroyView is
        // not reused.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new ImageGridAdapter(hostContext, images);
        // recyclerView is set by initRecyclerView, which has to run first.
        recyclerView.setAdapter(adapter);
    }
}
