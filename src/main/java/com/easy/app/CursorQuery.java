/*
 * Package-private hook that queries a content Uri and returns a Cursor.
 */
package com.easy.app;

import android.database.Cursor;
import android.net.Uri;

interface CursorQuery {
    /**
     * Runs the query.
     */
    Cursor query(Uri uri);
}
