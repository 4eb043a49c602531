/*
 * Displays a list of folder groups in a single-column RecyclerView backed by FolderAdapter. The
 * list comes in through the constructor and is handed to the adapter in onCreateView, after the
 * RecyclerView has its layout manager. The destroy callbacks then dispose the CompositeDisposable
 * that setupAdapter creates.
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

public class FolderListFragment extends BaseFragment
{
    FolderAdapter adapter;
    RecyclerView recyclerView;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * The constructor replaces this list, and the adapter holds that same list, not a copy.
     */
    ArrayList<Image> images = new ArrayList<>();
    /**
     * For the system, which makes the page anew after a rotation; it starts empty.
     */
    public FolderListFragment()
    {
        this(new ArrayList<Image>());
    }
    public FolderListFragment(ArrayList<Image> images)
    {
        this.images = images;
    }
    /**
     * Empty hook that runs after the adapter is attached; a subclass can override it.
     */
    public void onImagesLoaded(){}
    public void initRecyclerView(View v)
    {
        recyclerView = v.findViewById(R.id.recyclerView);
        // A span count of 1 turns the grid into a plain vertical list with one folder per row.
        recyclerView.setLayoutManager(new GridLayoutManager(hostContext,1,RecyclerView.VERTICAL,false));
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_image_grid , container , false);
        initRecyclerView(v);
        // Must run before onDestroyView or onDestroy. Both call dispose on disposables, which is null
        // until setupAdapter runs.
        setupAdapter();
        onImagesLoaded();
        return v;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This calls dispose on the same object that onDestroyView already used.
        disposables.dispose();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        disposables.dispose();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    public void setupAdapter()
    {
        // Each call makes a fresh CompositeDisposable, so a view recreated after onDestroyView
        // gets a new one rather than the disposed one.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new FolderAdapter(hostContext, images);
        // initRecyclerView has to run first, or recyclerView is still null here.
        recyclerView.setAdapter(adapter);
    }
}
