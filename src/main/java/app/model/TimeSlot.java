package app.model;

/**
 * A lecture slot of the school day, in its order.
 */
public class TimeSlot {
    private String id;
    private String name;
    private int order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Place of the slot in the school day; 0 until set.
     */
    public int getOrder() {
        return order;
    }
}
