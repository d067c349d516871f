package com.solberen.nitrorush;

import static com.solberen.nitrorush.CarnivalClassTest.idle;

import com.samsung.carnival.sdk.CarnivalServer;
import com.samsung.carnival.sdk.entities.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The README's start command: it plays Unity's part, and the test command leaves it out. It
 * publishes -Dactivity=id,slug,message and -Dprizes=a,b in the Carnival stand-in, starts the
 * launcher activity, makes the calls that the game's scripts make and prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class NitroRushExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        String[] activity = System.getProperty("activity").split(",", 3);
        CarnivalServer.publishedActivity = new Activity(activity[0], activity[1], activity[2]);
        CarnivalServer.unclaimedPrizeIds.addAll(Arrays.asList(System.getProperty("prizes").split(",")));

        ActivityController<NitroRushActivity> game = Robolectric.buildActivity(NitroRushActivity.class).setup();
        idle();
        CarnivalClass carnival = CarnivalClass.instance();
        carnival.setinitialize();
        carnival.initialize();
        idle();
        carnival.setloadActivity();
        carnival.loadActivity();
        idle();
        carnival.setcompleteActivity();
        idle();
        carnival.setitemsDelivered();
        idle();

        CarnivalNitroActivity nitro = new CarnivalNitroActivity();
        nitro.loadActivity();
        idle();
        nitro.completeActivity();
        idle();
        nitro.itemsDelivered();
        idle();
        game.pause().resume();
    }
}
