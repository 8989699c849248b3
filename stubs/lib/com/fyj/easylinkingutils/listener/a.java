// Stands in for easylinkingutils' obfuscated listener.a (com.fyj.easylinkingutils.listener), written from the app's calls.
package com.fyj.easylinkingutils.listener;

/** Told when the soft keyboard shows or hides. */
public interface a {

    void onSoftKeyBoardChange(int keyboardHeight, boolean visible);
}
