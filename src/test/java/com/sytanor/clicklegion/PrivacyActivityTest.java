/*
 * Robolectric tests drive PrivacyActivity through its privacy dialog and check where each button
 * leads. Each test launches from the package's launch intent, clicks a button in the latest
 * AlertDialog, then resets the recorded dialogs and relaunches to see whether the choice was
 * remembered. Accepting must finish the activity and start AppActivity, with no dialog on later
 * launches; declining finishes without starting anything and asks again next time.
 */
package com.sytanor.clicklegion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private PrivacyActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sytanor.clicklegion");
        // setup() runs the activity through resume, so a dialog shown in those callbacks is
        // already recorded when tests read it.
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private void click(int id) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(id).performClick();
        // A click must also dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    private void assertHandsOverToApp(PrivacyActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(AppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void okAcceptsOnceAndLaterLaunchesSkipTheDialog() throws Exception {
        PrivacyActivity activity = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.getActionBar().isShowing());
        WebView webView = dialog.findViewById(R.id.webView111);
        assertEquals("file:///android_asset/assets/www/privacy.html", shadowOf(webView).getLastLoadedUrl());
        // Opening the asset proves the page exists; the URL check alone would pass for a missing
        // file.
        activity.getAssets().open("assets/www/privacy.html").close();

        click(R.id.but_ok);
        assertHandsOverToApp(activity);

        // Without the reset, getLatestAlertDialog would still return the first launch's dialog.
        ShadowAlertDialog.reset();
        PrivacyActivity again = launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertHandsOverToApp(again);
    }

    @Test
    public void returnDeclinesAndTheNextLaunchAsksAgain() {
        PrivacyActivity activity = launch();
        click(R.id.but_return);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowAlertDialog.reset();
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
