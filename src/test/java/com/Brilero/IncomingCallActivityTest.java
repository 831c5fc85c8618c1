/*
 * Tests IncomingCallActivity only as the launcher starts it. tap clicks the view whose tag equals
 * the type string and returns the Intent that the click started. ring builds and sets up the
 * activity from that Intent, so each test goes through MainActivity.call and its "type" extra. The
 * tests then check ringing, answering, declining, leaving and the interstitial through the
 * activity's fields and Robolectric shadows.
 */
package com.Brilero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {
    static Intent tap(String type) {
        // launch also sets up media info and a nonzero ring volume, which the ringing checks need.
        var main = Start.launch();
        main.getWindow().getDecorView().findViewWithTag(type).performClick();
        // This is null if the click started nothing, and launch would then fail on getComponent.
        return shadowOf(main).getNextStartedActivity();
    }

    static ActivityController<IncomingCallActivity> ring(String type) {
        return Robolectric.buildActivity(IncomingCallActivity.class, tap(type)).setup();
    }

    @Test
    public void launch() {
        assertEquals(IncomingCallActivity.class.getName(), tap("3").getComponent().getClassName());
    }

    @Test
    public void ringing() {
        IncomingCallActivity call = ring("3").get();
        assertTrue(call.ringtone.isPlaying());
        assertEquals(R.drawable.img3, shadowOf(call.imageview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void answer() {
        IncomingCallActivity call = ring("4").get();
        call.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true); // the device shows it
        // Takes the shadow of the ringing player before the click, because answering must release
        // it to END and put a new mPlayer in place, loaded with hello3.
        var created = shadowOf(call.mPlayer);
        call.txtanswer.performClick();
        assertEquals(ShadowMediaPlayer.State.END, created.getState());
        assertFalse(call.ringtone.isPlaying());
        assertFalse(call.txtanswer.isShown());
        assertEquals(R.raw.hello3, shadowOf(call.mPlayer).getSourceResId());
        // Playback starts 1000 ms after answering: at 999 ms it is still off, and one more
        // millisecond starts it with the chronometer at 00:01.
        ShadowLooper.idleMainLooper(999);
        assertFalse(call.mPlayer.isPlaying());
        ShadowLooper.idleMainLooper(1);
        assertTrue(call.mPlayer.isPlaying());
        assertEquals("00:01", call.timerChronometer.getText().toString());
    }

    @Test
    public void declineAndBack() {
        // The answered call is declined afterwards, so declining must also stop a call in
        // progress, not only a ringing one.
        IncomingCallActivity declined = ring("2").get(), backed = ring("1").get(), answered = ring("3").get();
        declined.txtdecline.performClick();
        backed.onBackPressed();
        answered.txtanswer.performClick();
        answered.txtdecline.performClick();
        for (IncomingCallActivity call : new IncomingCallActivity[] {declined, backed, answered}) {
            assertFalse(call.ringtone.isPlaying());
            assertEquals(MainActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
            assertTrue(call.isFinishing());
        }
        // The 1000 ms answer delay has passed, yet the declined call's player must stay off.
        ShadowLooper.idleMainLooper(1000);
        assertFalse(answered.mPlayer.isPlaying());
    }

    @Test
    public void interstitial() {
        ring("1");
        // The stub's show() only writes this log, so one entry means one show per ring.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void leaving() {
        // Destroying the activity must stop the ringtone and release the player.
        IncomingCallActivity call = ring("1").destroy().get();
        assertFalse(call.ringtone.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(call.mPlayer).getState());
    }
}
