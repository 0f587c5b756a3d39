// Play Games SDK stand-in (see PlayGames): a snapshot is a file; a call that throws fails its task.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class SnapshotsClient {

    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 1;

    private final GamesSignInClient _signInClient;

    SnapshotsClient(GamesSignInClient signInClient) {
        _signInClient = signInClient;
    }

    /**
     * conflictPolicy is ignored here, whereas the SDK uses it to resolve conflicts itself.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        return Tasks.call(Runnable::run, () -> {
            Path path = pathOf(name);
            if (createIfNotFound && !Files.exists(path)) {
                Files.write(path, new byte[0]);
            }
            SnapshotContents contents = new SnapshotContents(Files.readAllBytes(path));
            return new DataOrConflict<>(new Snapshot(name, contents));
        });
    }

    public Task<Path> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        return Tasks.call(Runnable::run, () ->
                Files.write(pathOf(snapshot.name), snapshot.getSnapshotContents().readFully()));
    }

    /**
     * Completes at once without touching the snapshot; the SDK discards its unsaved changes.
     */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }

    private Path pathOf(String name) throws IOException {
        if (!Files.exists(_signInClient._signedIn)) {
            throw new IOException("The player is not signed in");
        }
        return _signInClient._signedIn.resolveSibling("snapshot_" + name);
    }

    public static class DataOrConflict<T> {

        private final T _data;

        DataOrConflict(T data) {
            _data = data;
        }

        // One store on one device has no conflicts.
        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return _data;
        }
    }
}
