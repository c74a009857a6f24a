/*
 * Shows the details of one download in an AlertDialog and keeps them current. The download's id
 * travels in the fragment arguments. onCreateDialog subscribes to the engine's list of all
 * downloads, and each emission that contains that id refills the view through show. The
 * subscription lives in disposables and is cleared in onDestroy.
 */
package q7;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garnolia.downloader.R;

import java.util.UUID;

import binding.SizeTextBindingAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import w6.DownloadEngine;
import y6.DownloadInfo;
import y6.InfoAndPieces;

/**
 * Shows one download: name, url, folder, size, progress and state, kept up to date.
 */
public class DownloadDetailsDialog extends DialogFragment {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static DownloadDetailsDialog newInstance(UUID id) {
        DownloadDetailsDialog dialog = new DownloadDetailsDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the id survives the fragment being recreated.
        args.putSerializable("id", id);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent is null because the AlertDialog supplies the container.
        View view = getLayoutInflater().inflate(R.layout.dialog_download_details, null);
        UUID id = (UUID) requireArguments().getSerializable("id");
        // Reads on the io scheduler and delivers on the main thread, since show touches views.
        disposables.add(DownloadEngine.getInstance(requireContext()).observeDownloads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // If the id is no longer in the list, nothing changes and the view keeps its
                    // last values.
                    for (InfoAndPieces item : list)
                        if (item.info.id.equals(id)) show(view, item);
                }));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.download_details)
                .setView(view)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    /**
     * Refills every field from the latest item; info.status is used as an index into the
     * download_status array, so it must lie inside it.
     */
    private void show(View view, InfoAndPieces item) {
        DownloadInfo info = item.info;
        ((TextView) view.findViewById(R.id.details_name)).setText(info.fileName);
        ((TextView) view.findViewById(R.id.details_url)).setText(info.url);
        ((TextView) view.findViewById(R.id.details_folder)).setText(info.dirPath);
        SizeTextBindingAdapter.setSizeText(view.findViewById(R.id.details_size), info.totalBytes, "%s");
        SizeTextBindingAdapter.setSizeText(view.findViewById(R.id.details_progress), item.downloadedBytes(), "%s");
        ((TextView) view.findViewById(R.id.details_status)).setText(
                getResources().getStringArray(R.array.download_status)[info.status]);
    }

    @Override
    public void onDestroy() {
        // Stops updates from reaching a view that is gone.
        disposables.clear();
        super.onDestroy();
    }
}
