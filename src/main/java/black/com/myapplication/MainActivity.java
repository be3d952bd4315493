/*
 * Shows the splash screen: a custom font on the title text, a drop-in animation on the top layout
 * and a transition on the text. After 4.5 seconds it opens either the demo screen or the home
 * screen and finishes itself. The choice depends on the demoPageShow flag in the default shared
 * preferences; while that flag is false or absent, the demo screen opens.
 */
package black.com.myapplication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

    TextView splashText;
    Animation uptodown, splashSteps;
    RelativeLayout splashLayoutTop;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        splashText = findViewById(R.id.splash_text);
        Typeface splashTypeFace = Typeface.createFromAsset(getAssets(), "fonts/njnaruto.ttf");
        splashText.setTypeface(splashTypeFace);

        splashLayoutTop = findViewById(R.id.splash_layout_top);
        uptodown = AnimationUtils.loadAnimation(this, R.anim.uptodown);
        splashSteps = AnimationUtils.loadAnimation(this, R.anim.transition);

        splashLayoutTop.setAnimation(uptodown);
        splashText.startAnimation(splashSteps);

        // The preferences and both intents are created up front and captured as finals so the
        // background thread can use them.
        final SharedPreferences demoSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final Intent homePage = new Intent(MainActivity.this, HomeActivity.class);
        final Intent demoPage = new Intent(this, DemoActivity.class);
        /*
          threading run
          waits for the splash, then opens the demo page if it has not been shown yet,
          otherwise the home screen
        **/
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // The splash stays on screen for 4500 ms.
                    sleep(4500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // The choice sits in finally, so an interrupted sleep still moves past the
                    // splash; the flag defaults to false, so a fresh install goes to the demo.
                    if(!demoSharedPreferences.getBoolean("demoPageShow", false)){
                        startActivity(demoPage);
                        // finish() takes the splash off the back stack, so pressing Back does not
                        // return to it.
                        finish();
                    }else {
                        startActivity(homePage);
                        finish();
                    }
                }
            }
        };
        thread.start();

    }


}
