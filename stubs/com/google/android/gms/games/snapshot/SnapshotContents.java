// Play Games SDK stand-in (see PlayGames): an open snapshot's bytes.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {

    private byte[] _bytes;

    public SnapshotContents(byte[] bytes) {
        _bytes = bytes;
    }

    public boolean writeBytes(byte[] bytes) {
        _bytes = bytes;
        return true;
    }

    public byte[] readFully() throws IOException {
        return _bytes;
    }
}
