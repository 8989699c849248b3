/*
 * Reports whether the call log can be read: it queries the ID, number and type columns of all
 * calls, passes any cursor it gets to the shared reader, and treats a null cursor as failure.
 */
package com.easy.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

class CallLogChecker implements CameraTester {
    private ContentResolver contentResolver;

    CallLogChecker(Context context) {
        contentResolver = context.getContentResolver();
    }

    @Override
    public boolean test() {
        final String[] projection = { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.TYPE };
        Cursor cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, projection, null, null, null);
        if (null != cursor) {
            try {
                CameraTester.CURSOR_READER.read(cursor);
            } finally {
                // Closing in finally releases the cursor even when the reader throws.
                cursor.close();
            }
            return true;

        } else {
            return false;
        }
    }
}
