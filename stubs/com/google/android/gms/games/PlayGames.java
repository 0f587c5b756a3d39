// Stand-in for the Play Games SDK, which no registry serves: sign-in and snapshots are files in the
// activity's files dir. The game brings the real SDK.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(activity.getFilesDir().toPath().resolve("play_games_signed_in"));
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient(getGamesSignInClient(activity));
    }
}
