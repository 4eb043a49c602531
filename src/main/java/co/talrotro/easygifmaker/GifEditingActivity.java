/*
 * Shows the images picked on the previous screen in a three-column thumbnail grid and, when the
 * make button is pressed, encodes them into one animated GIF file in the storage directory, then
 * closes. onCreate reads the shared selection once into frames, and makeGif later walks that list
 * in the same order, so the selection must be filled before this activity is created. makeGif
 * opens each image through the content resolver, decodes and scales it, and hands its pixels to
 * the GIF encoder. A failure is only logged, and the screen stays open.
 */
package co.talrotro.easygifmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.talrotro.easygifmaker.Model.Image;
import co.talrotro.easygifmaker.Model.Picture;
import co.talrotro.easygifmaker.Utility.AppConfig;
import co.talrotro.easygifmaker.Utility.BaseActivity;
import co.talrotro.easygifmaker.adapter.PictureAdapter;
import co.talrotro.easygifmaker.core.util.FileUtils;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shows the picked images as frames and makes one looping GIF of them, in pick order, into the
 * storage directory.
 */
public class GifEditingActivity extends BaseActivity
{
    /**
     * Package-visible so tests can check the width of the written GIF against it.
     */
    static final int FRAME_WIDTH = 480;
    /**
     * Each frame stays 500 ms, so the GIF plays two frames a second.
     */
    static final int FRAME_DELAY_MS = 500;

    /**
     * The list object held by the shared selection itself, not a copy; it is read in pick order.
     */
    ArrayList<Image> frames;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_editing);
        setHeaderTitle("MAKE GIF");

        frames = selectionCallback.getSelectedImages();
        // A Picture holds only a path, so the content uri string goes there as is and
        // PictureAdapter passes it straight to Glide.
        ArrayList<Picture> pictures = new ArrayList<>();
        for (Image image : frames)
        {
            Picture picture = new Picture();
            picture.setPath(image.getUri());
            pictures.add(picture);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new PictureAdapter(context, pictures));

        findViewById(R.id.make_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    makeGif();
                    finish();
                }
                catch (IOException e)
                {
                    // The activity stays open, and whatever part of the file was already written
                    // stays in the storage directory.
                    Log.e("GifEditingActivity", e.getMessage());
                }
            }
        });
    }

    /**
     * Every frame is scaled to FRAME_WIDTH and to the first frame's proportions.
     */
    public File makeGif() throws IOException
    {
        String dir = AppConfig.getStorageDirectory(context);
        // The result is ignored; if the folder can't be made, the FileOutputStream below throws
        // FileNotFoundException, which is an IOException.
        FileUtils.makeDirs(dir);
        File file = new File(dir, "GIF_" + System.currentTimeMillis() + ".gif");
        ImageOptions options = new ImageOptions().setDelay(FRAME_DELAY_MS, TimeUnit.MILLISECONDS);
        try (OutputStream out = new FileOutputStream(file))
        {
            // The encoder is made on the first frame because the GIF's height comes from that
            // frame's proportions.
            GifEncoder encoder = null;
            int height = 0;
            for (Image image : frames)
            {
                Bitmap bitmap;
                // Each stream is closed as soon as its bitmap is decoded, so only one image stream
                // is open at a time.
                try (InputStream in = getContentResolver().openInputStream(Uri.parse(image.getUri())))
                {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // decodeStream gives null for an unreadable stream; the exception ends the whole
                // GIF, not just that frame.
                if (bitmap == null) throw new IOException("unreadable image " + image.getUri());
                if (encoder == null)
                {
                    // Integer division truncates: a 640×480 first frame gives 480*480/640 = 360,
                    // and a 4000×5 one gives 0, which max raises to 1.
                    height = Math.max(1, FRAME_WIDTH * bitmap.getHeight() / bitmap.getWidth());
                    // loop count 0 loops forever
                    encoder = new GifEncoder(out, FRAME_WIDTH, height, 0);
                }
                // Later frames are stretched into the same 480×height box even when their
                // proportions differ; at 480×360 that is 172800 ints.
                int[] rgb = new int[FRAME_WIDTH * height];
                // A stride of FRAME_WIDTH packs the rows back to back, which is the row layout the
                // encoder is given.
                Bitmap.createScaledBitmap(bitmap, FRAME_WIDTH, height, true)
                        .getPixels(rgb, 0, FRAME_WIDTH, 0, 0, FRAME_WIDTH, height);
                encoder.addImage(rgb, FRAME_WIDTH, options);
            }
            // Writes the end of the GIF; try-with-resources closes the file stream after this.
            encoder.finishEncoding();
        }
        return file;
    }
}
