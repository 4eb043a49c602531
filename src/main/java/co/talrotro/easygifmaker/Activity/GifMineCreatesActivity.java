/*
 * Lists the files in the app's storage directory as a three-column grid, newest first, or shows an
 * empty-state layout when there are none. onCreate finds the views and loads the list if storage
 * permission is held; otherwise it asks for that permission. onResume and onActivityResult reload
 * the list every time, and each reload builds a new adapter. Tapping the empty layout opens
 * GifChooserActivity, and the add button, which is hidden here, would open a multi-image album
 * picker.
 */
package co.talrotro.easygifmaker.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.ImageChooser.GifChooserActivity;
import co.talrotro.easygifmaker.Model.Picture;
import co.talrotro.easygifmaker.R;
import co.talrotro.easygifmaker.Utility.AppConfig;
import co.talrotro.easygifmaker.Utility.BaseActivity;
import co.talrotro.easygifmaker.adapter.PictureAdapter;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class GifMineCreatesActivity extends BaseActivity {

    /**
     * Shown in place of the grid when the directory has no entries, and also used as the tap
     * target for making a new GIF.
     */
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    PictureAdapter pictureAdapter;

    /**
     * Builds one Picture per directory entry, holding only its absolute path, and hands the list
     * to showPictures. A missing or empty directory, or a null from listFiles, gives an empty list
     * and so the empty layout. Example: entries modified at 100, 300 and 200 sort to 100, 200, 300
     * and are shown as 300, 200, 100.
     */
    public void loadPictures() {
        ArrayList<Picture> pictures = new ArrayList<>();
        String filepath = AppConfig.getStorageDirectory(context);
        Log.e("Files", "Path: " + filepath);
        File file = new File(filepath);
        // listFiles returns null when the path is not a readable directory, so the null check has
        // to come before the length test. Each call reads the directory again.
        if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
            File files[] = file.listFiles();
            // listFiles has no order: oldest first here, so that the reverse below gives newest first
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            // Every entry becomes a Picture, subdirectories included, because the names are not
            // filtered.
            for (int i = 0; i < files.length; i++) {
                Picture picture = new Picture();
                picture.setPath(files[i].getAbsolutePath());
                pictures.add(picture);
            }

            // newest files first
            Collections.reverse(pictures);
        }

        showPictures(pictures);
    }

    /**
     * Must run before showPictures or setClickListeners, since both use the views it looks up.
     */
    public void initViews() {
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * All three permission requests in this class use request code 10.
     */
    public void checkPermissionAndLoad() {
        if (hasStoragePermission()) {

            loadPictures();

        } else {

            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);

        }
    }

    /**
     * Replaces the adapter on every call, so each reload rebuilds the grid from the new list
     * instead of updating it in place. Exactly one of the grid and the empty layout is visible
     * afterwards.
     */
    public void showPictures(ArrayList<Picture> pictures) {

        pictureAdapter = new PictureAdapter(context, pictures);
        recyclerView.setAdapter(pictureAdapter);

        if(pictures.size() == 0){

            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

        }else{

            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reloads for any request code and result, including a cancelled album pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        loadPictures();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_maker);

        setToolbarTitle("MY GIF ");
        // The inherited add button and title are hidden and the gallery container is shown.
        addButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        galleryContainer.setVisibility(View.VISIBLE);

        initViews();
        checkPermissionAndLoad();
        setClickListeners();
    }

    /**
     * Runs after onCreate and after each return to this screen, so GIFs saved elsewhere appear. It
     * does not check permission first.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadPictures();
    }

    /**
     * Both listeners check permission again at click time, because it can change after onCreate.
     */
    public void setClickListeners(){

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasStoragePermission()) {

                    // pick at most 30 images
                    Intent intent = new Intent(context, AlbumSelectActivity.class);
                    intent.putExtra("limit", 30);
                    // The result comes back through onActivityResult with code 2000, which reloads
                    // the list.
                    startActivityForResult(intent, 2000);

                } else {

                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                }

            }
        });

        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (hasStoragePermission()) {

                    Intent intent = new Intent(context, GifChooserActivity.class);
                    // Started without a result code; the list refreshes through onResume when the
                    // user comes back.
                    startActivity(intent);

                } else {

                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                }

            }
        });
    }
}
