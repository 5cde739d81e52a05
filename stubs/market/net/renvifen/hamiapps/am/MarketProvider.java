// Stand-in of the AppsMarket's content provider (outside code, not to be had): it holds no licence,
// so every licence query gives an empty cursor, and it reports the device's data network as "WIFI".
package net.renvifen.hamiapps.am;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import net.renvifen.hamiapps.sdk.license.Constants;

public class MarketProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.toString().startsWith(Constants.DEVICE_DATA_NETWORK_CONTENT_URI.toString())) {
            MatrixCursor cursor = new MatrixCursor(new String[] { Constants.DEVICE_DATA_NETWORK });
            cursor.addRow(new Object[] { "WIFI" });
            return cursor;
        }
        if (uri.toString().startsWith(Constants.LICENSE_CONTENT_URI.toString())) {
            return new MatrixCursor(new String[] { Constants.LICENSE_DATA, Constants.LICENSE_SIGNATURE, Constants.DEVICE_IMEI });
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
