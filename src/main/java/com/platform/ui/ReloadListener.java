package com.platform.ui;

/**
 * Called by the retry of an error view; status is the type of the error that was shown.
 */
public interface ReloadListener {

    void reload(int status);
}
