/*
 * A Room entity in the bookmarks table that can also travel in intents. The parcel carries all
 * four fields, including the generated id, so an unparcelled bookmark keeps its row's id. The
 * unique index on url rejects a second stored bookmark for the same page.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A stored bookmark: the page url, its name and the time it was added.
 */
@Entity(tableName = "bookmarks", indices = {@Index(value = "url", unique = true)})
public class Bookmark implements Parcelable {
    // Room assigns the id when a bookmark with an unset id of 0 is inserted.
    @PrimaryKey(autoGenerate = true)
    public long id;
    @NonNull
    public String url;
    @NonNull
    public String name;
    public long dateAdded;

    public Bookmark(@NonNull String url, @NonNull String name, long dateAdded) {
        this.url = url;
        this.name = name;
        this.dateAdded = dateAdded;
    }

    @Ignore
    protected Bookmark(Parcel in) {
        // Must read in exactly the order writeToParcel writes: id, url, name, dateAdded.
        id = in.readLong();
        url = in.readString();
        name = in.readString();
        dateAdded = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeLong(dateAdded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bookmark> CREATOR = new Creator<Bookmark>() {
        @Override
        public Bookmark createFromParcel(Parcel in) {
            return new Bookmark(in);
        }

        @Override
        public Bookmark[] newArray(int size) {
            return new Bookmark[size];
        }
    };
}
