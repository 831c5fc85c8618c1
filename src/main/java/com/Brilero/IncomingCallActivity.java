/*
 * Simulates an incoming phone call: the default ringtone plays and an image is picked from the int
 * extra "type". Answering stops the ringtone, swaps in a voice clip for that type, starts it one
 * second later and starts a call timer. Declining or pressing back stops the sound and opens
 * MainActivity. The ringtone and player fields are shared by every handler and onDestroy, and an
 * interstitial ad is shown as soon as it finishes loading.
 */
package com.Brilero;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class IncomingCallActivity extends Activity
{
    Ringtone ringtone;
    MediaPlayer mPlayer;
    /**
     * Read once in onCreate, then used to choose both the image and the clip.
     */
    int type;
    ImageView imageview;
    TextView txtanswer,txtdecline;
    Chronometer timerChronometer;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incomingcallactivity);


        imageview=findViewById(R.id.imageview);
        txtanswer=findViewById(R.id.txtanswer);
        txtdecline=findViewById(R.id.txtdecline);

        ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        ringtone.play();



        // Created up front so the decline, back and destroy handlers always have a player,
        // even if answer was never tapped.
        mPlayer = MediaPlayer.create(IncomingCallActivity.this, R.raw.hello);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener shows the ad from onAdLoaded, so it appears over the call screen whenever
        // loading completes.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });



        // Defaults to 1 when the extra is absent; any value other than 1 to 4 leaves the layout's
        // image and keeps the initial hello player.
        type=getIntent().getIntExtra("type",1);
        if(type==1)
        {
            imageview.setImageResource(R.drawable.img1);
        }
        else if(type==2)
        {
            imageview.setImageResource(R.drawable.img2);

        }
        else if(type==3)
        {
            imageview.setImageResource(R.drawable.img3);

        }
        else if(type==4)
        {
            imageview.setImageResource(R.drawable.img4);

        }




        txtanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtanswer.setVisibility(View.GONE);
                ringtone.stop();

                // Kept so the replaced player can be released. For an unmatched type mPlayer is
                // unchanged, and the identity check stops the player still in use from being
                // released.
                MediaPlayer previous = mPlayer;
                if(type==1) {
                    mPlayer = MediaPlayer.create(IncomingCallActivity.this, R.raw.hello);
                }
                else if(type==2){
                    mPlayer = MediaPlayer.create(IncomingCallActivity.this, R.raw.hello1);

                }
                else if(type==3){
                    mPlayer = MediaPlayer.create(IncomingCallActivity.this, R.raw.hello2);

                }
                else if(type==4){
                    mPlayer = MediaPlayer.create(IncomingCallActivity.this, R.raw.hello3);

                }
                if(previous!=mPlayer) previous.release();
                // Playback begins one second after the answer tap, once the ringtone has been
                // stopped, if the call is still open.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check skips the delayed start once the activity is closing or
                        // destroyed, since onDestroy has released the player by then.
                        if(!isFinishing()&&!isDestroyed()) mPlayer.start();
                    }
                },1000);

                timerChronometer = findViewById(R.id.timer_chronometer_action_bar);
                timerChronometer.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed time makes the timer show zero at the
                // moment of answering.
                timerChronometer.setBase(SystemClock.elapsedRealtime());
                timerChronometer.start();
            }
        });

        txtdecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ringtone.stop();
                // Only pauses here; onDestroy does the release after finish().
                mPlayer.pause();
                startActivity(new Intent(IncomingCallActivity.this,MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity before MainActivity is started.
        super.onBackPressed();
        ringtone.stop();
        mPlayer.pause();
        startActivity(new Intent(this,MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ringtone.stop();
        // Releases whichever player is current, either the initial one or the one swapped in by
        // answer.
        mPlayer.release();
    }

    private void showInterstitial() {
        // The loaded check ensures show() is only called once an ad is ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
