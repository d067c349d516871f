// Stand-in for the Carnival Samsung Rewards service: its state, kept in memory, which tests and the
// example fill as the service's operators would.
package com.samsung.carnival.sdk;

import com.samsung.carnival.sdk.entities.Activity;

import java.util.ArrayList;
import java.util.List;

public class CarnivalServer {
    /** The published activity, or null when none is published. */
    public static Activity publishedActivity;
    public static boolean activityCompleted;
    public static final List<String> unclaimedPrizeIds = new ArrayList<>();
    public static boolean reachable = true;

    public static void reset() {
        publishedActivity = null;
        activityCompleted = false;
        unclaimedPrizeIds.clear();
        reachable = true;
    }
}
