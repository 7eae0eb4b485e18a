// Stand-in for the YouTube Android Player API, which drives the YouTube app and is not served:
// why a player could not start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING, SERVICE_DISABLED, SERVICE_VERSION_UPDATE_REQUIRED, NETWORK_ERROR;

    /** True where the user can mend the cause: install, enable or update the YouTube app. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_DISABLED || this == SERVICE_VERSION_UPDATE_REQUIRED;
    }

    /**
     * Ignores requestCode, which the API's dialog uses for the repair's result.
     */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setTitle("YouTube").setMessage(name())
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
