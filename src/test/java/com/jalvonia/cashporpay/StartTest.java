/*
 * Checks the first screens. Without a stored client id, Splashscreen opens the language picker,
 * Main2Activity. The picker requests the location, camera and storage permissions and opens
 * MainActivity with "1" for English or "2" for Hindi.
 */
package com.jalvonia.cashporpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void withoutStoredClientTheLauncherOpensTheLanguagePicker() {
        // Each test starts with empty preferences, so no client id is stored here.
        Robolectric.buildActivity(Splashscreen.class).setup();
        assertEquals(Main2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void languagePickerAsksForPermissionsAndOpensSignInInTheChosenLanguage() {
        Main2Activity picker = open(Main2Activity.class, new Intent());
        // Only the last permission request is read, so all four permissions must be asked for in
        // that single request.
        List<String> asked = Arrays.asList(shadowOf(picker).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        picker.findViewById(R.id.rbenglish).performClick();
        Intent english = nextStarted();
        assertEquals(MainActivity.class.getName(), english.getComponent().getClassName());
        assertEquals(list("1"), english.getExtras().getCharSequenceArrayList("Languagetype"));

        // The same picker can be used again, and each choice starts its own sign-in intent.
        picker.findViewById(R.id.rbhindi).performClick();
        assertEquals(list("2"), nextStarted().getExtras().getCharSequenceArrayList("Languagetype"));
    }
}
