/*
 * Pairs a download row with its pieces as Room loads them together, and carries that pair through
 * a Parcel as two JSON strings. Equality compares only what a list row shows, while the hash uses
 * the id alone. Objects that are equal therefore always share a hash, and a row is redrawn only
 * when its state or progress changes.
 */
package y6;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A download with its pieces, as the store reads them together. It goes into a parcel whole, so
 * a saved list selection comes back with every field.
 */
public class InfoAndPieces implements Parcelable {
    @Embedded
    public DownloadInfo info;
    @Relation(parentColumn = "id", entityColumn = "infoId")
    public List<DownloadPiece> pieces = new ArrayList<>();

    /**
     * Room builds instances through this constructor and fills the fields itself.
     */
    public InfoAndPieces() {
    }

    /**
     * Marked ignored so that Room does not try to use the parcel constructor.
     */
    @androidx.room.Ignore
    protected InfoAndPieces(Parcel in) {
        // Read in the same order writeToParcel writes, info first and then pieces.
        info = new Gson().fromJson(in.readString(), DownloadInfo.class);
        pieces = new Gson().fromJson(in.readString(), new TypeToken<List<DownloadPiece>>() {
        }.getType());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(info));
        dest.writeString(new Gson().toJson(pieces));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long downloadedBytes() {
        long sum = 0;
        // The sum of every piece's progress; with one piece it equals that piece's byte count.
        for (DownloadPiece piece : pieces) sum += piece.curBytes;
        return sum;
    }

    /** Same download in the same state, so a list row need not be redrawn. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InfoAndPieces)) return false;
        InfoAndPieces other = (InfoAndPieces) o;
        return info.id.equals(other.info.id) && info.status == other.info.status
                && info.totalBytes == other.info.totalBytes
                && Objects.equals(info.fileName, other.info.fileName)
                && downloadedBytes() == other.downloadedBytes();
    }

    @Override
    public int hashCode() {
        return info.id.hashCode();
    }
}
