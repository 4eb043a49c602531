/*
 * Base class for the app's screens. It wraps each screen's layout inside the shared header layout,
 * keeps the header's views in fields, and offers helpers for titles, the storage permission check
 * and fragments laid over the screen. setContentView must run before the title setters or the
 * header fields are used, because only it fills those fields. The static Selection outlives any
 * one activity and carries the picked images from one screen to the next.
 */
package co.talrotro.easygifmaker.Utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.talrotro.easygifmaker.CustomText.TextMediumBold;
import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.R;

import java.util.ArrayList;

/**
 * Every screen sits below the shared header (activity_base), which holds the toolbar title, the
 * header title, the add button and the gallery container.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Hands the chooser's picks on to the editor, which opens next.
     */
    public static class Selection {
        /**
         * Starts as an empty list, so reading it before any pick gives an empty list rather than
         * null.
         */
        private ArrayList<Image> selectedImages = new ArrayList<>();

        public ArrayList<Image> getSelectedImages() {
            return selectedImages;
        }

        /**
         * Stores the list reference itself; later changes to the caller's list show through here.
         */
        public void setSelectedImages(ArrayList<Image> selectedImages) {
            this.selectedImages = selectedImages;
        }
    }

    /**
     * One instance for the whole process: it survives the chooser finishing, but not the process
     * ending.
     */
    public static final Selection selectionCallback = new Selection();

    public Context context;
    public View rootView;
    public TextMediumBold addButton;
    public TextMediumBold titleView;
    public LinearLayout galleryContainer;
    public LoadingDialog progressDialog;
    private TextMediumBold toolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, so a subclass must call super.onCreate before it uses context.
        context = this;
        progressDialog = new LoadingDialog(this);
    }

    /**
     * Puts the screen's layout below the header.
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout params from activity_base are not applied;
        // the screen's own layout then goes inside the container view.
        rootView = getLayoutInflater().inflate(R.layout.activity_base, null);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) rootView.findViewById(R.id.container), true);
        super.setContentView(rootView);
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        titleView = rootView.findViewById(R.id.title_view);
        addButton = rootView.findViewById(R.id.add_button);
        galleryContainer = rootView.findViewById(R.id.gallery_container);
    }

    /**
     * Throws NullPointerException before setContentView, because toolbarTitle is still null.
     */
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setHeaderTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only checks the permission; it never asks for it.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Shows the fragment over the screen, below the header; back returns.
     */
    public void openFragment(Fragment fragment, String tag) {
        // add rather than replace keeps the screen below in place, and back pops this transaction
        // by its tag. commit runs later on the main thread, which is why the tests idle the main
        // looper after opening one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
