package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.tebyatirim.modules.main.MainActivity;

import stubs.Gateway;
import stubs.StandInServer;

/** The trade login with its SMS code, tokens, trade log and login info, up to the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Static so that the class hooks and every test use one server, whose customers, SMS codes and
     * trade log carry over between tests.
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
    public void tradeLoginWithSmsCodeOpensTheAppLoggedIn() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("12345678901", "pass1234", "100200", "1", "AYŞE YILMAZ");
        // This value ends the trade log entry asserted below, after the trader and the customer
        // number "100200".
        customer.packages = "bist_L1";
        Activity main = login(server, customer);
        assertTrue(main instanceof MainActivity);
        // The login logged the customer's data packages with the trade server, under the default trader.
        assertEquals("[TEB 100200 bist_L1]", server.gateway().tradeLog().toString());
        // Logged in, the portfolio tab opens without asking for a login.
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        // Position 3 is the portfolio page; reaching it without a new activity means the login was
        // kept.
        assertEquals(3, pages.getCurrentPosition());
        // Null within 500 ms means the tap started no other activity, such as the login screen.
        assertNull(awaitNextActivity(main, 500));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordStopAtTheLoginScreen() throws Exception {
        server.gateway().addCustomer(new Gateway.Customer("55566677788", "right-one", "300400", "2", "ALİ KAYA"));
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_investCustomer);
        Activity login = follow(onboarding);
        idle(login, 300);
        type(login, R.id.fragmentLogin_editText_user, "55566677788");
        click(login, R.id.fragmentLogin_textView_login);
        assertTrue(dialogTexts().contains("Lütfen Kullanıcı Adı ve Şifrenizi doldurunuz."));
        // Dismissed so that the next dialog check reads the password error, not this warning.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        type(login, R.id.fragmentLogin_editText_password, "wrong-one");
        click(login, R.id.fragmentLogin_textView_login);
        // Waiting up to 3 s also gives the server's refusal time to arrive before its dialog is
        // checked.
        assertNull("no SMS step", awaitNextActivity(login, 3000));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Kullanıcı adı veya şifre hatalı."));
        // No SMS code was issued, so the wrong password stopped the flow before the SMS step.
        assertNull(server.gateway().lastSmsCode("55566677788"));
    }
}
