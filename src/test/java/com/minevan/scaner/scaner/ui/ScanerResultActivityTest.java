/*
 * Two Robolectric checks for the scanner screens: ScanerResultActivity shows the text passed in
 * its SCANER_TEXT intent extra, and ScanerErrorDialog's OK button calls the click listener once
 * and closes the dialog.
 */
package com.minevan.scaner.scaner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.minevan.scaner.scaner.R;
import com.minevan.scaner.scaner.ui.dialog.ScanerErrorDialog;

import com.selrovel.core.common.constants.IntentKeys;
import com.selrovel.core.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanerResultActivityTest {

    @Test
    public void showsScannedText() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        Intent intent = new Intent(app, ScanerResultActivity.class).putExtra(IntentKeys.SCANER_TEXT, "WIFI:S:newsroom;;");
        // setup() takes the activity through create, start and resume, so the result view is
        // filled before its text is read.
        ScanerResultActivity activity = Robolectric.buildActivity(ScanerResultActivity.class, intent).setup().get();
        assertEquals("WIFI:S:newsroom;;", activity.tvTextResult.getText().toString());
    }

    /** Nothing shows the scanner's error dialog (its scanner is left out of the build): this shows it. */
    @Test
    public void errorDialogsOkConfirmsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog is given a live activity as its context, so a bare Activity is set up first.
        ScanerErrorDialog dialog = new ScanerErrorDialog(activity);
        List<View> confirmed = new ArrayList<>();
        // The listener only collects the views it is handed, so the list size counts how often it
        // was called.
        dialog.setClickListener(confirmed::add);
        dialog.show();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, confirmed.size());
        // One listener call together with a dialog that is no longer showing proves that OK both
        // confirms and closes.
        assertFalse(dialog.isShowing());
    }
}
