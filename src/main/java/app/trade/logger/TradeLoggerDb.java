package app.trade.logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import app.resources2.logging.Logger;
import app.core.android.base.config.AppInfo;
import app.resources2.util.text.SessionChecks;
import com.mirovel.android.core.utilities.model.HttpTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/** Extends {@link SQLiteOpenHelper} to create logs table used by trade logger class. */
public class TradeLoggerDb extends SQLiteOpenHelper {

    /** The application context. */
    private Context context;

    /**
     * Creates the trade logger database.
     *
     * @param context The context under which the database is opened.
     * @param appInfo The app configuration
     */
    public TradeLoggerDb(Context context, AppInfo appInfo) {
        super(context, "TRADE_LOGGER_DB", null, appInfo.getDatabaseVersion());
        this.context = context.getApplicationContext();
        SQLiteDatabase.loadLibs(this.context);
    }

    /**
     * Saves an entry to the database.
     * After saving it finds the size of the database, if it exceeds 200 logs
     * it deletes the first rows. We preserve size of database constant.
     *
     * @param entry    the HTTP transaction that is to be saved.
     * @param callback The callback notified when the operation finishes.
     */
    public void saveEntry(HttpTransaction entry, final LogCallback callback) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getWritableDatabase(getDatabaseKey());
            database.insert(
                    "TRADE_LOGGER_TABLE", null, entry.toContentValues());
            cursor = getReadableDatabase(getDatabaseKey()).query(
                    "TRADE_LOGGER_TABLE", HttpTransaction.COLUMNS, null, null, null, null, null, null);
            if (cursor.getCount() > 200) {
                cursor.moveToFirst();
                for (int row = 0; row < cursor.getCount() - 200; row++) {
                    database.delete("TRADE_LOGGER_TABLE", "primary_id LIKE ?", new String[]{String.valueOf
                            (cursor.getInt(cursor.getColumnIndex("primary_id")))});
                    cursor.moveToNext();
                }
            }
            if (callback != null) {
                callback.onSaved();
            }
        } catch (Exception e) {
            Logger.error("ConnectionReportHelper", e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Loads all logs from database. If database is empty, calls on
     * empty method of the callback.
     *
     * @param callback The callback notified when the operation finishes.
     */
    public void loadEntries(final LogCallback callback) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase(getDatabaseKey()).query(
                    "TRADE_LOGGER_TABLE", HttpTransaction.COLUMNS, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<HttpTransaction> transactions = new ArrayList<>();
                transactions.add(HttpTransaction.fromCursor(cursor));
                for (int row = 1; row < cursor.getCount(); row++) {
                    cursor.moveToNext();
                    transactions.add(HttpTransaction.fromCursor(cursor));
                }
                if (callback != null) {
                    callback.onLoaded(transactions);
                }
            } else {
                if (callback != null) {
                    callback.onEmpty();
                }
            }
        } catch (Exception e) {
            Logger.error("ConnectionReportHelper", e);
            if (callback != null) {
                callback.onError();
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        String sql = "CREATE TABLE TRADE_LOGGER_TABLE ( primary_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, url " +
                "TEXT, request_method, INTEGER, request_headers TEXT, request_body TEXT, request_encoded_body TEXT," +
                " request_error TEXT, response_status_code INTEGER,response_headers TEXT, response_body TEXT, " +
                "response_debug TEXT, response_error TEXT, is_success INTEGER )";
        database.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS TRADE_LOGGER_TABLE");
        String sql = "CREATE TABLE TRADE_LOGGER_TABLE ( primary_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, url " +
                "TEXT, request_method, INTEGER, request_headers TEXT, request_body TEXT, request_encoded_body TEXT," +
                " request_error TEXT, response_status_code INTEGER,response_headers TEXT, response_body TEXT, " +
                "response_debug TEXT, response_error TEXT, is_success INTEGER )";
        database.execSQL(sql);
    }

    private SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences;
        try {
            MasterKey.Builder masterKeyBuilder = new MasterKey.Builder(context);
            masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
            MasterKey masterKeyAlias = masterKeyBuilder.build();
            sharedPreferences = EncryptedSharedPreferences.create(
                    context, "", masterKeyAlias,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Deletes all log entries from database.
     *
     * @param callback The callback notified when the operation finishes.
     */
    public void clearEntries(final LogCallback callback) {
        SQLiteDatabase database = getWritableDatabase(getDatabaseKey());
        database.execSQL("DELETE FROM TRADE_LOGGER_TABLE");
        if (callback != null) {
            callback.onCleared();
        }
    }

    /** Returns the stored database key, generating and storing a new one if none exists. */
    private String getDatabaseKey() {
        String key = getPreferences().getString("", "");
        if (SessionChecks.isEmpty(key)) {
            key = UUID.randomUUID().toString();
            getPreferences().edit().putString("", key).commit();
        }
        return key;
    }
}
