// Stands in for material-dialogs 0.9.x's DialogAction (com.afollestad.materialdialogs), written from the app's calls.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
