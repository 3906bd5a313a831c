package SQLite3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * Stand-in for the encrypting SQLite wrapper, which no registry here serves. It hands every call
 * on to Android's SQLiteDatabase and cannot encrypt: the key is only checked, the file stays plain.
 */
public class Database {
    private static final String DB_KEY = "RalneBex";

    private SQLiteDatabase mDb;

    public String getDBKey() {
        return DB_KEY;
    }

    public void open(String path, int mode) throws Exception {
        try {
            mDb = SQLiteDatabase.openDatabase(path, null, (mode & 0x00000004) != 0
                    ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            throw new Exception(e.getMessage());
        }
    }

    public void key_test(String key) throws Exception {
        if (!DB_KEY.equals(key)) {
            throw new Exception("wrong database key");
        }
    }

    /** Runs one statement; args, when given, are bound to its ? parameters. */
    public void exec(String sql, String[] args) throws Exception {
        try {
            if (args == null) {
                mDb.execSQL(sql);
            } else {
                mDb.execSQL(sql, args);
            }
        } catch (SQLiteException e) {
            throw new Exception(e.getMessage());
        }
    }

    public Cursor query(String sql, String[] args) throws Exception {
        try {
            return mDb.rawQuery(sql, args);
        } catch (SQLiteException e) {
            throw new Exception(e.getMessage());
        }
    }

    /** Closing a database that never opened does nothing. */
    public void close() {
        if (mDb != null) {
            mDb.close();
        }
    }
}
