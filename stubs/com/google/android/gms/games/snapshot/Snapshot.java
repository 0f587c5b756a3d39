// Play Games SDK stand-in (see PlayGames).
package com.google.android.gms.games.snapshot;

public class Snapshot {

    /**
     * Not in the SDK's Snapshot interface.
     */
    public final String name;
    private final SnapshotContents _contents;

    public Snapshot(String name, SnapshotContents contents) {
        this.name = name;
        _contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return _contents;
    }
}
