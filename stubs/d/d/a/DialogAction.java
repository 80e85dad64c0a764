/** Stand-in for material-dialogs DialogAction (as d.d.a.DialogAction): which dialog button was pressed. */
package d.d.a;

/**
 * Dialog buttons.
 */
public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
