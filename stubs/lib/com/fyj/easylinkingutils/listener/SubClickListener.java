// Stands in for easylinkingutils' SubClickListener (com.fyj.easylinkingutils.listener), written from the app's calls.
package com.fyj.easylinkingutils.listener;

/** The same debounced click listener as OnSubClickListener. */
public abstract class SubClickListener extends OnSubClickListener {
}
