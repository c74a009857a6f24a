/*
 * Browses folders held in FileManagerViewModel. Every move goes through show, which opens the
 * folder in the view model, rebinds the layout and builds a fresh adapter over a snapshot of the
 * folder's entries. Tapping a folder row, the toolbar's navigation button (parent folder) and
 * swipe-to-refresh all call show. The fab returns the current path in EXTRA_PATH with RESULT_OK.
 */
package com.garnolia.downloader.ui.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolia.downloader.R;

import java.io.File;
import java.util.List;

import app.databinding.FileManagerBinding;
import filemanager.FileInfo;
import filemanager.FileManagerViewModel;

/**
 * The folder chooser: lists a folder, opens sub-folders and the parent, and its button returns
 * the folder shown (EXTRA_PATH).
 */
public class FileManagerActivity extends AppCompatActivity {
    public static final String EXTRA_PATH = "path";
    private FileManagerViewModel viewModel;
    private FileManagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_filemanager);
        viewModel = new ViewModelProvider(this).get(FileManagerViewModel.class);
        // The view model survives configuration changes, so file is null only on first launch.
        // Without an extra, the app's private files folder is opened.
        if (viewModel.file == null) {
            String path = getIntent().getStringExtra(EXTRA_PATH);
            viewModel.open(path != null ? new File(path) : getFilesDir());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.toolbar.setNavigationOnClickListener(v -> {
            // At the file-system root getParentFile returns null, and the tap does nothing.
            File parent = new File(viewModel.file.path).getParentFile();
            if (parent != null) show(parent);
        });
        binding.fab.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, viewModel.file.path));
            finish();
        });
        binding.swipeContainer.setOnRefreshListener(() -> {
            show(new File(viewModel.file.path));
            // The reload runs synchronously, so the spinner is turned off right after it.
            binding.swipeContainer.setRefreshing(false);
        });
        show(new File(viewModel.file.path));
    }

    private void show(File dir) {
        viewModel.open(dir);
        binding.setViewModel(viewModel);
        // The entries are read once here and the adapter never re-reads them, so showing fresh
        // contents needs another call to show.
        List<FileInfo> entries = viewModel.list();
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                FileInfo info = entries.get(position);
                ((TextView) holder.itemView).setText(info.type == FileInfo.TYPE_DIR ? info.name + "/" : info.name);
                holder.itemView.setOnClickListener(v -> {
                    // Taps on file rows do nothing.
                    if (info.type == FileInfo.TYPE_DIR) show(new File(info.path));
                });
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }
}
