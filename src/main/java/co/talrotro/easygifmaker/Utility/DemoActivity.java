/*
 * Template activity that inflates the main layout and then runs three overridable hooks in a fixed
 * order: views, then listeners, then data.
 */
package co.talrotro.easygifmaker.Utility;

import android.os.Bundle;

import co.talrotro.easygifmaker.R;

public class DemoActivity  extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        initListeners();
        loadData();
    }

    public void initViews(){
    }

    public void initListeners(){
    }

    public void loadData(){
    }
}
