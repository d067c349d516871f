/*
 * Runs the real launcher activity under Robolectric. The UnityPlayerActivity stub sets the current
 * activity in onCreate before CarnivalNitroActivity gets the call. The tests check what reaches
 * Unity and the client, and the state that CarnivalNitroActivity keeps in static fields. Fresh
 * instances made inside a test reuse the client created at start.
 */
package com.solberen.nitrorush;

import static com.solberen.nitrorush.CarnivalClassTest.idle;
import static com.solberen.nitrorush.CarnivalClassTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.carnival.sdk.CarnivalServer;
import com.samsung.carnival.sdk.entities.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The launcher activity as Robolectric builds it, and CarnivalNitroActivity behind it. */
@RunWith(RobolectricTestRunner.class)
public class NitroRushActivityTest {
    @Before
    public void setUp() {
        CarnivalServer.reset();
        // These fields are static and would otherwise outlive a test.
        CarnivalNitroActivity.mCarnivalApiClient = null;
        CarnivalNitroActivity.mActiveActivity = null;
        CarnivalNitroActivity.mUnclaimedVirtualPrizes = null;
    }

    private ActivityController<NitroRushActivity> start(String... prizeIds) {
        CarnivalServer.unclaimedPrizeIds.addAll(Arrays.asList(prizeIds));
        // setup() takes the activity through create, start and resume. The posted connect answer
        // only runs at the idle() that follows.
        ActivityController<NitroRushActivity> controller = Robolectric.buildActivity(NitroRushActivity.class).setup();
        idle();
        return controller;
    }

    @Test
    public void startingConnectsAndHandsThePrizesToUnity() {
        start("gold", "car");
        assertEquals(Arrays.asList("loadingSceneObject unclaimPrizes [gold, car]",
                "loadingSceneObject loadActivity [gold, car]"), logs("Unity"));
    }

    @Test
    public void failedConnectOnStartSendsNothing() {
        CarnivalServer.reachable = false;
        start("gold");
        assertTrue(logs("Unity").isEmpty());
        // The field stays null as setUp left it, since the failed connect stored no prizes.
        assertNull(CarnivalNitroActivity.mUnclaimedVirtualPrizes);
    }

    @Test
    public void lifecycleCallsReachTheClient() {
        ActivityController<NitroRushActivity> controller = start().pause().resume();
        controller.get().onActivityResult(7, android.app.Activity.RESULT_OK, null);
        // The first onResume comes from setup(). RESULT_OK is -1, and the null intent prints as
        // "null".
        assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onActivityResult 7 -1 null"),
                logs("CarnivalApiClient"));
    }

    @Test
    public void loadingAndCompletingTheActivitySendsItsSlug() {
        CarnivalServer.publishedActivity = new Activity("7", "spring-race", "Win a race");
        start();
        // This is a separate instance from the launcher. It works only because the client and the
        // activity it loads live in static fields.
        CarnivalNitroActivity nitro = new CarnivalNitroActivity();
        nitro.loadActivity();
        idle();
        nitro.completeActivity();
        idle();
        assertTrue(logs("Unity").contains("loadingSceneObject carnivalActivityCompleted spring-race"));
    }

    @Test
    public void deliveringClearsTheHeldPrizes() {
        start("gold");
        new CarnivalNitroActivity().itemsDelivered();
        idle();
        assertNull(CarnivalNitroActivity.mUnclaimedVirtualPrizes);
        assertTrue(CarnivalServer.unclaimedPrizeIds.isEmpty());
    }
}
