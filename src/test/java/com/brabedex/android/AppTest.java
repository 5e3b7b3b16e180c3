/*
 * Checks, under Robolectric, that the app's Application is a BaseApp that hands itself to both
 * Helper and YDSDK. It also exercises Helper's map counter, its text rewriting, and BrabeDexApp's
 * stored user values.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dornelia.common.BaseApp;
import com.ydtx.rhsdk.YDSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void baseAppHandsItselfToHelperAndTheSdk() {
        assertTrue(app instanceof BaseApp);
        assertSame(app, Helper.saveContext);
        assertSame(app, YDSDK.getInstance().getApplication());
    }

    @Test
    public void getMapIndexCountsInPreferencesOnceInitHasRun() {
        // Clearing saveContext sends GetMapIndex down its no-context path, which the test expects
        // to answer 999. After init, the count is expected to start at 2 and climb by one per
        // call.
        Helper.saveContext = null;
        assertEquals(999, Helper.GetMapIndex());
        Helper.init(app);
        assertEquals(2, Helper.GetMapIndex());
        assertEquals(3, Helper.GetMapIndex());
        assertEquals(4, Helper.GetMapIndex());
    }

    @Test
    public void getTextRewritesThroughTheLanguageRules() {
        assertEquals("Play", Helper.getText("Start GAME"));
        assertEquals("100 coins", Helper.getText("100 Gold"));
        assertEquals("Stage 12!", Helper.getText("Level 12"));
        assertEquals("Shop", Helper.getText("Shop"));
    }

    @Test
    public void savedUserInfoComesBack() {
        BrabeDexApp.saveUserInfo(app, "coins", 42);
        assertEquals(42, BrabeDexApp.getUserInfo(app, "coins"));
        // A key that was never written is expected to read back as 0.
        assertEquals(0, BrabeDexApp.getUserInfo(app, "never saved"));
    }
}
