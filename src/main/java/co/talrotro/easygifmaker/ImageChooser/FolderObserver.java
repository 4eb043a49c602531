package co.talrotro.easygifmaker.ImageChooser;

import Rzo.d30.EnW;
import Rzo.d30.v0W;

import co.talrotro.easygifmaker.Adapter.ViewPagerAdapter;
import co.talrotro.easygifmaker.Model.Image;

import java.util.ArrayList;

/**
 * Takes the loaded images, adds the "MOST RECENT" tab with all of them, then hands the folder
 * grouping to TabSetupObserver.
 */
class FolderObserver implements v0W<ArrayList<Image>>
{
    final ViewPagerAdapter pagerAdapter;
    final GifChooserActivity activity;

    FolderObserver(GifChooserActivity activity , ViewPagerAdapter adapter)
    {
        this.activity = activity;
        this.pagerAdapter = adapter;
    }
    @Override
    public void onComplete() {

    }

    @Override
    public void mzT4(Throwable e) {

    }

    @Override
    public void mzT4(Rzo.d30.CoD.PcB d) {

    }

    @Override
    public void mzT4(ArrayList<Image> images)
    {
        // This tab is added before "ALL", so it comes first in the pager.
        pagerAdapter.addFragment(new ImageGridFragment(images),"MOST RECENT");
        EnW.mzT4(activity.groupByFolder(images))
                .mzT4(new TabSetupObserver(this));
    }
}
