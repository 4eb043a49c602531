/*
 * Robolectric tests of the CustomText views, DemoActivity and LoadingDialog. Each view's font is
 * read back from its Typeface shadow. A DemoActivity subclass records the order in which its three
 * hooks run during setup, and that activity then hosts a LoadingDialog whose repeated show and
 * single dismiss are followed through ShadowDialog.
 */
package co.talrotro.easygifmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import co.talrotro.easygifmaker.CustomText.EditTextMedium;
import co.talrotro.easygifmaker.CustomText.TextExtraLarge;
import co.talrotro.easygifmaker.CustomText.TextLarge;
import co.talrotro.easygifmaker.CustomText.TextMedium;
import co.talrotro.easygifmaker.CustomText.TextMediumBold;
import co.talrotro.easygifmaker.CustomText.TextSmall;
import co.talrotro.easygifmaker.CustomText.TextSmallBold;
import co.talrotro.easygifmaker.Utility.DemoActivity;
import co.talrotro.easygifmaker.Utility.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Custom text views, the loading dialog and DemoActivity. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * The shadow keeps the asset path the Typeface was built from, so views made with either
     * constructor are checked alike.
     */
    static void assertFont(String asset, TextView view) {
        assertEquals(asset, shadowOf(view.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void customTextViewsUseTheirFonts() {
        // An empty attribute set drives the constructor that XML inflation would call.
        AttributeSet attrs = Robolectric.buildAttributeSet().build();
        assertFont("fonts/medium.ttf", new TextMedium(app));
        assertFont("fonts/medium.ttf", new EditTextMedium(app));
        assertFont("fonts/medium.ttf", new TextSmall(app, attrs));
        assertFont("fonts/medium.ttf", new TextSmallBold(app, attrs));
        assertFont("fonts/medium.ttf", new TextExtraLarge(app, attrs));
        assertFont("fonts/bold.ttf", new TextMediumBold(app));
        // TextLarge loads the .otf asset, unlike the .ttf that TextMediumBold loads.
        assertFont("fonts/bold.otf", new TextLarge(app, attrs));
    }

    /**
     * Static so the activity builder can create it without an outer instance; the overrides skip
     * super, so only these hooks run.
     */
    public static class HookedDemo extends DemoActivity {
        String hooks = "";

        @Override
        public void initViews() {
            hooks += "views ";
        }

        @Override
        public void initListeners() {
            hooks += "listeners ";
        }

        @Override
        public void loadData() {
            hooks += "data";
        }
    }

    @Test
    public void demoActivityRunsHooksAndLoadingDialogShowsAndDismisses() {
        HookedDemo demo = Robolectric.buildActivity(HookedDemo.class).setup().get();
        // setup drives the activity from create through resume, and the string shows that each
        // hook ran once, in this order.
        assertEquals("views listeners data", demo.hooks);
        // The hooks add nothing, so this one child comes from DemoActivity itself.
        assertEquals(1, ((ViewGroup) demo.rootView.findViewById(R.id.container)).getChildCount());

        LoadingDialog loading = new LoadingDialog(demo);
        loading.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.imageView5).getAnimation());
        assertNotNull(loading.progressView);
        // A repeated show must not open a second dialog; the last check on the latest dialog would
        // catch one left showing.
        loading.showDialog();
        loading.dismissDialog();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
