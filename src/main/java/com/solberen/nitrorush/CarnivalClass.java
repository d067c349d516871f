/*
 * Bridges a Unity game to the Carnival SDK through one shared object. initialize connects a
 * CarnivalApiClient and keeps the unclaimed prizes it returns, loadActivity fetches the current
 * activity into mActiveActivity, completeActivity reports that stored activity, and itemsDelivered
 * reports the stored prizes. Each SDK call is asynchronous, so results land in these fields from
 * callbacks and reach the game through UnityPlayer.UnitySendMessage to the object named
 * loadingSceneObject. The calls depend on earlier ones: loadActivity needs the client from
 * initialize, and completeActivity needs the activity from loadActivity. Each set method raises a
 * flag, and two of them then run their matching action.
 */
package com.solberen.nitrorush;

import android.util.Log;

import com.samsung.carnival.sdk.Carnival;
import com.samsung.carnival.sdk.CarnivalApiClient;
import com.samsung.carnival.sdk.entities.Activity;
import com.samsung.carnival.sdk.entities.UnclaimedVirtualPrize;
import com.samsung.carnival.sdk.http.ResponseError;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class CarnivalClass {
    /**
     * Created lazily by instance(); because it is public and static, other code can also assign it
     * directly.
     */
    public static CarnivalClass m_instance = null;
    public CarnivalApiClient mCarnivalApiClient = null;
    public Activity mActiveActivity = null;
    /**
     * Prizes from the last successful connect; itemsDelivered sends this whole list and sets it
     * back to null once the SDK confirms.
     */
    public List<UnclaimedVirtualPrize> mUnclaimedVirtualPrizes = null;
    /**
     * Each flag is set to true by its matching set method and is never reset in this class.
     */
    public boolean initializeBool = false;
    public boolean completeActivityBool = false;
    public boolean loadActivityBool = false;
    public boolean itemsDeliveredBool = false;

    /**
     * Counts every instance() call, first or not, for the log lines.
     */
    public static int countNew = 0;

    /**
     * Returns the single shared object, creating it on the first call; each call raises countNew
     * by one, so the first call logs "m_instance == null: 1" and the second logs "m_instance !=
     * null: 2".
     */
    public static CarnivalClass instance() {
        if (null == m_instance) {
            countNew++;
            Log.i("CarnivalSampleApp", "m_instance == null: " + countNew);
            m_instance = new CarnivalClass();
        }
        else
        {
            countNew++;
            Log.i("CarnivalSampleApp", "m_instance != null: " + countNew);
        }
        return m_instance;
    }

    /**
     * Only raises initializeBool; it does not call initialize.
     */
    public void setinitialize()
    {
        Log.i("CarnivalSampleApp", "setinitialize");
        this.initializeBool = true;
    }

    /**
     * Builds the client against the LIVE environment with UnityPlayer.currentActivity, then starts
     * the connect; the method returns before the callback runs, so mUnclaimedVirtualPrizes is not
     * yet updated right after it.
     */
    public void initialize() {
        final String SAMSUNG_API_KEY = "YOUR_CARNIVAL_API_KEY";
        final String SAMSUNG_CLIENT_ID = "YOUR_SAMSUNG_CLIENT_ID";
        final String SAMSUNG_CLIENT_SECRET = "YOUR_SAMSUNG_CLIENT_SECRET";
        Carnival.Environment environment = Carnival.Environment.LIVE;

        /**
         *  Initialize carnival sdk client
         */

        Log.i("Carnival"," Setting Carnival!");
        mCarnivalApiClient = new CarnivalApiClient(environment, SAMSUNG_CLIENT_ID, SAMSUNG_CLIENT_SECRET, SAMSUNG_API_KEY, UnityPlayer.currentActivity);
        Log.i("Carnival"," Initialize carnival sdk client!");
        /**
         *  Login to Carnival Samsung Rewards; fetch any waiting prizes
         */
        mCarnivalApiClient.connect(new Carnival.ConnectionCallback() {
            @Override
            public void onComplete(String carnivalAccessToken, List<UnclaimedVirtualPrize> prizes, ResponseError error) {
                Log.i("Carnival", " inside onComplete Carnival!");
                // On failure it only logs, so the prizes stay as they were and no message goes to
                // Unity.
                if (error != null) {
                    String exception = error.getException().toString();
                    Log.i("CarnivalSampleApp", "Failed to connect to Carnival. Details: " + exception);
                } else {

                    mUnclaimedVirtualPrizes = prizes;
                    Log.i("CarnivalSampleApp", "Logged in to Carnival!" + carnivalAccessToken);

                    // An empty list is only logged, but both Unity messages below still go out.
                    if(mUnclaimedVirtualPrizes.size() == 0) {
                        Log.i("mUnclaimedVirtualPrizes ", "mUnclaimedVirtualPrizes No Prizes: " + mUnclaimedVirtualPrizes.toString());
                    }
                    else
                    {
                        for(int i = 0; i < mUnclaimedVirtualPrizes.size(); i++)
                        {
                            Log.i("mUnclaimedVirtualPrizes Message", mUnclaimedVirtualPrizes.get(i).getId());
                        }
                    }
                    // Sends the list's toString text first to the unclaimPrizes method and then to
                    // the loadActivity method of the Unity object loadingSceneObject.
                    UnityPlayer.UnitySendMessage("loadingSceneObject", "unclaimPrizes", mUnclaimedVirtualPrizes.toString());
                    UnityPlayer.UnitySendMessage("loadingSceneObject", "loadActivity", mUnclaimedVirtualPrizes.toString());
                }
            }
        });
        Log.v("CAR","Oncreate End");

    }

    /**
     * Only raises loadActivityBool; unlike setcompleteActivity, it does not run the action.
     */
    public void setloadActivity()
    {
        Log.i("CarnivalSampleApp", "setloadActivity");
        this.loadActivityBool = true;
    }

    /**
     * Asks the SDK for the current activity and, on success, stores it in mActiveActivity for
     * completeActivity; without a client it only logs.
     */
    public void loadActivity()
    {
        /**
         *  Retrieve the most recently published Carnival Samsung Rewards Activity
         */
        if(mCarnivalApiClient == null)
        {
            Log.i("CarnivalSampleApp loadActivity", "mCarnivalApiClient == null");
        }
        else {
            mCarnivalApiClient.loadCurrentActivity(new Carnival.Callback<Activity>() {
                @Override
                public void onComplete(Activity activity, ResponseError error) {
                    if (error != null) {
                        Log.i("CarnivalSampleApp", "Failed to retrieve Carnival Activity. Details: " + error.getMessage());
                    } else {
                        // Overwrites any earlier activity, so completeActivity reports the one
                        // loaded most recently.
                        mActiveActivity = activity;
                        Log.i("Load Activity", "Load ActivityMessage : " + mActiveActivity.getMessage());
                        Log.i("Load Activity", "Load ActivityId : " + mActiveActivity.getId());
                        Log.i("Load Activity", "Load ActivitySlug : " + mActiveActivity.getSlug());
                    }
                }
            });
        }
    }

    /**
     * Raises completeActivityBool and then reports the activity straight away.
     */
    public void setcompleteActivity()
    {
        Log.i("CarnivalSampleApp", "setcompleteActivity");
        this.completeActivityBool = true;
        completeActivity();
    }

    /**
     * Reports the activity held in mActiveActivity; loadActivity must have stored one first,
     * otherwise this only logs.
     */
    public void completeActivity() {
        /**
         *  Notify carnival sdk that an activity was completed
         */
        if(mActiveActivity == null)
        {
            Log.i("CarnivalSampleApp", "mActiveActivity == null");
        }
        else {
            mCarnivalApiClient.completeActivity(mActiveActivity, new Carnival.Callback<Activity>() {
                @Override
                public void onComplete(Activity activity, ResponseError error) {
                    if (error != null) {
                        String exception = error.getException().toString();
                        Log.i("CarnivalSampleApp CompleteActivity", "Failed to complete Carnival Activity. Details: " + exception);
                    } else if (activity == null) {
                        Log.i("CarnivalSampleApp CompleteActivity", "Failed to retrieve Carnival Activity. No activity found.");
                    } else {
                        // Sends the slug of the stored mActiveActivity, not of the activity passed
                        // to the callback, to the Unity method carnivalActivityCompleted.
                        UnityPlayer.UnitySendMessage("loadingSceneObject", "carnivalActivityCompleted", mActiveActivity.getSlug());
                        Log.i("CarnivalSampleApp CompleteActivity", "Carnival Activity " + mActiveActivity.getSlug() + " was completed!");
                    }
                }
            });
        }
    }

    /**
     * Raises itemsDeliveredBool and then reports the prizes straight away.
     */
    public void setitemsDelivered()
    {
        Log.i("CarnivalSampleApp", "setitemsDelivered");
        this.itemsDeliveredBool = true;
        itemsDelivered();
    }

    /**
     * Reports every held prize as delivered in one SDK call; a null or empty list is only logged.
     */
    public void itemsDelivered() {
        if (mUnclaimedVirtualPrizes == null || mUnclaimedVirtualPrizes.size() == 0) {
            Log.i("CarnivalSampleApp", "No items to deliver.");
        } else {
            /**
             *  Use Carnival SDK to notify that an unclaimed prize has been successfully delivered to the consumer
             */
            mCarnivalApiClient.itemsDelivered(mUnclaimedVirtualPrizes, new Carnival.Callback<List<UnclaimedVirtualPrize>>() {
                @Override
                public void onComplete(List<UnclaimedVirtualPrize> virtualPrizes, ResponseError error) {
                    // On failure the list is kept, so a later call sends the same prizes again.
                    if (error != null) {
                        String exception = error.getException().toString();
                        Log.i("CarnivalSampleApp", "Failed to deliver Carnival Prizes. Details: " + exception);
                    } else {
                        Log.i("CarnivalSampleApp", "ItemsDelivered ");
                        // Clearing the list means a repeat call logs "No items to deliver." until
                        // a new connect stores prizes.
                        mUnclaimedVirtualPrizes = null;
                    }
                }
            });
        }
    }

}
