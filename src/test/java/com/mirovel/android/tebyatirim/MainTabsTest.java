package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.tebyatirim.modules.login.LoginActivity;

import stubs.Gateway;
import stubs.StandInServer;

/** The main tab host, its bottom bar, the login gate of the portfolio tab and back. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Started once for the class; the second test logs in against it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void bottomBarSwitchesPagesAndBackReturnsToMarketWatch() throws Exception {
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_continue);
        Activity main = follow(onboarding);
        idle(main, 500);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        assertEquals("market watch first", 2, pages.getCurrentPosition());
        assertTrue("its page is on screen", main.findViewById(R.id.fragmentMarketWatch_tebToolbar).isShown());

        click(main, R.id.layoutMainTab_linearLayout_myPage);
        assertEquals(0, pages.getCurrentPosition());
        click(main, R.id.layoutMainTab_linearLayout_observation);
        assertEquals(1, pages.getCurrentPosition());
        // Back from observation (1) gives 2, not My Page (0), which was opened before it, so back
        // does not retrace the visited pages.
        main.onBackPressed();
        assertEquals(2, pages.getCurrentPosition());

        // The portfolio tab asks for a login first.
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        Intent login = awaitNextActivity(main);
        assertNotNull(login);
        // Logged out, the portfolio tap starts the login activity instead of a page switch.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The switcher stays on market watch while the login is pending.
        assertEquals(2, pages.getCurrentPosition());
    }

    /**
     * Logged in, the drop-down's "Emirler", "Varlıklarım" and "Geçmiş İşlemler" pages (the market watch page
     * leaves the three kept beside the one shown); back brings the market watch again.
     */
    @Test
    public void backFromTheDropDownPagesReturnsToMarketWatch() throws Exception {
        Activity main = login(server, new Gateway.Customer("12345678901", "pass1234", "100200", "1", "AYŞE YILMAZ"));
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        // The drop-down rows map to pages out of their order here: orders 6, assets 5, historic
        // transactions 7.
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_orders);
        idle(main, 500);
        assertEquals(6, pages.getCurrentPosition());
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_assets);
        idle(main, 500);
        assertEquals(5, pages.getCurrentPosition());
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_historic_transactions);
        idle(main, 500);
        assertEquals(7, pages.getCurrentPosition());
        main.onBackPressed();
        idle(main, 500);
        // After visiting 6, 5 and 7, one back goes straight to market watch (2), not to assets
        // (5).
        assertEquals(2, pages.getCurrentPosition());
        // Checks that the market watch page is really on screen, beyond the switcher's position.
        assertTrue(main.findViewById(R.id.fragmentMarketWatch_tebToolbar).isShown());
    }
}
