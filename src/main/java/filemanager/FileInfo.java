/*
 * Copies a File's name, absolute path and folder-or-file kind at construction; later changes on
 * disk are not reflected.
 */
package filemanager;

import java.io.File;

/**
 * A row of the file manager: a file (type 1) or a folder (type 2).
 */
public class FileInfo {
    public static final int TYPE_FILE = 1;
    public static final int TYPE_DIR = 2;

    public final String name;
    public final String path;
    public final int type;

    public FileInfo(File file) {
        this.name = file.getName();
        this.path = file.getAbsolutePath();
        this.type = file.isDirectory() ? TYPE_DIR : TYPE_FILE;
    }
}
