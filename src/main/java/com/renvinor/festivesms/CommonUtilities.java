package com.renvinor.festivesms;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to communicate data between activities.
 */
public final class CommonUtilities {

	/**
     * URL used to register the device with the server.
     */
    static final String SERVER_URL = "http://www.sms-host.example/Addicted2Sms/gcm_server_php/register.php";
    
    /**
     * Google API project id registered to use GCM.
     */
    static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    /**
     * Tag used on log messages.
     */
    static final String TAG = "GCM";

    /**
     * Intent used to display a message in the screen.
     */
    static final String DISPLAY_MESSAGE_ACTION =
            "com.lanetteam.addicted2sms.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";
    
    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Receivers must filter on DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
        // sendBroadcast returns before any receiver runs, so callers cannot rely on the message
        // being shown yet.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
