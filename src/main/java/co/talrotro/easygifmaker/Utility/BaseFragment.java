/*
 * Base fragment that captures its host activity in onCreate and tags debug log lines with the
 * host's simple class name.
 */
package co.talrotro.easygifmaker.Utility;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public Context hostContext;

    public void logDebug(String TAG, String msg) {
        // This reads hostContext, so it is valid only after onCreate has set it.
        Log.d(hostContext.getClass().getSimpleName(), "TAG " + TAG + " - " + msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = getActivity();
        logDebug("Fragment", hostContext.getClass().getSimpleName());
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        BaseActivity hostActivity = (BaseActivity) getActivity();
    }
}
