package app.model;

/**
 * Reply to a leave application: the leave balance left after it.
 */
public class LeaveApplyResult {
    /**
     * Kept as the server's text; not parsed into a number here.
     */
    private String leaveBalance;

    public String getLeaveBalance() {
        return leaveBalance;
    }
}
