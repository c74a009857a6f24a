/*
 * Shows downloads in a RecyclerView, keeping entries that pass both the filter given at
 * construction and the view model's search filter, sorted by the view model's sorting.
 * createLoadFlow follows a live stream of downloads, while createSnapshotFlow reloads once each
 * time the view model forces a sort and filter; both submit to the same adapter. Selecting rows
 * opens an action mode for delete, select-all and share, and deletes are confirmed by a dialog
 * whose result comes back through a shared view model. Subscriptions started in onStart are
 * disposed in onStop.
 */
package ui.downloadlist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garnolia.downloader.R;
import com.garnolia.downloader.service.DownloadService;
import com.garnolia.downloader.ui.adddownload.AddDownloadActivity;
import com.garnolia.downloader.ui.settings.SettingsActivity;
import dialogs.AboutDialogFragment;

import androidx.recyclerview.selection.MutableSelection;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.databinding.FragmentDownloadListBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import l7.BaseAlertDialog;

import q7.DownloadDetailsDialog;

import w6.DownloadEngine;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Abstract, so a concrete subclass supplies the DownloadFilter through the constructor; the
 * fragment passes itself to DownloadListAdapter as its click listener.
 */
public abstract class DownloadListFragment extends Fragment implements DownloadListAdapter.ClickListener {

    private static final String TAG = DownloadListFragment.class.getSimpleName();
    /**
     * Used as an RxJava predicate ahead of the search filter in both load paths, and fixed for the
     * fragment's whole life.
     */
    private final v6.DownloadFilter downloadFilter;
    protected AppCompatActivity activity;
    protected FragmentDownloadListBinding binding;
    protected DownloadListAdapter adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Holds every subscription this fragment starts: load flows, dialog results, forced refreshes
     * and the share and delete lists. onStop clears it, which disposes them all, but the container
     * stays usable, so the next onStart can add to it again.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected DownloadListViewModel viewModel;
    NativeAdListener nativeAdListener;
    ImageButton searchButton;
    ImageButton menuButton;
    ImageButton dismissSearchButton;
    AppCompatButton rateButton;
    CardView adCardView;
    SearchView searchView;
    /**
     * The menu objects are built once in onCreateView, and every tap on menuButton reuses the same
     * inflated items.
     */
    MenuInflater menuInflater;
    MenuBuilder optionsMenu;
    Toolbar toolbar;
    /**
     * Activity-scoped, so the delete dialog and this fragment see the same event stream; it is set
     * in onViewCreated.
     */
    private BaseAlertDialog.SharedViewModel dialogViewModel;
    /**
     * Found again by tag in onViewCreated, so a recreated fragment can still read the dialog's
     * checkbox and dismiss it.
     */
    private BaseAlertDialog deleteDialog;
    /**
     * Scroll state of layoutManager. It is written in onSaveInstanceState and onViewStateRestored
     * and applied in onResume.
     */
    private Parcelable savedListState;
    private FloatingActionButton addButton;
    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Keys are DownloadItem values, whose equals compares only info.id.
     */
    private SelectionTracker<DownloadItem> selectionTracker;
    /**
     * Non-null only while the selection action mode is open; the selection observer starts it and
     * sets it back to null.
     */
    private ActionMode actionMode;
    /**
     * Set in onViewCreated and used by the pause-all and resume-all menu actions.
     */
    private DownloadEngine downloadEngine;
    private NativeAdLayout nativeAdContainer;
    private LinearLayout bannerAdView;
    private NativeBannerAd nativeBannerAd;
    /**
     * Kept so onDestroyView can unregister the same instance that onCreateView registered.
     */
    private BroadcastReceiver searchResetReceiver;
    /**
     * The `DownloadListFragment` shows a list of downloads.
     */
    public DownloadListFragment(v6.DownloadFilter downloadFilter) {
        // downloadFilter is the first filter in both createLoadItems and createSnapshotItems, so
        // items it rejects never reach the search filter or sorting.
        this.downloadFilter = downloadFilter;
    }

    /**
     * Method reference target in deleteSelected, turning selected items into the DownloadInfo list
     * that the view model deletes.
     */
    private static y6.DownloadInfo getDownloadInfo(DownloadItem item) {
        return item.info;
    }

    /**
     * Error handler for createSnapshotFlow. On error submitList is not called, so the list already
     * shown stays as it is.
     */
    private static void logLoadError(Throwable ex) {
        Log.e(TAG, "Getting info and pieces error: " + Log.getStackTraceString(ex));
    }

    /**
     * Error handler for createLoadFlow. An error ends the stream, so the list stops updating until
     * createLoadFlow is subscribed again.
     */
    private static void logLoadItemsError(Throwable error) {
        Log.e(TAG, "Getting info and pieces error: " + Log.getStackTraceString(error));
    }

    /**
     * Predicate for observeForceSortAndFilter; it unboxes the emitted Boolean, so only true values
     * pass.
     */
    private static boolean isTrue(Boolean value) {
        return value;
    }

    /**
     * Captures the host early when it is an AppCompatActivity; onViewCreated falls back to
     * requireActivity if this left activity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    /**
     * Sends every dialog event from the shared view model to onDialogResult. The subscription
     * lives in disposables, so it lasts until onStop.
     */
    private void observeDialogResults() {
        Disposable disposable = dialogViewModel.observeEvents().subscribe(this::onDialogResult);
        disposables.add(disposable);
    }

    /**
     * Close listener for the search view. Returning false lets SearchView go on with its own close
     * handling after the query is reset.
     */
    private boolean clearSearch() {
        viewModel.resetSearch();
        return false;
    }

    /**
     * refreshSnapshot runs on an io thread, and createSnapshotFlow then moves delivery of the list
     * to the main thread itself.
     */
    private void observeForceSortAndFilter() {
        // Only true emissions of the force-sort-and-filter signal get through, and each one starts
        // a fresh one-shot reload through refreshSnapshot.
        disposables.add(viewModel.observeForceSortAndFilter().filter(DownloadListFragment::isTrue).observeOn(Schedulers.io()).subscribe(this::refreshSnapshot));
    }

    /**
     * Each call adds one more continuous load subscription, and disposables.clear() in onStop ends
     * all of them.
     */
    protected void refreshList() {
        disposables.add(createLoadFlow());
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the root is returned at the end of this method.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_download_list, container, false);

        // The adapter gets this fragment as its click listener and is attached to the list further
        // down.
        adapter = new DownloadListAdapter(this);

        toolbar = binding.toolbar;

        searchView = binding.searchView;
        // Needs searchView assigned first. The listeners it installs use viewModel, which is set
        // later in onViewCreated, before the user can type a query.
        setupSearch();

        adContainer = binding.adContainer;

        // The banner view is created in code and added to adContainer; setupAdView must run after
        // this because it sets the size and listener on adView and starts the load.
        adView = new AdView(requireActivity());
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adContainer.addView(adView);

        setupAdView();
        // The listener is built before loadAd is called, so the load config can carry it.
        nativeBannerAd = new NativeBannerAd(requireActivity(), "YOUR_PLACEMENT_ID");
        nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores callbacks for any ad object other than the one held in
                    // nativeBannerAd.
                    return;
                }
                // Inflate Native Banner Ad into container
                showNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        // layoutManager is also used by onSaveInstanceState and onResume to save and restore the
        // scroll position.
        layoutManager = new LinearLayoutManager(activity);
        binding.downloadList.setLayoutManager(layoutManager);

        // Returning true lets change animations reuse the same ViewHolder, so a row updated in
        // place is rebound rather than cross-faded between two holders.
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
                return true;
            }
        };
        binding.downloadList.setItemAnimator(animator);

        binding.downloadList.setEmptyView(binding.emptyViewDownloadList);

        binding.downloadList.setAdapter(adapter);

        // The tracker id, key provider and item lookup tie selection to adapter rows. The
        // parcelable storage strategy lets the selected DownloadItem keys be written to the
        // saved-state bundle, and the predicate lets any item be selected.
        selectionTracker =
                new SelectionTracker.Builder<>("selection_tracker_0", binding.downloadList,
                        new DownloadListAdapter.KeyProvider(adapter),
                        new DownloadListAdapter.ItemLookup(binding.downloadList),
                        StorageStrategy.createParcelableStorage(DownloadItem.class)
                )
                        .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                        .build();

        // Keeps actionMode in step with the selection. The first selection opens it, an emptied
        // selection finishes it and clears the field, and any other change only updates the title.
        // Example: selecting one row opens the mode titled 1, selecting a second row retitles it
        // to 2, and deselecting both finishes it.
        selectionTracker.addObserver(new SelectionTracker.SelectionObserver<DownloadItem>() {
            @Override
            public void onSelectionChanged() {
                super.onSelectionChanged();
                if (selectionTracker.hasSelection() && actionMode == null) {
                    actionMode = activity.startSupportActionMode(actionModeCallback);
                    updateSelectionTitle(selectionTracker.getSelection().size());
                } else if (!selectionTracker.hasSelection()) {
                    if (actionMode != null) {
                        // Finishing calls onDestroyActionMode, which clears the selection; here it
                        // is already empty.
                        actionMode.finish();
                    }
                    actionMode = null;
                } else {
                    updateSelectionTitle(selectionTracker.getSelection().size());
                }
            }

            @Override
            public void onSelectionRestored() {
                super.onSelectionRestored();
                // Unlike onSelectionChanged(), this opens a new action mode even when actionMode is already set.
                actionMode = activity.startSupportActionMode(actionModeCallback);
                updateSelectionTitle(selectionTracker.getSelection().size());
            }
        });
        // Selection is restored only on recreation; onSaveInstanceState writes it into the same bundle.
        if (savedInstanceState != null) {
            selectionTracker.onRestoreInstanceState(savedInstanceState);
        }
        // The adapter needs the tracker to show each row's selected state.
        adapter.setSelectionTracker(selectionTracker);

        menuButton = binding.menuButton;
        searchButton = binding.searchButton;
        dismissSearchButton = binding.dismissSearchButton;
        rateButton = binding.rateButton;
        adCardView = binding.adCard;
        addButton = binding.addFab;
        // Opens AddDownloadActivity on each tap of the floating button.
        addButton.setOnClickListener(v -> openAddDownload(v));
        // setPackage limits the view intent to the store app, so other apps that handle the link
        // are not offered.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the Play Store page
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"));
                // Explicitly set the Google Play Store package
                i.setPackage("com.android.vending");
                startActivity(
                        i
                );
            }
        });

        // This button is shown only after a query is submitted. It clears the search and then
        // hides itself.
        dismissSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.resetSearch();
                view.setVisibility(View.GONE);
            }
        });

        // Swaps the toolbar for the expanded search view, focuses it and shows the keyboard.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toolbar.setVisibility(View.GONE);

                searchView.setVisibility(View.VISIBLE);
                // Keeps the query field expanded instead of collapsed to an icon.
                searchView.setIconifiedByDefault(false);

                searchView.requestFocus();

                InputMethodManager imm = (InputMethodManager) requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            }
        });

        menuInflater = new MenuInflater(requireContext());
        optionsMenu = new MenuBuilder(requireContext());
        menuInflater.inflate(R.menu.main, optionsMenu);
        menuButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("RestrictedApi")
            @Override
            public void onClick(View v) {
                // A new popup helper is made on each tap and anchored at the tapped view.
                // setForceShowIcon makes the item icons appear in the popup.
                MenuPopupHelper optionsMenuHelper = new MenuPopupHelper(requireContext(), optionsMenu, v);

                optionsMenuHelper.setForceShowIcon(true);

                // Set Item Click Listener for the menu.
                optionsMenu.setCallback(new MenuBuilder.Callback() {
                    @SuppressLint("NonConstantResourceId")
                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // Each handled id returns true; any other id falls through and returns
                        // false.
                        switch (item.getItemId()) {
                            case R.id.pause_all_menu:
                                pauseAllDownloads();
                                return true;
                            case R.id.resume_all_menu:
                                resumeAllDownloads();
                                return true;
                            case R.id.settings_menu:
                                startActivity(
                                        new Intent(requireActivity(), SettingsActivity.class)
                                );
                                return true;
                            case R.id.about_menu:
                                AboutDialogFragment.newInstance().show(requireActivity().getSupportFragmentManager(), "about_dialog");
                                return true;
                            case R.id.shutdown_app_menu:
                                // Closes the options menu first, then shutdownApp stops the
                                // service and finishes the activity.
                                requireActivity().
                                        closeOptionsMenu();
                                shutdownApp();
                                return true;
                        }
                        return false;
                    }

                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }
                });
                // Display the menu
                optionsMenuHelper.show();
            }
        });

        // When the local broadcast with this action arrives, the search is undone: the query is
        // reset, the dismiss button and search view are hidden and the toolbar comes back.
        // Registered here and unregistered in onDestroyView, so it follows the view's life.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(
                        searchResetReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                viewModel.resetSearch();
                                dismissSearchButton.setVisibility(View.GONE);

                                searchView.clearFocus();
                                searchView.setVisibility(View.GONE);
                                toolbar.setVisibility(View.VISIBLE);
                            }
                        }, new IntentFilter("onKeyDownDownloadsFragment")
                );

        return binding.getRoot();
    }

    /**
     * Inflates the banner layout into the native ad container, fills it from the ad's fields and
     * registers the title and call-to-action as clickable. unregisterView first detaches any
     * earlier registration of this ad.
     */
    private void showNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Unregister previously registered views
        nativeBannerAd.unregisterView();

        nativeAdContainer = binding.nativeBannerAdContainer;
        LayoutInflater inflater = LayoutInflater.from(requireActivity());
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(bannerAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(requireActivity(), nativeBannerAd, nativeAdContainer);
        // Clearing first leaves exactly one AdOptionsView in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when there is no call
        // to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                bannerAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Subscribes to the downloads, filters and sorts them and passes the result to the adapter.
     *
     * @return The subscription.
     */
    public Disposable createLoadFlow() {
        // observeAllDownloads is subscribed on an io thread, each emitted list becomes one
        // filtered, sorted list through createLoadItems, and results are delivered on the main
        // thread. Example: an emission of five downloads where two pass both filters gives one
        // submitList call with those two, in sort order.
        return viewModel
                .observeAllDownloads()
                .subscribeOn(Schedulers.io())
                .flatMapSingle(this::createLoadItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::submitList, DownloadListFragment::logLoadItemsError);
    }

    private void shareSelectedFiles() {

        MutableSelection<DownloadItem> selectedFiles = new MutableSelection<>();

        // selectedFiles is filled here, before onActionItemClicked calls actionMode.finish().
        selectionTracker.copySelection(selectedFiles);

        // toList gathers every selected item into one list, so shareItems runs once with all of
        // them.
        disposables.add(
                Observable.fromIterable(selectedFiles)
                        .toList()
                        .subscribe(this::shareItems)
        );
    }

    private void shareSelectedUrls() {

        MutableSelection<DownloadItem> selectedUrls = new MutableSelection<>();

        selectionTracker.copySelection(selectedUrls);

        // map swaps each item for its info.url, so shareUrls builds one chooser for all the URLs.
        disposables.add(
                Observable.fromIterable(selectedUrls)
                        .map(DownloadListFragment::getDownloadUrl)
                        .toList()
                        .subscribe(this::shareUrls)
        );
    }

    /**
     * The intent is built with the application context, and the service is started before the
     * activity finishes.
     */
    public void shutdownApp() {
        Intent intent = new Intent(requireActivity().getApplicationContext(), DownloadService.class);
        intent.setAction("com.garnolia.downloader.service.DownloadService.ACTION_SHUTDOWN");
        requireActivity().startService(intent);
        requireActivity().finish();
    }

    /**
     * adCardView is the fallback card: it is hidden when a banner loads and shown again when
     * loading fails or the ad is closed.
     */
    private void setupAdView() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adCardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adCardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adCardView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner.
     * Example: 1080 px at density 2.625 gives 1080 / 2.625 = 411.43, which the int cast truncates
     * to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth);
    }

    private void showDeleteDialog() {

        // Skips the dialog when the fragment is not attached to its activity.
        if (!isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        // The tag lookup keeps a second delete dialog from being stacked on one that is already
        // shown.
        Fragment fragment = fragmentManager.findFragmentByTag("delete_downloads_dialog");
        if (fragment == null) {
            // More than one selected item picks the plural message; one or zero picks the singular
            // message.
            deleteDialog =
                    BaseAlertDialog.newInstance(getString(R.string.deleting),
                            selectionTracker.getSelection().size() > 1 ? getString(R.string.delete_selected_downloads) : getString(R.string.delete_selected_download), R.layout.dialog_delete_downloads,
                            getString(R.string.ok), getString(R.string.cancel), null, false);
            deleteDialog.show(fragmentManager, "delete_downloads_dialog");
        }
    }

    /**
     * Events without a tag, or with any tag other than the delete dialog's, are ignored.
     */
    private void onDialogResult(BaseAlertDialog.Event result) {
        if (result.dialogTag == null) {
            return;
        }
        if (result.dialogTag.equals("delete_downloads_dialog")) {
            switch (result.type) {
                case POSITIVE_BUTTON_CLICKED: {
                    if (deleteDialog != null) {
                        Dialog dialog = deleteDialog.getDialog();
                        if (dialog != null) {
                            // The checkbox comes from R.layout.dialog_delete_downloads inside the
                            // shown dialog and decides whether files are removed too.
                            boolean shouldDeleteWithFile = ((CheckBox) dialog.findViewById(R.id.delete_with_file)).isChecked();
                            // deleteSelected reads the selection before actionMode.finish() below runs.
                            deleteSelected(shouldDeleteWithFile);
                        }
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                        deleteDialog.dismiss();
                    }
                }
                // This break ends the positive case; without it, control would fall into the
                // negative case.
                break;
                case NEGATIVE_BUTTON_CLICKED: {
                    if (deleteDialog != null) {
                        deleteDialog.dismiss();
                    }
                }
                break;
            }
        }
    }

    /**
     * Pause all downloads.
     */
    private void pauseAllDownloads() {
        downloadEngine.pauseAllDownloads();
    }

    /**
     * Resume all downloads.
     */
    private void resumeAllDownloads() {
        downloadEngine.resumeDownloads(false);
    }

    @SuppressLint("RestrictedApi")
    private void selectAllItems() {
        // startRange anchors at position 0 and extendRange reaches the last position, so every row
        // is selected. Example: with 4 items, positions 0 through 3 are selected. With no items
        // nothing is done.
        if (adapter.getItemCount() > 0) {
            selectionTracker.startRange(0);
            selectionTracker.extendRange(adapter.getItemCount() - 1);
        }
    }

    private void deleteSelected(boolean shouldRemoveFiles) {

        MutableSelection<DownloadItem> selectedDownloads = new MutableSelection<>();

        selectionTracker.copySelection(selectedDownloads);

        // map turns items into DownloadInfo, and toList gathers them so deleteItems makes a single
        // view model call.
        disposables.add(
                Observable.fromIterable(selectedDownloads)
                        .map(DownloadListFragment::getDownloadInfo)
                        .toList()
                        .subscribe(items -> deleteItems(shouldRemoveFiles, items))
        );
    }

    private void openAddDownload(View v) {
       // Starts AddDownloadActivity from the host activity.
       startActivity(new Intent(requireActivity(), AddDownloadActivity.class));
    }

    /**
     * Uses Flowable for each list from the live stream; toList yields the Single that
     * flatMapSingle in createLoadFlow merges.
     */
    private SingleSource<List<DownloadItem>> createLoadItems(List<y6.InfoAndPieces> list) {
        // Filter by downloadFilter, then by the search query, wrap each entry as a DownloadItem,
        // then sort. Wrapping comes before sorting, so the sort compares DownloadItem values.
        return Flowable.fromIterable(list)
                .filter(downloadFilter)
                .filter(viewModel.getSearchFilter())
                .map(DownloadItem::new)
                .sorted(viewModel.getSorting())
                .toList();
    }

    /**
     * The view model takes the list first and the flag second, the reverse of this method's
     * parameter order.
     */
    private void deleteItems(boolean shouldRemoveFiles, List<y6.DownloadInfo> items) {
        viewModel.deleteDownloads(items, shouldRemoveFiles);
    }

    /**
     * Uses Observable where createLoadItems uses Flowable; both end in toList, so the resulting
     * list is the same.
     */
    private SingleSource<List<DownloadItem>> createSnapshotItems(List<y6.InfoAndPieces> list) {
        // Same steps as createLoadItems, for the one-shot list from createSnapshotFlow. Keep the
        // two in step so both loads show the same items.
        return Observable.fromIterable(list)
                .filter(downloadFilter)
                .filter(viewModel.getSearchFilter())
                .map(DownloadItem::new)
                .sorted(viewModel.getSorting())
                .toList();
    }

    /**
     * Update the selection action mode title.
     *
     * @param count The selection items count.
     */
    private void updateSelectionTitle(int count) {
        // actionMode must be non-null here. The callers run this right after starting the mode or
        // while it is open.
        actionMode.setTitle(String.valueOf(count));
    }

    private void shareItems(List<DownloadItem> downloads) {

        // A null intent from makeFileShareIntent leads to a toast instead of the chooser.
        Intent shareIntent = g7.Utils.makeFileShareIntent(activity.getApplicationContext(), downloads);

        if (shareIntent != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
        } else {
            // The plural text is chosen by the number of downloads that could not be shared.
            Toast.makeText(activity.getApplicationContext(), getResources().getQuantityString(R.plurals.unable_sharing, downloads.size()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Method reference target in shareSelectedUrls.
     */
    private static String getDownloadUrl(DownloadItem item) {
        return item.info.url;
    }

    private void shareUrls(List<String> urls) {
        // Wraps the URL share intent in a chooser titled with the share_via string.
        startActivity(Intent.createChooser(g7.Utils.makeUrlsShareIntent(urls), getString(R.string.share_via)));
    }

    public Disposable createSnapshotFlow() {
        // Loads one snapshot of all downloads through createSnapshotItems and submits it to the
        // same adapter as createLoadFlow. Errors go to logLoadError.
        return viewModel
                .getAllDownloadsSingle()
                .subscribeOn(Schedulers.io())
                .flatMap(this::createSnapshotItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::submitList, DownloadListFragment::logLoadError);
    }

    /**
     * isActive is always true here, because observeForceSortAndFilter drops false values.
     */
    private void refreshSnapshot(Boolean isActive) {
        // Each true signal adds one more snapshot subscription to disposables.
        disposables.add(createSnapshotFlow());
    }

    private void setupSearch() {
        // Removes the default width cap so the field can fill the bar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnCloseListener(this::clearSearch);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query is stored, the search view is hidden and the toolbar returns,
                // with the dismiss button shown so the user can clear the filter.
                viewModel.setSearchQuery(query);
                searchView.clearFocus();
                searchView.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                dismissSearchButton.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke updates the query; returning true marks the event as handled.
                viewModel.setSearchQuery(newText);
                return true;
            }
        });
        searchView.setQueryHint(getString(R.string.search));
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) requireActivity().
                        getSystemService(Context.SEARCH_SERVICE);
        // Reads the searchable configuration declared for the host activity's component.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(requireActivity().
                        getComponentName())
        );
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so requireContext is still available.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(searchResetReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the scroll position saved in onSaveInstanceState or read in
        // onViewStateRestored; on a first start it is null and
        // nothing is restored.
        if (savedListState != null) {
            layoutManager.onRestoreInstanceState(savedListState);
        }
    }

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Inflates the selection menu; returning true lets the mode start.
            actionMode.getMenuInflater().inflate(R.menu.download_list_action_mode, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // However the action mode ends, selectionTracker.clearSelection() is called.
            selectionTracker.clearSelection();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            // Delete keeps the mode open until the dialog's positive button finishes it, while
            // both share actions finish it right after copying the selection.
            switch (item.getItemId()) {
                case R.id.delete_menu:
                    showDeleteDialog();
                    break;
                case R.id.select_all_menu:
                    selectAllItems();
                    break;
                case R.id.share_menu:
                    shareSelectedFiles();
                    actionMode.finish();
                    break;
                case R.id.share_url_menu:
                    shareSelectedUrls();
                    actionMode.finish();
                    break;
            }
            // Returns true for every id, including ones not listed.
            return true;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The field is kept as well as the bundle entry so onResume can restore it. The key
        // "download_list_state" must match the one read in onViewStateRestored.
        savedListState = layoutManager.onSaveInstanceState();
        outState.putParcelable("download_list_state", savedListState);
        // The tracker writes the selection into the same bundle that onCreateView reads on
        // recreation.
        selectionTracker.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both subscriptions are made each time onStart runs and handed to disposables.
        observeDialogResults();
        observeForceSortAndFilter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes every subscription but keeps the container for the next onStart.
        disposables.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Covers the case where onAttach got a host that was not an AppCompatActivity.
        if (activity == null) {
            activity = (AppCompatActivity) requireActivity();
        }

        // Providers scoped to the activity, so these view models are shared with other fragments
        // of the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        viewModel = viewModelProvider.get(DownloadListViewModel.class);
        dialogViewModel = viewModelProvider.get(BaseAlertDialog.SharedViewModel.class);

        // Uses the application context so the engine does not hold this activity.
        downloadEngine = DownloadEngine.getInstance(requireActivity().getApplicationContext());

        // Null when no delete dialog survived recreation.
        deleteDialog = (BaseAlertDialog) getParentFragmentManager().findFragmentByTag("delete_downloads_dialog");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            savedListState = savedInstanceState.getParcelable("download_list_state");
        }
    }

    /**
     * Opens the details dialog for the given id only when the fragment is attached and no dialog
     * tagged download_details is already shown.
     */
    protected void showDetails(UUID downloadId) {
        if (!isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("download_details");
        if (fragment == null) {
            DownloadDetailsDialog.newInstance(downloadId).show(fragmentManager, "download_details");
        }
    }

}
