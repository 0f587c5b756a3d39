// Play Games SDK stand-in (see PlayGames).
package com.google.android.gms.games;

public final class AuthenticationResult {

    private final boolean _authenticated;

    AuthenticationResult(boolean authenticated) {
        _authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return _authenticated;
    }
}
