// Stand-in for the Carnival SDK's client: it answers from CarnivalServer's state instead of the
// Carnival Samsung Rewards service. Sign-in is not rebuilt: connect signs in at once. Answers are
// posted to the main Looper, never given inside the call.
package com.samsung.carnival.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.carnival.sdk.entities.Activity;
import com.samsung.carnival.sdk.entities.UnclaimedVirtualPrize;
import com.samsung.carnival.sdk.http.ResponseError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class CarnivalApiClient {
    private static final String TAG = "CarnivalApiClient";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CarnivalApiClient(Carnival.Environment environment, String clientId, String clientSecret,
                             String apiKey, android.app.Activity activity) {
    }

    /** Answers a new access token and the unclaimed prizes. */
    public void connect(Carnival.ConnectionCallback callback) {
        answer(() -> {
            List<UnclaimedVirtualPrize> prizes = new ArrayList<>();
            for (String id : CarnivalServer.unclaimedPrizeIds) {
                prizes.add(new UnclaimedVirtualPrize(id));
            }
            return prizes;
        }, (prizes, error) -> callback.onComplete(error == null ? UUID.randomUUID().toString() : null, prizes, error));
    }

    /** Answers the published activity, or an error when none is published. */
    public void loadCurrentActivity(Carnival.Callback<Activity> callback) {
        answer(() -> {
            if (CarnivalServer.publishedActivity == null) {
                throw new IllegalStateException("No activity is published");
            }
            return CarnivalServer.publishedActivity;
        }, callback);
    }

    /** Marks the published activity completed and answers it; answers null if it is another or done. */
    public void completeActivity(Activity activity, Carnival.Callback<Activity> callback) {
        answer(() -> {
            Activity published = CarnivalServer.publishedActivity;
            if (published == null || CarnivalServer.activityCompleted || !published.getId().equals(activity.getId())) {
                return null;
            }
            CarnivalServer.activityCompleted = true;
            return published;
        }, callback);
    }

    /** Removes the given prizes from the unclaimed ones and answers them. */
    public void itemsDelivered(List<UnclaimedVirtualPrize> prizes, Carnival.Callback<List<UnclaimedVirtualPrize>> callback) {
        List<UnclaimedVirtualPrize> delivered = new ArrayList<>(prizes);
        answer(() -> {
            for (UnclaimedVirtualPrize prize : delivered) {
                CarnivalServer.unclaimedPrizeIds.remove(prize.getId());
            }
            return delivered;
        }, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    /** Posts the answer; an unreachable service, or a failed request, answers a ResponseError. */
    private <T> void answer(Callable<T> request, Carnival.Callback<T> callback) {
        mainHandler.post(() -> {
            T result;
            try {
                if (!CarnivalServer.reachable) {
                    throw new IOException("The Carnival service cannot be reached");
                }
                result = request.call();
            } catch (Exception e) {
                callback.onComplete(null, new ResponseError(e));
                return;
            }
            callback.onComplete(result, null);
        });
    }
}
