/*
 * Process-wide holder that builds the Room tab database once and hands it out.
 */
package app.browser;

import android.content.Context;

import androidx.room.Room;

import com.garnolia.downloader.ui.browser.TabsDatabase;

public class TabDatabaseHolder {
    private static TabDatabaseHolder instance;
    private TabsDatabase database;
    private Context context;

    private TabDatabaseHolder(Context context) {
        this.context = context;
        // On a schema version change with no migration, Room drops and recreates the tables,
        // losing saved tabs.
        this.database = Room.databaseBuilder(context, TabsDatabase.class, "tabs_database").fallbackToDestructiveMigration().build();
    }

    /**
     * Synchronized so only one database is built; later context arguments are ignored.
     */
    public static synchronized TabDatabaseHolder getInstance(Context context) {
        if (instance == null) {
            instance = new TabDatabaseHolder(context);
        }
        return instance;
    }

    public TabsDatabase getDatabase() {
        return database;
    }

}
