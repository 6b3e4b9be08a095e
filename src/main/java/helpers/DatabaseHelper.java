/*
 * A SQLiteOpenHelper whose schema lives in the copied file, which is why onCreate and onUpgrade do
 * nothing at version 1. Order matters: createDatabase() must run before the helper first opens the
 * database. Otherwise SQLiteOpenHelper creates an empty file at that path, and createDatabase()
 * then sees the file and keeps the empty one. Because an existing file is never overwritten, rows
 * added on the device survive later starts.
 */
package helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the dua database that ships in the app's assets. createDatabase() copies it into the
 * app's database folder the first time; later calls keep the copy that is there.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "dua.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    public void createDatabase() throws IOException {
        File dbFile = context.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // Creates the databases folder, which can be absent on a fresh install, before
        // FileOutputStream needs it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the copied file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
