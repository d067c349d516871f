/*
 * Keeps a Carnival SDK client and its results in static fields and passes Android lifecycle events
 * to it for a Unity game. onCreate runs initialize, which builds the client, connects, stores any
 * returned prizes and signals the Unity object loadingSceneObject. The instance methods
 * loadActivity, completeActivity and itemsDelivered read and write the same static fields, so
 * every instance sees the same state. initialize must run before the lifecycle methods or the
 * instance methods use the client.
 */
package com.solberen.nitrorush;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.samsung.carnival.sdk.Carnival;
import com.samsung.carnival.sdk.CarnivalApiClient;
import com.samsung.carnival.sdk.entities.Activity;
import com.samsung.carnival.sdk.entities.UnclaimedVirtualPrize;
import com.samsung.carnival.sdk.http.ResponseError;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class CarnivalNitroActivity {
    /**
     * Set by initialize; onPause, onResume and onActivityResult call it directly, so initialize
     * must come first.
     */
    public static CarnivalApiClient mCarnivalApiClient = null;
    /**
     * Filled by loadActivity and read by completeActivity; it stays null until a load succeeds.
     */
    public static Activity mActiveActivity;
    //held on to prizes received on the connection login
    public static List<UnclaimedVirtualPrize> mUnclaimedVirtualPrizes = null;

    /**
     * Ignores the saved state and only runs initialize.
     */
    public static void onCreate(Bundle savedInstanceState){

        initialize();

    }

    /**
     * Each call builds a new client in the LIVE environment, replacing the old one, then connects;
     * the result arrives later through the callback.
     */
    public static void initialize()
    {
        Log.v("Carnival", "CARNIVAL INITIALIZE");
        final String SAMSUNG_API_KEY = "YOUR_CARNIVAL_API_KEY";
        final String SAMSUNG_CLIENT_ID = "YOUR_SAMSUNG_CLIENT_ID";
        final String SAMSUNG_CLIENT_SECRET = "YOUR_SAMSUNG_CLIENT_SECRET";
        Carnival.Environment environment = Carnival.Environment.LIVE;

        /**
         *  Initialize carnival sdk client
         */
        mCarnivalApiClient = new CarnivalApiClient(environment, SAMSUNG_CLIENT_ID, SAMSUNG_CLIENT_SECRET, SAMSUNG_API_KEY, UnityPlayer.currentActivity);

        /**
         *  Login to Carnival Samsung Rewards; fetch any waiting prizes
         */
        mCarnivalApiClient.connect(new Carnival.ConnectionCallback() {
            @Override
            public void onComplete(String carnivalAccessToken, List<UnclaimedVirtualPrize> prizes, ResponseError error) {

                // On failure it only logs, so prizes from an earlier connect stay in place.
                if (error != null) {
                    String exception = error.getException().toString();
                    Log.i("Carnival", "Failed to connect to Carnival. Details: " + exception);
                } else {

                    // The list is stored before the null check, so a null result clears earlier
                    // prizes.
                    mUnclaimedVirtualPrizes = prizes;

                    // Unity is messaged only for a non-null list; an empty list still sends both
                    // messages, first unclaimPrizes and then loadActivity, each carrying the
                    // list's toString text.
                    if(mUnclaimedVirtualPrizes != null) {

                        UnityPlayer.UnitySendMessage("loadingSceneObject", "unclaimPrizes", mUnclaimedVirtualPrizes.toString());
                        UnityPlayer.UnitySendMessage("loadingSceneObject", "loadActivity", mUnclaimedVirtualPrizes.toString());
                        Log.i("Carnival", "Logged in to Carnival!");
                    }
                }
            }
        });

    }

	/**
	 * Passes the request code, result code and data unchanged to the client.
	 */
	public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        mCarnivalApiClient.onActivityResult(requestCode, resultCode, data);
    }
	/**
	 * Destroy, configuration change and focus change do no work here.
	 */
	public static void onDestroy() {
	}
	/**
	 * Pause and resume are passed on to the client as they happen.
	 */
	public static void onPause() {
        mCarnivalApiClient.onPause();
    }
	public static void onResume() {
        mCarnivalApiClient.onResume();
	}
	public static void onConfigurationChanged(Configuration newConfig) {
    }
	public static void onWindowFocusChanged(boolean hasFocus) {
    }



    /**
     * Needs the client from initialize; on success it stores the current activity in the shared
     * static field.
     */
    public void loadActivity()
    {
        /**
         *  Retrieve the most recently published Carnival Samsung Rewards Activity
         */
        if(mCarnivalApiClient == null)
        {
            Log.i("Carnival", "mCarnivalApiClient == null");
        }
        else {
            mCarnivalApiClient.loadCurrentActivity(new Carnival.Callback<Activity>() {
                @Override
                public void onComplete(Activity activity, ResponseError error) {
                    if (error != null) {
                        Log.i("Carnival", "Failed to retrieve Carnival Activity. Details: " + error.getMessage());
                    } else {
                        // Replaces any earlier activity for every instance, because the field is
                        // static.
                        mActiveActivity = activity;
                        Log.i("Carnival", "Load ActivityMessage : " + mActiveActivity.getMessage());
                        Log.i("Carnival", "Load ActivityId : " + mActiveActivity.getId());
                        Log.i("Carnival", "Load ActivitySlug : " + mActiveActivity.getSlug());

                    }
                }
            });
        }
    }

    /**
     * Needs an activity from loadActivity; it reports that activity and, on success, sends its
     * slug to the Unity method carnivalActivityCompleted.
     */
    public void completeActivity() {
        /**
         *  Notify carnival sdk that an activity was completed
         */
        if(mActiveActivity == null)
        {
            Log.i("Carnival", "mActiveActivity == null");
        }
        else {
            mCarnivalApiClient.completeActivity(mActiveActivity, new Carnival.Callback<Activity>() {
                @Override
                public void onComplete(Activity activity, ResponseError error) {
                    if (error != null) {
                        String exception = error.getException().toString();
                        Log.i("Carnival", "Failed to complete Carnival Activity. Details: " + exception);
                    } else if (activity == null) {
                        Log.i("Carnival", "Failed to retrieve Carnival Activity. No activity found.");
                    } else {
                        // Uses the stored activity's slug rather than the one passed to the
                        // callback.
                        UnityPlayer.UnitySendMessage("loadingSceneObject", "carnivalActivityCompleted", mActiveActivity.getSlug());
                        Log.i("Carnival", "Carnival Activity " + mActiveActivity.getSlug() + " was completed!");
                    }
                }
            });
        }
    }

    /**
     * Reports all held prizes in one SDK call; a null or empty list is only logged.
     */
    public void itemsDelivered() {
        if (mUnclaimedVirtualPrizes == null || mUnclaimedVirtualPrizes.size() == 0) {
            Log.i("Carnival", "No items to deliver.");
        } else {
            /**
             *  Use Carnival SDK to notify that an unclaimed prize has been successfully delivered to the consumer
             */
            mCarnivalApiClient.itemsDelivered(mUnclaimedVirtualPrizes, new Carnival.Callback<List<UnclaimedVirtualPrize>>() {
                @Override
                public void onComplete(List<UnclaimedVirtualPrize> virtualPrizes, ResponseError error) {
                    // On failure the prizes are kept, so the same list can be sent again.
                    if (error != null) {
                        String exception = error.getException().toString();
                        Log.i("Carnival", "Failed to deliver Carnival Prizes. Details: " + exception);
                    } else {
                        Log.i("Carnival", "ItemsDelivered ");
                        // Clears the shared list, so further calls log "No items to deliver."
                        // until a connect returns prizes again.
                        mUnclaimedVirtualPrizes = null;
                    }
                }
            });
        }
    }

}
