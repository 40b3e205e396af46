package com.minevan.scaner.scaner.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.selrovel.core.common.constants.IntentKeys;
import com.selrovel.core.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanerResultActivityTest {

    @Test
    public void showsScannedText() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        Intent intent = new Intent(app, ScanerResultActivity.class).putExtra(IntentKeys.SCANER_TEXT, "WIFI:S:newsroom;;");
        ScanerResultActivity activity = Robolectric.buildActivity(ScanerResultActivity.class, intent).setup().get();
        assertEquals("WIFI:S:newsroom;;", activity.tvTextResult.getText().toString());
    }
}
