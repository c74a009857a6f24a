/*
 * One row per byte range of a download, keyed by the download id and the piece index. Deleting the
 * download deletes its pieces. The engine makes and uses only piece 0 and treats curBytes as the
 * file offset to resume from.
 */
package y6;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import java.util.UUID;

/**
 * A byte range of a download and how much of it is written.
 */
@Entity(tableName = "download_pieces", primaryKeys = {"infoId", "index"},
        foreignKeys = @ForeignKey(entity = DownloadInfo.class, parentColumns = "id",
                childColumns = "infoId", onDelete = ForeignKey.CASCADE))
public class DownloadPiece {
    @NonNull
    public UUID infoId;
    public int index;
    // The bytes written so far, which the engine saves during and after each transfer.
    public long curBytes;

    public DownloadPiece(@NonNull UUID infoId, int index) {
        this.infoId = infoId;
        this.index = index;
    }
}
