/*
 * Checks whether the app can write to the system call log by inserting a throwaway incoming call
 * entry and deleting it again.
 */
package com.easy.app;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

class CallLogWriteTester implements CallLogTest {

	private ContentResolver resolver;

	CallLogWriteTester(Context context) {
		this.resolver = context.getContentResolver();
	}

	@Override
	public boolean test() {

		boolean success = false;

		try {

			ContentValues values = new ContentValues();
			values.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
			values.put(CallLog.Calls.NUMBER, "1");
			values.put(CallLog.Calls.DATE, 20080808);
			values.put(CallLog.Calls.NEW, "0");

			Uri uri = resolver.insert(CallLog.Calls.CONTENT_URI, values);
			long id = ContentUris.parseId(uri);
			// A positive row id parsed from the returned URI counts as a successful write.
			success = id > 0;
		} finally {
			// Runs even when the insert throws; with no catch, such an exception then reaches the
			// caller.
			resolver.delete(CallLog.Calls.CONTENT_URI, "number=?",
					new String[] {"1"});
		}

		return success;
	}
}
