/** Stand-in for material-dialogs DialogAction: which dialog button was pressed. */
package com.afollestad.materialdialogs;

/**
 * Dialog buttons.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
