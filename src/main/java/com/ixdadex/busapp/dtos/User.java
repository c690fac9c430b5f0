package com.ixdadex.busapp.dtos;

/**
 * A signed-in user as remembered on the device: the id and location come from the server's
 * headers, the name and password from the sign-in form.
 */
public class User {
    private String id;
    private String name;
    private String password;
    private String locationId;

    public User(String id, String name, String password, String locationId) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.locationId = locationId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * True only for a non-empty id; a null and an empty location both count as unset, so callers
     * need not test either case on their own.
     */
    public boolean isSetLocationId() {
        return locationId != null && !locationId.isEmpty();
    }
}
