/*
 * Room queries for downloads and their pieces; reads return each DownloadInfo together with its
 * pieces as InfoAndPieces.
 */
package store;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;
import java.util.UUID;

import y6.DownloadInfo;
import y6.DownloadPiece;
import y6.InfoAndPieces;

@Dao
public interface DownloadDao {
    /**
     * REPLACE lets the same info be stored again under its existing key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addInfo(DownloadInfo info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addPieces(List<DownloadPiece> pieces);

    @Update
    void updateInfo(DownloadInfo info);

    @Update
    void updatePiece(DownloadPiece piece);

    @Delete
    void deleteInfo(List<DownloadInfo> infos);

    @Transaction
    @Query("SELECT * FROM download_info ORDER BY dateAdded")
    List<InfoAndPieces> getAll();

    @Transaction
    @Query("SELECT * FROM download_info WHERE id = :id")
    InfoAndPieces getById(UUID id);
}
