package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The school's details and dashboard data: name, address and contacts, about text and logo, the
 * website and social links, the school's title for each feature key, its calendar events and
 * holidays, and its leave options.
 */
public class MainDataResponse {
    private String name;
    private String address;
    private String phone;
    private String email;
    private String about;
    private String logo;
    private ArrayList<String> websiteLinks = new ArrayList<>();
    private ArrayList<String> socialLinks = new ArrayList<>();
    private HashMap<String, String> menus = new HashMap<>();
    private ArrayList<CalendarEvent> calendarEvents = new ArrayList<>();
    private Repository leaveOptions;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAbout() {
        return about;
    }

    public String getLogo() {
        return logo;
    }

    public ArrayList<String> getWebsiteLinks() {
        // A null list from the reply is replaced by an empty one and kept, so callers may loop or
        // add without a check.
        if (websiteLinks == null) websiteLinks = new ArrayList<>();
        return websiteLinks;
    }

    public ArrayList<String> getSocialLinks() {
        // Same null handling as the website links.
        if (socialLinks == null) socialLinks = new ArrayList<>();
        return socialLinks;
    }

    /** Feature key to the title the school gives it. */
    public Map<String, String> getMenus() {
        // Same: a null map becomes an empty one that is kept.
        if (menus == null) menus = new HashMap<>();
        return menus;
    }

    /** The school's events and holidays. */
    public ArrayList<CalendarEvent> getCalendarEvents() {
        // Unlike the lists above, returned as is, so a null from the reply reaches the caller.
        return calendarEvents;
    }

    /** Leave types and durations. */
    public Repository getLeaveOptions() {
        // No default: null unless the reply sets it.
        return leaveOptions;
    }
}
