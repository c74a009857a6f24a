/*
 * open replaces the current folder and publishes its path for the bound layout. list then reads
 * that folder from disk again on each call.
 */
package filemanager;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The folder being browsed (file, and its path in fileName) and its entries, folders first.
 */
public class FileManagerViewModel extends ViewModel {
    public FileInfo file;
    public final ObservableField<String> fileName = new ObservableField<>();

    public void open(File dir) {
        file = new FileInfo(dir);
        fileName.set(file.path);
    }

    public List<FileInfo> list() {
        List<FileInfo> entries = new ArrayList<>();
        File[] children = new File(file.path).listFiles();
        // listFiles gives null when the path is not a folder or cannot be read, and that yields an
        // empty list.
        if (children == null) return entries;
        // Sorting on !isDirectory puts false (folders) before true (files), then orders each group
        // by name.
        Arrays.sort(children, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        for (File child : children) entries.add(new FileInfo(child));
        return entries;
    }
}
