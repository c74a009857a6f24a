/*
 * Declares the Room database for TabModel rows at schema version 1 and hands out one TabDaoImpl
 * over it.
 */
package com.garnolia.downloader.ui.browser;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.browser.TabDao;
import app.browser.TabDaoImpl;
import app.browser.TabModel;

/**
 * The tab store on "tabs_database": one Tab_table, read and written through TabDaoImpl.
 */
@Database(entities = {TabModel.class}, version = 1, exportSchema = false)
public abstract class TabsDatabase extends RoomDatabase {
    private TabDao tabDao;

    // Synchronized so that concurrent first calls share a single DAO instance.
    public synchronized TabDao tabDao() {
        if (tabDao == null)
            tabDao = new TabDaoImpl(this);
        return tabDao;
    }
}
