package app.dialog;

/**
 * The two answers to a permission rationale dialog.
 */
public interface PermissionDialogCallback {
    /**
     * One of the two answers; onNegativeClick is the other.
     */
    void onPositiveClick();

    void onNegativeClick();
}
