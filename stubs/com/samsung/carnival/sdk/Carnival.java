// Stand-in for the Carnival Samsung Rewards SDK, which no registry serves: its environments and
// callback types.
package com.samsung.carnival.sdk;

import com.samsung.carnival.sdk.entities.UnclaimedVirtualPrize;
import com.samsung.carnival.sdk.http.ResponseError;

import java.util.List;

public class Carnival {
    public enum Environment { LIVE }

    public interface ConnectionCallback {
        void onComplete(String accessToken, List<UnclaimedVirtualPrize> prizes, ResponseError error);
    }

    public interface Callback<T> {
        void onComplete(T result, ResponseError error);
    }
}
