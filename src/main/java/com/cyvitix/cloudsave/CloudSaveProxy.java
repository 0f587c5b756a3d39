/*
 * Connects a game to Google Play Games saved games, storing one UTF-8 string in a single named
 * snapshot. Initialize must run first. It stores the activity and callback that UploadSave and
 * DownloadSave rely on, then checks authentication and falls back to an interactive sign-in,
 * reporting availability through the callback. Upload opens the snapshot, creating it if needed,
 * overwrites its contents and commits. Download opens without creating, reads the bytes and
 * discards. Results reach the caller asynchronously through the callback rather than as return
 * values.
 */
package com.cyvitix.cloudsave;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CloudSaveProxy {

    private static final String TAG = "KGS_CloudSave";
    /**
     * Both upload and download use this one name, so they always address the same save slot.
     */
    private static final String SNAPSHOT_NAME = "oceanborn_save";

    /**
     * Only Initialize sets these fields, and the upload and download methods dereference them, so
     * calling either method before Initialize fails.
     */
    private Activity _activity;
    private ICloudSaveCallback _callback;

    public void Initialize(final Activity activity, ICloudSaveCallback callback) {
        _activity = activity;
        _callback = callback;

        PlayGames.getGamesSignInClient(activity)
            .isAuthenticated()
            .addOnCompleteListener(isAuthenticatedResult -> {
                // A failed status query is treated the same as being signed out, so it falls
                // through to the signIn attempt below.
                boolean authenticated = isAuthenticatedResult.isSuccessful() && isAuthenticatedResult.getResult().isAuthenticated();
                if (authenticated) {
                    _callback.OnServiceAvailable();
                    return;
                }
                // Sign-in may show UI, and either outcome is reported through the callback exactly
                // once.
                PlayGames.getGamesSignInClient(activity)
                    .signIn()
                    .addOnCompleteListener(signInResult -> {
                        if (signInResult.isSuccessful()) {
                            _callback.OnServiceAvailable();
                        } else {
                            Log.w(TAG, "Sign-in failed", signInResult.getException());
                            _callback.OnServiceUnavailable();
                        }
                    });
            });
    }

    public void UploadSave(String doc) {
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(_activity);

        // Passing true creates the snapshot on the first upload. The most-recently-modified policy
        // chooses between conflicting versions, so the handler still receives data when a conflict
        // is flagged.
        snapshotsClient.open(SNAPSHOT_NAME, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
            .addOnSuccessListener(openResult -> {
                if (openResult.isConflict()) {
                    Log.w(TAG, "Conflict on open for upload, using most recent");
                }

                Snapshot snapshot = openResult.getData();
                if (snapshot == null) {
                    Log.e(TAG, "Snapshot is null after open");
                    _callback.OnSaveComplete(false);
                    return;
                }

                SnapshotContents contents = snapshot.getSnapshotContents();
                // The whole document replaces the snapshot's data as UTF-8 bytes, so "hi" is
                // stored as two bytes.
                contents.writeBytes(doc.getBytes(StandardCharsets.UTF_8));

                SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                        .setDescription("Oceanborn Save")
                        .build();

                // Success is reported only after the commit completes, because the written bytes
                // are not saved until then.
                snapshotsClient.commitAndClose(snapshot, metadataChange)
                    .addOnSuccessListener(metadata -> _callback.OnSaveComplete(true))
                    .addOnFailureListener(commitErr -> {
                        Log.e(TAG, "commitAndClose failed", commitErr);
                        _callback.OnSaveComplete(false);
                    });
            })
            .addOnFailureListener(err -> {
                Log.e(TAG, "open snapshot for upload failed", err);
                _callback.OnSaveComplete(false);
            });
    }

    public void DownloadSave() {
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(_activity);

        // Passing false means downloading never creates an empty save for a player who has none.
        snapshotsClient.open(SNAPSHOT_NAME, /* createIfNotFound */ false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
            .addOnSuccessListener(openResult -> {
                if (openResult.isConflict()) {
                    Log.w(TAG, "Conflict on open for download, using most recent");
                }

                Snapshot snapshot = openResult.getData();
                if (snapshot == null) {
                    Log.e(TAG, "Snapshot is null after open");
                    // A failure carries an empty string, so callers must check the flag rather
                    // than treat "" as a saved document.
                    _callback.OnLoadComplete(false, "");
                    return;
                }

                try {
                    SnapshotContents contents = snapshot.getSnapshotContents();
                    byte[] bytes = contents.readFully();
                    String result = new String(bytes, StandardCharsets.UTF_8);

                    // Close without committing
                    snapshotsClient.discardAndClose(snapshot);

                    _callback.OnLoadComplete(true, result);
                } catch (IOException e) {
                    Log.e(TAG, "readFully failed", e);
                    // The snapshot is discarded on a read error too, so it is released before the
                    // failure is reported.
                    snapshotsClient.discardAndClose(snapshot);
                    _callback.OnLoadComplete(false, "");
                }
            })
            .addOnFailureListener(err -> {
                Log.e(TAG, "open snapshot for download failed", err);
                _callback.OnLoadComplete(false, "");
            });
    }
}
