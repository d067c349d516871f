// Stand-in for the Carnival SDK's rewards activity.
package com.samsung.carnival.sdk.entities;

public class Activity {
    private final String id;
    private final String slug;
    private final String message;

    public Activity(String id, String slug, String message) {
        this.id = id;
        this.slug = slug;
        this.message = message;
    }

    public String getId() { return id; }
    public String getSlug() { return slug; }
    public String getMessage() { return message; }
}
