/*
 * Room queries for the bookmarks table; Room generates the implementation.
 */
package store;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import model.Bookmark;

@Dao
public interface BookmarkDao {
    /**
     * REPLACE overwrites a row whose key conflicts, and the returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(Bookmark bookmark);

    @Update
    int update(Bookmark bookmark);

    @Delete
    int delete(List<Bookmark> bookmarks);

    /**
     * Returns null when no row has the url.
     */
    @Query("SELECT * FROM bookmarks WHERE url = :url LIMIT 1")
    Bookmark getByUrl(String url);

    @Query("SELECT * FROM bookmarks ORDER BY dateAdded DESC")
    List<Bookmark> getAll();
}
