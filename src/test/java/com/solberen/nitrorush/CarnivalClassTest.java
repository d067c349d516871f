/*
 * Drives CarnivalClass the way the game's scripts do, against the in-memory CarnivalServer, and
 * checks the messages that the UnityPlayer stub logs under the tag "Unity". Each action is a set…
 * call followed by its own call. The stub client posts every answer to the main Looper, so each
 * test runs idle() before it asserts. setUp clears the static server state and the singleton, so
 * no test sees another's prizes, activity or instance.
 */
package com.solberen.nitrorush;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.samsung.carnival.sdk.CarnivalServer;
import com.samsung.carnival.sdk.entities.Activity;
import com.samsung.carnival.sdk.entities.UnclaimedVirtualPrize;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** CarnivalClass as the game's scripts reach it, through CarnivalClass.instance(). */
@RunWith(RobolectricTestRunner.class)
public class CarnivalClassTest {
    private CarnivalClass carnival;

    @Before
    public void setUp() {
        // CarnivalServer's fields are static and would otherwise carry over from the previous
        // test.
        CarnivalServer.reset();
        // Clearing the singleton makes instance() build a fresh object for this test.
        CarnivalClass.m_instance = null;
        // This is set before instance() is called, because nothing here runs the
        // UnityPlayerActivity stub that would set it.
        UnityPlayer.currentActivity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        carnival = CarnivalClass.instance();
    }

    /**
     * Runs every task queued on the main Looper, which is where the stub client posts its answers.
     * Without this call, no callback or Unity message has happened yet when the assertions run.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the message text of each entry logged under exactly this tag, in the order it was
     * logged.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void connect(String... prizeIds) {
        // The ids are added before initialize(), so the posted connect answer lists them in this
        // order.
        CarnivalServer.unclaimedPrizeIds.addAll(Arrays.asList(prizeIds));
        carnival.setinitialize();
        carnival.initialize();
        idle();
    }

    @Test
    public void connectingHandsThePrizesToUnity() {
        connect("gold", "car");
        // "[gold, car]" is the list's text, because UnclaimedVirtualPrize.toString gives the id.
        assertEquals(Arrays.asList("loadingSceneObject unclaimPrizes [gold, car]",
                "loadingSceneObject loadActivity [gold, car]"), logs("Unity"));
    }

    @Test
    public void failedConnectSendsNothingAndKeepsTheHeldPrizes() {
        List<UnclaimedVirtualPrize> held = Collections.singletonList(new UnclaimedVirtualPrize("old"));
        carnival.mUnclaimedVirtualPrizes = held;
        CarnivalServer.reachable = false;
        connect("gold");
        assertTrue(logs("Unity").isEmpty());
        // assertSame requires the very same list object, not merely an equal one.
        assertSame(held, carnival.mUnclaimedVirtualPrizes);
    }

    @Test
    public void completingTheLoadedActivitySendsItsSlug() {
        CarnivalServer.publishedActivity = new Activity("7", "spring-race", "Win a race");
        connect();
        carnival.setloadActivity();
        carnival.loadActivity();
        idle();
        carnival.setcompleteActivity();
        idle();
        assertTrue(logs("Unity").contains("loadingSceneObject carnivalActivityCompleted spring-race"));
        // The stub sets this only when the id "7" matches the published activity and that activity
        // was not already completed.
        assertTrue(CarnivalServer.activityCompleted);
    }

    @Test
    public void completingWithNoActivityLoadedOrAgainSendsNothing() {
        // In the first round nothing is published, so loading answers an error. In the second
        // round the activity is already completed, so the stub's completeActivity answers null.
        connect();
        carnival.loadActivity();
        idle();
        carnival.setcompleteActivity();
        idle();
        CarnivalServer.publishedActivity = new Activity("7", "spring-race", "Win a race");
        CarnivalServer.activityCompleted = true;
        carnival.loadActivity();
        idle();
        carnival.setcompleteActivity();
        idle();
        assertFalse(logs("Unity").toString().contains("carnivalActivityCompleted"));
        // get(0) is the line logged in the first round, when no activity was loaded.
        assertTrue(logs("CarnivalSampleApp CompleteActivity").get(0).endsWith("No activity found."));
    }

    @Test
    public void deliveringClearsTheHeldAndUnclaimedPrizes() {
        connect("gold", "car");
        carnival.setitemsDelivered();
        idle();
        assertNull(carnival.mUnclaimedVirtualPrizes);
        // The stub removes each delivered id from the server's list.
        assertTrue(CarnivalServer.unclaimedPrizeIds.isEmpty());
    }

    @Test
    public void failedReportKeepsThePrizes() {
        connect("gold");
        // The service is turned off only after connecting, so only the delivery report fails.
        CarnivalServer.reachable = false;
        carnival.setitemsDelivered();
        idle();
        assertEquals("[gold]", carnival.mUnclaimedVirtualPrizes.toString());
        assertEquals(Collections.singletonList("gold"), CarnivalServer.unclaimedPrizeIds);
    }

    @Test
    public void deliveringWithNoPrizesHeldSendsNothing() {
        // There is no connect and no idle(), so this message must be logged inside the call
        // itself.
        carnival.setitemsDelivered();
        assertTrue(logs("CarnivalSampleApp").contains("No items to deliver."));
    }
}
