// Stands in for easylinkingutils' obfuscated listener.b (com.fyj.easylinkingutils.listener), written from the app's calls.
package com.fyj.easylinkingutils.listener;

/** The same debounced click listener as OnSubClickListener. */
public abstract class b extends OnSubClickListener {
}
