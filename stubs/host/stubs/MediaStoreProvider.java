// Stand-in for the system media store's images provider, which Robolectric lacks: rows for the
// image files under external storage (and Robolectric's public folders), kept in an in-memory
// SQLite table that picks up new files.
package stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Rows are built by rescanning the storage folders at every query or delete, not by a media
 * scanner as on a device; insert, update and getType only answer with fixed values.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // AUTOINCREMENT: an id is never given again after its file is gone.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _data TEXT UNIQUE, _display_name TEXT, mime_type TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        sync();
        String id = idOf(uri);
        if (id != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { id });
        }
        return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** Removes rows only; callers delete the files themselves. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        sync();
        String id = idOf(uri);
        if (id != null) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { id });
        }
        return db.delete(TABLE, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    /** Not used by the callers: new files appear through the sync. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Always null with no row added, where the system store inserts a row and returns its URI.
        return null;
    }

    /** Not used by the callers. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes no rows and returns 0, where the system store updates the matching rows.
        return 0;
    }

    /** The trailing number of .../media/{id}, or null. */
    private static String idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && TextUtils.isDigitsOnly(last) ? last : null;
    }

    /** Adds rows for new image files. As in the system store, a row stays until it is deleted. */
    private void sync() {
        List<File> files = new ArrayList<File>();
        File root = Environment.getExternalStorageDirectory();
        collect(root, files);
        // Robolectric keeps the public folders (Pictures, DCIM, ...) apart from that directory.
        File publicRoot = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getParentFile();
        if (!publicRoot.equals(root)) {
            collect(publicRoot, files);
        }
        for (File f : files) {
            String path = f.getPath();
            ContentValues v = new ContentValues();
            v.put("date_modified", f.lastModified() / 1000);
            if (db.update(TABLE, v, "_data=?", new String[] { path }) == 0) {
                String name = f.getName();
                String parent = f.getParent();
                v.put("_data", path);
                v.put("_display_name", name);
                v.put("mime_type", mimeType(name));
                v.put("bucket_id", parent.toLowerCase(Locale.US).hashCode());
                v.put("bucket_display_name", new File(parent).getName());
                v.put("date_added", f.lastModified() / 1000);
                db.insert(TABLE, null, v);
            }
        }
    }

    /** Image files under dir, depth first, by name. */
    private static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (mimeType(f.getName()) != null) {
                out.add(f);
            }
        }
    }

    /** The image type by extension, or null for other files. */
    private static String mimeType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            default:
                return null;
        }
    }
}
