// Stand-in for the Carnival SDK's prize waiting to be handed to the player.
package com.samsung.carnival.sdk.entities;

public class UnclaimedVirtualPrize {
    private final String id;

    public UnclaimedVirtualPrize(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    /** The id, so that a list's text names its prizes. */
    @Override
    public String toString() { return id; }
}
