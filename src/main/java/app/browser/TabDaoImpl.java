/*
 * Implements TabDao over a RoomDatabase by preparing one statement per operation and copying
 * TabModel fields to and from Tab_table columns. Each write binds the entity's fields by position
 * into its adapter's statement and runs inside its own transaction, so a failed write leaves no
 * partial change. getAllTabs runs SELECT * and rebuilds each TabModel through its three-argument
 * constructor plus setters. Booleans are stored as the integers 1 and 0 and read back as true for
 * any nonzero value. Null strings and null images are written as SQL NULL and read back as null.
 */
package app.browser;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TabDaoImpl implements TabDao {
    // Database that every statement compiles against and whose transactions wrap each write.
    private final RoomDatabase __db;

    // Statement for insertTab. Its placeholders 1 to 10 follow the column list in createQuery, and
    // bind must fill them in that same order.
    private final EntityInsertionAdapter<TabModel> __insertionAdapterOfTabModel;

    // Deletes by primary key only; every other field of the passed TabModel is ignored.
    private final EntityDeletionOrUpdateAdapter<TabModel> __deletionAdapterOfTabModel;

    // Rewrites all ten columns of the row whose key matches, including the key itself, which is
    // bound to the same value so it does not change.
    private final EntityDeletionOrUpdateAdapter<TabModel> __updateAdapterOfTabModel;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public TabDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTabModel = new EntityInsertionAdapter<TabModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert with an existing tabModelID fail with a constraint
                // error. The insertTab transaction then ends without being marked successful, so
                // nothing is written.
                return "INSERT OR ABORT INTO `Tab_table` (`tabModelID`,`webUrl`,`webName`,`image`,`isWebViewVisible`,`isLoaded`,`mobileUserAgent`,`desktopUserAgent`,`isDesktopMode`,`isLoading`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabModel value) {
                stmt.bindLong(1, value.getTabModelID());
                // Android's statement binder rejects null in bindString and bindBlob, so each
                // nullable column takes bindNull instead.
                if (value.getWebUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWebUrl());
                }
                if (value.getWebName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWebName());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindBlob(4, value.getImage());
                }
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
                // For example, a desktop-mode tab writes 1 into parameter 9.
                final int _tmp;
                _tmp = value.isWebViewVisible() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isLoaded() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getMobileUserAgent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMobileUserAgent());
                }
                if (value.getDesktopUserAgent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDesktopUserAgent());
                }
                final int _tmp_2;
                _tmp_2 = value.isDesktopMode() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isLoading() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
            }
        };
        this.__deletionAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
            @Override
            public String createQuery() {
                // Zero matching rows is not an error: deleting a tab that was never saved changes
                // nothing.
                return "DELETE FROM `Tab_table` WHERE `tabModelID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabModel value) {
                stmt.bindLong(1, value.getTabModelID());
            }
        };
        this.__updateAdapterOfTabModel = new EntityDeletionOrUpdateAdapter<TabModel>(__db) {
            @Override
            public String createQuery() {
                // A missing row is not an error either; the update simply changes no rows. OR
                // ABORT applies only if the written key collides with another row.
                return "UPDATE OR ABORT `Tab_table` SET `tabModelID` = ?,`webUrl` = ?,`webName` = ?,`image` = ?,`isWebViewVisible` = ?,`isLoaded` = ?,`mobileUserAgent` = ?,`desktopUserAgent` = ?,`isDesktopMode` = ?,`isLoading` = ? WHERE `tabModelID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TabModel value) {
                // Parameters 1 to 10 fill the SET list in the same order as the insert.
                stmt.bindLong(1, value.getTabModelID());
                if (value.getWebUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWebUrl());
                }
                if (value.getWebName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWebName());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindBlob(4, value.getImage());
                }
                final int _tmp;
                _tmp = value.isWebViewVisible() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isLoaded() ? 1 : 0;
                stmt.bindLong(6, _tmp_1);
                if (value.getMobileUserAgent() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMobileUserAgent());
                }
                if (value.getDesktopUserAgent() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDesktopUserAgent());
                }
                final int _tmp_2;
                _tmp_2 = value.isDesktopMode() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isLoading() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                // Parameter 11 feeds the WHERE clause. It reuses the entity's own key, so the row
                // is found by the same id it is written with.
                stmt.bindLong(11, value.getTabModelID());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Tab_table";
                return _query;
            }
        };
    }

    // Empty because every column maps directly to a long, text, blob or integer, so no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertTab(TabModel tab) {
        // endTransaction() sits in finally, so it runs even when the write throws;
        // setTransactionSuccessful() is reached only after the write returns.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTabModel.insert(tab);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateTab(TabModel tab) {
        // Same order as insertTab: setTransactionSuccessful() runs only after a successful update,
        // and endTransaction() always runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() returns the count of changed rows, which is not passed on to the caller.
            __updateAdapterOfTabModel.handle(tab);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTab(TabModel tab) {
        // Same order as insertTab: setTransactionSuccessful() runs only after a successful delete,
        // and endTransaction() always runs.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfTabModel.handle(tab);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<TabModel> getAllTabs() {
        final String _sql = "SELECT * FROM Tab_table";
        // Acquires a pooled statement with zero bind arguments; release() in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory, and null means the query cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so the column order of
            // SELECT * does not matter; a missing column throws.
            final int _cursorIndexOfDatabaseWebViewId = CursorUtil.getColumnIndexOrThrow(_cursor, "tabModelID");
            final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
            final int _cursorIndexOfWebName = CursorUtil.getColumnIndexOrThrow(_cursor, "webName");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfIsWebViewVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isWebViewVisible");
            final int _cursorIndexOfIsLoaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoaded");
            final int _cursorIndexOfMobileUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileUserAgent");
            final int _cursorIndexOfDesktopUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "desktopUserAgent");
            final int _cursorIndexOfIsDesktopMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDesktopMode");
            final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            // Sized to the row count so the list does not grow while rows are added. An empty
            // table yields an empty list, never null.
            final List<TabModel> _result = new ArrayList<TabModel>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0, and
            // the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final TabModel _item;
                final long _tmpDatabaseWebViewId;
                _tmpDatabaseWebViewId = _cursor.getLong(_cursorIndexOfDatabaseWebViewId);
                final String _tmpWebUrl;
                if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                    _tmpWebUrl = null;
                } else {
                    _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
                }
                final String _tmpWebName;
                if (_cursor.isNull(_cursorIndexOfWebName)) {
                    _tmpWebName = null;
                } else {
                    _tmpWebName = _cursor.getString(_cursorIndexOfWebName);
                }
                // The constructor takes only the key, URL and name and resets isLoaded, desktop
                // mode and loading to false. The stored values for those flags and the other
                // fields are applied afterwards through setters.
                _item = new TabModel(_tmpDatabaseWebViewId,_tmpWebUrl,_tmpWebName);
                final byte[] _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getBlob(_cursorIndexOfImage);
                }
                _item.setImage(_tmpImage);
                final boolean _tmpWebViewVisible;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsWebViewVisible);
                // Any nonzero integer reads as true, so a stored 2 would also give a visible tab.
                _tmpWebViewVisible = _tmp != 0;
                _item.setWebViewVisible(_tmpWebViewVisible);
                final boolean _tmpIsLoaded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoaded);
                _tmpIsLoaded = _tmp_1 != 0;
                _item.setLoaded(_tmpIsLoaded);
                final String _tmpMobileUserAgent;
                if (_cursor.isNull(_cursorIndexOfMobileUserAgent)) {
                    _tmpMobileUserAgent = null;
                } else {
                    _tmpMobileUserAgent = _cursor.getString(_cursorIndexOfMobileUserAgent);
                }
                _item.setMobileUserAgent(_tmpMobileUserAgent);
                final String _tmpDesktopUserAgent;
                if (_cursor.isNull(_cursorIndexOfDesktopUserAgent)) {
                    _tmpDesktopUserAgent = null;
                } else {
                    _tmpDesktopUserAgent = _cursor.getString(_cursorIndexOfDesktopUserAgent);
                }
                _item.setDesktopUserAgent(_tmpDesktopUserAgent);
                final boolean _tmpDesktopMode;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDesktopMode);
                _tmpDesktopMode = _tmp_2 != 0;
                _item.setDesktopMode(_tmpDesktopMode);
                final boolean _tmpLoading;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsLoading);
                _tmpLoading = _tmp_3 != 0;
                _item.setLoading(_tmpLoading);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if reading a row throws; the cursor is closed before the statement is
            // passed to release().
            _cursor.close();
            _statement.release();
        }
    }
}
