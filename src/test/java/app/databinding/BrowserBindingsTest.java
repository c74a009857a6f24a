/*
 * Inflates the browser's bound layouts and checks that they follow their view model. It also
 * checks that the link menu sheet reports each chosen action to its host activity. Bindings are
 * not attached to a window, so the tests run executePendingBindings and AppRule.idle themselves
 * before each check.
 */
package app.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.garnolia.downloader.AppRule;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.browser.BrowserViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.browser.BrowserContextMenuDialog;
import dialog.DialogResultListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrowserBindingsTest {
    @Rule
    public AppRule app = new AppRule();

    /** A host that hears the link sheet's results. */
    public static class Host extends AppCompatActivity implements DialogResultListener {
        /**
         * Results and codes are kept in arrival order, so the test can match result i to click i.
         */
        final List<Intent> results = new ArrayList<>();
        final List<ResultCode> codes = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because the sheet's views are inflated with
            // this activity's theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDialogResult(Intent data, ResultCode resultCode) {
            results.add(data);
            codes.add(resultCode);
        }
    }

    /** The bindings are not in a window, so their pending work is run here. */
    private static void checkAddressAndProgress(androidx.databinding.ViewDataBinding screen, BrowserViewModel model,
                                                AddressBarBaseBinding address, AbstractProgressBinding progress) {
        // Setting both values before one executePendingBindings checks that both reach the views
        // in the same pass.
        model.text.set("https://bound.test/");
        model.setFetchState(BrowserViewModel.FetchState.FETCHING);
        screen.executePendingBindings();
        assertEquals("https://bound.test/", address.addressInput.getText().toString());
        assertEquals(View.VISIBLE, progress.progressBar.getVisibility());
        // Typing into the field updates the model with no pending call, which shows the text is
        // bound both ways.
        address.addressInput.setText("typed.test");
        assertEquals("typed.test", model.text.get());
        // The fetched state should hide the bar once the bindings run again.
        model.setFetchState(BrowserViewModel.FetchState.FETCHED);
        screen.executePendingBindings();
        assertEquals(View.GONE, progress.progressBar.getVisibility());
    }

    @Test
    public void browserBindingsShowTheirViewModel() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(host);

        // The activity layout and its app bar variant are both checked, each with a fresh model,
        // because each holds its own address bar and progress bar.
        BrowserBinding bottom = DataBindingUtil.inflate(inflater, R.layout.activity_browser, null, false);
        BrowserViewModel model = new BrowserViewModel();
        bottom.setLifecycleOwner(host);
        bottom.setViewModel(model);
        checkAddressAndProgress(bottom, model, bottom.addressBar, bottom.progressBar);

        BrowserAppBarBinding top = DataBindingUtil.inflate(inflater, R.layout.activity_browser_app_bar, null, false);
        BrowserViewModel other = new BrowserViewModel();
        top.setLifecycleOwner(host);
        top.setViewModel(other);
        checkAddressAndProgress(top, other, top.addressBar, top.progressBar);

        // Here the address bar is inflated into a parent, so its root view can be read back as the
        // parent's first child.
        LinearLayout parent = new LinearLayout(host);
        AddressBarBinding address = DataBindingUtil.inflate(inflater, R.layout.browser_address_bar, parent, true);
        BrowserViewModel flagged = new BrowserViewModel();
        address.setViewModel(flagged);
        flagged.flag.set(true);
        // Lets the main looper run the pending work before the bindings are forced.
        AppRule.idle();
        address.executePendingBindings();
        assertEquals(View.VISIBLE, parent.getChildAt(0).getVisibility());
        flagged.flag.set(false);
        address.executePendingBindings();
        assertEquals(View.GONE, parent.getChildAt(0).getVisibility());
    }

    @Test
    public void linkSheetDeliversEachActionWithTheUrl() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        String[] actions = {"action_share", "action_download", "action_copy"};
        // A new sheet is shown each round, because the previous click should have dismissed it.
        for (int i = 0; i < actions.length; i++) {
            BrowserContextMenuDialog sheet = BrowserContextMenuDialog.newInstance("https://sheet.test/");
            sheet.show(host.getSupportFragmentManager(), "sheet");
            AppRule.idle();
            LinkMenuBinding binding = DataBindingUtil.findBinding(sheet.requireView());
            // The sheet shows the url it was created with as its title.
            assertEquals("https://sheet.test/", binding.title.getText().toString());
            (i == 0 ? binding.share : i == 1 ? binding.downloadFromLink : binding.copyLink).performClick();
            AppRule.idle();
            assertEquals(actions[i], host.results.get(i).getAction());
            assertEquals("https://sheet.test/", host.results.get(i).getStringExtra("url"));
            assertEquals(DialogResultListener.ResultCode.OK, host.codes.get(i));
            // Each click dismisses the sheet, so nothing is left under the tag.
            assertNull(host.getSupportFragmentManager().findFragmentByTag("sheet"));
        }
    }
}
