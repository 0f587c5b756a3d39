// Play Games SDK stand-in (see PlayGames); -Dplaygames.declineSignIn=true makes the player decline.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class GamesSignInClient {

    final Path _signedIn;

    GamesSignInClient(Path signedIn) {
        _signedIn = signedIn;
    }

    /**
     * Signed in only while the marker file exists; the real SDK asks Play Games services.
     */
    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(Files.exists(_signedIn)));
    }

    public Task<AuthenticationResult> signIn() {
        return Tasks.call(Runnable::run, () -> {
            if (Boolean.getBoolean("playgames.declineSignIn")) {
                throw new IOException("The player declined sign-in");
            }
            Files.write(_signedIn, new byte[0]);
            return new AuthenticationResult(true);
        });
    }
}
