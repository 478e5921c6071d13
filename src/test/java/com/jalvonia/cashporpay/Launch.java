package com.jalvonia.cashporpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * The README's start command, not a test: launches Splashscreen under Robolectric as the launcher
 * would, with the stand-ins from stubs/ running, follows the screens the app opens and prints the
 * one it lands on with the texts it shows. -Dclientid=CL0001 (and -Dlanguage=2) starts as a client
 * that has signed in, so the app syncs from the lender's service stand-in first.
 */
public class Launch extends AppTestBase {

    @Test
    public void start() throws Exception {
        if (System.getProperty("clientid") != null) {
            prefs().edit().putString("clientid", System.getProperty("clientid"))
                    .putString("Languagetype", System.getProperty("language", "1")).commit();
        }
        Activity screen = Robolectric.buildActivity(Splashscreen.class).setup().get();
        ShadowApplication shadow = shadowOf(app());
        while (true) {
            long end = System.currentTimeMillis() + 3000;
            try {
                waitFor(() -> shadow.peekNextStartedActivity() != null || System.currentTimeMillis() > end);
            } finally {
                System.out.flush();
            }
            if (shadow.peekNextStartedActivity() == null) {
                break;
            }
            Intent started = shadow.getNextStartedActivity();
            if (started.getComponent() != null) { // not the system's permission dialog
                screen = open(started);
            }
        }
        System.out.println("\n=== " + screen.getClass().getSimpleName() + " ===");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            boolean hint = text instanceof EditText && text.getText().length() == 0;
            System.out.println(hint ? "[" + text.getHint() + "]" : text.getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
