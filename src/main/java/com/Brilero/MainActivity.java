/*
 * Shows the launcher layout; each button's String tag is parsed to an int and sent as the "type"
 * extra when IncomingCallActivity starts.
 */
package com.Brilero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void call(View view) {
        // A null or non-numeric tag makes parseInt throw; a non-String tag fails the cast.
        startActivity(new Intent(this,IncomingCallActivity.class).putExtra("type",Integer.parseInt((String)view.getTag())));
    }
}
