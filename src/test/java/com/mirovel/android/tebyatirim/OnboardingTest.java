/*
 * Robolectric test of the onboarding screen: its pager's page count, the title that changes with
 * the page, and its two exits. The investment-customer button starts LoginActivity in its trade
 * mode, while continue opens MainActivity. A StandInServer is started once for the class and
 * closed after it.
 */
package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirovel.android.tebyatirim.modules.login.LoginActivity;
import com.mirovel.android.tebyatirim.modules.login.LoginPlatform;
import com.mirovel.android.tebyatirim.modules.main.MainActivity;
import com.mirovel.android.tebyatirim.modules.onboarding.OnBoardingActivity;

import stubs.StandInServer;

/** The onboarding pages, then on to the app or to the investment-customer login. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test of the class.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Closes the server after the last test.
        server.close();
    }

    @Test
    public void pagesSwapTheTitleAndTheButtonsOpenTheAppOrTheTradeLogin() throws Exception {
        Activity onboarding = launch();
        assertTrue(onboarding instanceof OnBoardingActivity);
        ViewPager pager = onboarding.findViewById(R.id.activityOnboarding_viewPager);
        TextView title = onboarding.findViewById(R.id.activityOnboarding_textView_title);
        // The pager has six onboarding pages.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Lets the page change reach the title before it is read.
        idle(onboarding, 200);
        // The third page (index 2) sets a title that starts with this text.
        assertTrue(title.getText().toString().startsWith("Emirlerinizi borsaya"));

        click(onboarding, R.id.activityOnboarding_textView_investCustomer);
        // getNextStartedActivity takes the login intent off the queue, so follow below picks up
        // the intent that continue starts.
        Intent login = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login is opened for LoginPlatform.TRADE under EXTRA_SELECT_LOGIN_TYPE.
        assertEquals(LoginPlatform.TRADE, login.getSerializableExtra("EXTRA_SELECT_LOGIN_TYPE"));

        click(onboarding, R.id.activityOnboarding_textView_continue);
        Activity main = follow(onboarding);
        assertTrue(main instanceof MainActivity);
    }
}
