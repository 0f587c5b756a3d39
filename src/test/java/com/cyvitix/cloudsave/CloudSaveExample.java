/*
 * Acts as the game for CloudSaveProxy: it implements the callback interface by printing each call
 * and appending it to a list, drives the proxy through Initialize, DownloadSave and UploadSave,
 * and idles the main looper after each step, so anything that step posted there has run before the
 * next step begins. The recorded list is what CloudSaveProxyTest compares.
 */
package com.cyvitix.cloudsave;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game's part: mvn test -Dtest=CloudSaveExample -Dsave="text" */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveExample implements ICloudSaveCallback {

    final CloudSaveProxy _proxy = new CloudSaveProxy();
    /**
     * Only grows over the instance's lifetime, so it holds every callback in the order it arrived.
     */
    final List<String> _calls = new ArrayList<>();

    private void Print(String call) {
        System.out.println(call);
        _calls.add(call);
    }

    public void OnServiceAvailable() {
        Print("OnServiceAvailable()");
    }

    public void OnServiceUnavailable() {
        Print("OnServiceUnavailable()");
    }

    public void OnSaveComplete(boolean success) {
        Print("OnSaveComplete(" + success + ")");
    }

    public void OnLoadComplete(boolean success, String doc) {
        Print("OnLoadComplete(" + success + ", " + doc + ")");
    }

    // Task listeners run on the main looper.
    void Play(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void Initialize() {
        // Robolectric's setup() takes the activity through create, start and resume, so the proxy
        // gets a live Activity.
        Play(() -> _proxy.Initialize(Robolectric.buildActivity(Activity.class).setup().get(), this));
    }

    @Test
    public void run() {
        // Uses the save system property as the text, falling back to "level 1" when it is unset.
        Run(System.getProperty("save", "level 1"));
    }

    /** Downloads before there is a save, uploads the text, then downloads it. */
    void Run(String doc) {
        Initialize();
        Play(_proxy::DownloadSave);
        Play(() -> _proxy.UploadSave(doc));
        Play(_proxy::DownloadSave);
    }
}
