/*
 * Takes the full image list from GifChooserActivity.loadFolders and adds a "MOST RECENT" grid page
 * holding every image. It then groups the images by folder and passes the groups to a
 * TabSetupObserver, which reads this object's activity and pagerAdapter fields to finish the
 * pager.
 */
package co.talrotro.easygifmaker.ImageChooser;

import io.reactivex.Observable;
import io.reactivex.Observer;

import co.talrotro.easygifmaker.Adapter.ViewPagerAdapter;
import co.talrotro.easygifmaker.Model.Image;

import java.util.ArrayList;

class FolderObserver implements Observer<ArrayList<Image>>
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
    public void onError(Throwable e) {

    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<Image> images)
    {
        // This page is added before the "ALL" page that TabSetupObserver adds, which fixes the tab
        // order.
        pagerAdapter.addFragment(new ImageGridFragment(images),"MOST RECENT");
        Observable.just(activity.groupByFolder(images))
                .subscribe(new TabSetupObserver(this));
    }
}
