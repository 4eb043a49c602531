/*
 * Finishes the chooser pager once the folder groups arrive. It adds an "ALL" page listing the
 * groups, attaches the pager adapter to the ViewPager and links the tabs to it, then hides the
 * progress dialog on completion. It reaches the activity and the pager adapter through the
 * FolderObserver that created it.
 */
package co.talrotro.easygifmaker.ImageChooser;

import io.reactivex.Observer;

import co.talrotro.easygifmaker.Model.Image;

import java.util.ArrayList;

class TabSetupObserver  implements Observer<ArrayList<Image>>
{
    final FolderObserver folderObserver;
    TabSetupObserver(FolderObserver folderObserver)
    {
        this.folderObserver = folderObserver;
    }

    @Override
    public void onComplete()
    {
        // The progress dialog is hidden here, or by the error handler below.
        folderObserver.activity.progressDialog.dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        folderObserver.activity.progressDialog.dismissDialog();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<Image> t)
    {
        folderObserver.pagerAdapter.addFragment(new FolderListFragment(t) , "ALL");
        // The adapter is attached only now, after both pages have been added.
        folderObserver.activity.viewPager.setAdapter(folderObserver.pagerAdapter);
        folderObserver.activity.tabLayout.setupWithViewPager(folderObserver.activity.viewPager);
    }
}
