package ui.downloadlist;

import android.os.Parcel;

import y6.InfoAndPieces;

public class DownloadItem extends InfoAndPieces {
    public DownloadItem(InfoAndPieces item) {
        super();
        // The info and pieces references are shared with the source item, not copied.
        this.info = item.info;
        this.pieces = item.pieces;
    }

    protected DownloadItem(Parcel in) {
        super(in);
    }

    public static final Creator<DownloadItem> CREATOR = new Creator<DownloadItem>() {
        @Override
        public DownloadItem createFromParcel(Parcel in) {
            return new DownloadItem(in);
        }

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }
    };

    public boolean isSameAs(DownloadItem other) {
        // Uses the inherited comparison, not the id-only equals below.
        return super.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        // Check that the other object is an instance of DownloadItem so that we can do
        // the comparison.
        if (!(o instanceof DownloadItem)) {
            return false;
        }

        // If the object being passed is 'this', we will short circuit and return true
        if (o == this) {
            return true;
        }

        // o is a DownloadItem, so compare the IDs of both downloads
        return this.info.id.equals(((DownloadItem) o).info.id);
    }
}
