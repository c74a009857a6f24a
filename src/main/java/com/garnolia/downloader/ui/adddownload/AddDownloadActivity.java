/*
 * Drives the add-download form. The layout binds to a DownloadFormViewModel, a few listeners write
 * user input back into its formData, and a url change starts a background fetch whose result fills
 * in the rest of the form. The folder chooser returns a path that replaces the form's folder. The
 * menu's add item checks for a file name, stores the download through the view model and closes.
 * All fetches share one CompositeDisposable, which is cleared before each new fetch and on
 * destroy.
 */
package com.garnolia.downloader.ui.adddownload;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.garnolia.downloader.BR;
import com.garnolia.downloader.R;
import com.garnolia.downloader.ui.filemanager.FileManagerActivity;

import app.databinding.AdvancedDownloadBinding;
import downloads.DownloadRequest;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.DownloadFormViewModel;

/**
 * The add-download screen: the form on a DownloadFormViewModel, fetched again whenever the url
 * changes; the folder chooser picks the folder, and Add stores and starts the download.
 */
public class AddDownloadActivity extends AppCompatActivity {
    private AdvancedDownloadBinding binding;
    private DownloadFormViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires. A
     * cancelled chooser, or one returning no data, leaves the folder unchanged.
     */
    private final ActivityResultLauncher<Intent> folderLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    viewModel.setDirPath(result.getData().getStringExtra(FileManagerActivity.EXTRA_PATH));
                    showFolder();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_download);
        // ViewModelProvider keeps the same view model across recreation, so form values survive a
        // rotation.
        viewModel = new ViewModelProvider(this).get(DownloadFormViewModel.class);
        binding.setViewModel(viewModel);
        binding.optionsHeader.setExpandableLayout(binding.advancedOptions);
        showFolder();
        // The binding writes the timeout and the speed limit one way only; these carry the
        // user's input back into the form.
        binding.timeoutInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                viewModel.formData.setTimeout(s.toString());
            }
        });
        binding.speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check skips progress set by the binding, so showing the stored
                // speed doesn't write it back. Progress 0 becomes a limit of 1, and 9 becomes 10.
                if (fromUser) viewModel.formData.setMaxSpeed(progress + 1);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens the folder chooser at the form's current folder; its answer comes back through
        // folderLauncher.
        binding.refreshButton.setOnClickListener(v -> folderLauncher.launch(
                new Intent(this, FileManagerActivity.class).putExtra(FileManagerActivity.EXTRA_PATH, viewModel.formData.getDirPath())));
        // Registered before the intent's url is applied below, so that url also triggers the first
        // fetch.
        viewModel.formData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == BR.url) fetch();
            }
        });
        DownloadRequest request = getIntent().getParcelableExtra("init_params");
        // Runs only on a fresh start. After recreation the view model already holds the url, and
        // skipping this avoids a second fetch for it.
        if (savedInstanceState == null && request != null && request.url != null)
            viewModel.formData.setUrl(request.url);
    }

    private void showFolder() {
        ((TextView) findViewById(R.id.save_path)).setText(viewModel.formData.getDirPath());
    }

    private void fetch() {
        binding.folderLayout.setError(null);
        binding.loadingBar.show();
        // Clearing drops the subscription of any earlier fetch, so a slow reply for an old url
        // can't overwrite the form after a newer one.
        disposables.clear();
        disposables.add(viewModel.fetch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    binding.loadingBar.hide();
                    viewModel.apply(result);
                    binding.headerLayout.setVisibility(result.partialSupport ? View.GONE : View.VISIBLE);
                }, error -> {
                    binding.loadingBar.hide();
                    // An IllegalArgumentException from the fetch shows as an invalid link; any
                    // other failure shows as a fetch error.
                    binding.folderLayout.setError(getString(error instanceof IllegalArgumentException
                            ? R.string.error_invalid_link : R.string.error_fetch_link));
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_download, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_menu) {
            String name = viewModel.formData.getFileName();
            // A null or empty file name keeps the screen open with the invalid-link error and adds
            // nothing.
            if (name == null || name.isEmpty()) {
                binding.folderLayout.setError(getString(R.string.error_invalid_link));
                return true;
            }
            viewModel.addDownload();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a running fetch from touching the binding of a finished activity.
        disposables.clear();
        super.onDestroy();
    }
}
