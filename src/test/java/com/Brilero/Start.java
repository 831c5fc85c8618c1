/*
 * Launches the app's launcher activity synchronously through the instrumentation, so the tests get
 * a fully created MainActivity. IncomingCallActivityTest shares launch, and start only prints the
 * launched class.
 */
package com.Brilero;

import android.app.*;
import android.content.*;
import android.media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// Starts the launcher in Robolectric, on a device that plays sound.
@RunWith(RobolectricTestRunner.class)
public class Start {
    static Activity launch() {
        // Every data source gets default MediaInfo, so ShadowMediaPlayer accepts any raw resource.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Context app = RuntimeEnvironment.getApplication();
        // Ring volume 5 is nonzero; flags 0 show no volume UI.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        return ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()
                .startActivitySync(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void start() {
        System.out.println("Started " + launch().getLocalClassName());
    }
}
