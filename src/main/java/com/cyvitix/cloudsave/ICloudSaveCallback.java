package com.cyvitix.cloudsave;

/** CloudSaveProxy's results, to the game's implementation. */
public interface ICloudSaveCallback {

    void OnServiceAvailable();

    void OnServiceUnavailable();

    void OnSaveComplete(boolean success);

    void OnLoadComplete(boolean success, String doc);
}
