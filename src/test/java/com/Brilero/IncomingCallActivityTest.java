package com.Brilero;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {
    static Intent tap(String type) {
        Activity main = Start.launch();
        main.getWindow().getDecorView().findViewWithTag(type).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static ActivityController<IncomingCallActivity> ring(String type) {
        return Robolectric.buildActivity(IncomingCallActivity.class, tap(type)).setup();
    }

    @Test
    public void launch() {
        Intent intent = tap("3");
        assertEquals(IncomingCallActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("type", 0));
    }

    @Test
    public void ringing() {
        IncomingCallActivity call = ring("3").get();
        assertTrue(call.ringtone.isPlaying());
        assertEquals(R.drawable.img3, shadowOf(call.imageview.getDrawable()).getCreatedFromResId());
        call = Robolectric.buildActivity(IncomingCallActivity.class).setup().get();
        assertEquals(R.drawable.img1, shadowOf(call.imageview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void answer() {
        IncomingCallActivity call = ring("4").get();
        call.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true); // the device shows it
        call.txtanswer.performClick();
        assertFalse(call.ringtone.isPlaying());
        assertFalse(call.txtanswer.isShown());
        assertEquals(R.raw.hello3, shadowOf(call.mPlayer).getSourceResId());
        ShadowLooper.idleMainLooper(999);
        assertFalse(call.mPlayer.isPlaying());
        ShadowLooper.idleMainLooper(1);
        assertTrue(call.mPlayer.isPlaying());
        assertEquals("00:01", call.timerChronometer.getText().toString());
    }

    @Test
    public void declineAndBack() {
        IncomingCallActivity declined = ring("2").get(), backed = ring("1").get();
        declined.txtdecline.performClick();
        backed.onBackPressed();
        for (IncomingCallActivity call : new IncomingCallActivity[] {declined, backed}) {
            assertFalse(call.ringtone.isPlaying());
            assertEquals(MainActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void interstitial() {
        IncomingCallActivity call = ring("1").get();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.endsWith(call.getString(R.string.interstitial_full_screen)));
    }

    @Test
    public void leaving() {
        assertFalse(ring("1").destroy().get().ringtone.isPlaying());
    }
}
