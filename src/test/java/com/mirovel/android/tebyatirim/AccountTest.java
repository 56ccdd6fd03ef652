/*
 * Drives the account flows of the app under Robolectric against one local server. Each test
 * registers its customers with the server's gateway or seeds AccountService records, walks the
 * screens with the StartTest helpers, and then checks the visible texts, the text of the last
 * dialog, the app's SessionState and the records the server now holds. Moving between screens
 * follows one pattern: awaitNextActivity gives the Intent a screen started, start opens it, and
 * returnResult hands the finished screen's result back to the screen that opened it. The private
 * helpers at the end chain the common parts of a trade login and find list rows and dialog views.
 * The server lives for the whole class, so each test registers user names that no other test uses.
 */
package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.common.StepRange;
import com.mirovel.android.tebyatirim.config.AppSettings;
import com.mirovel.android.tebyatirim.config.ServiceLocator;
import com.mirovel.android.tebyatirim.config.SessionState;
import com.mirovel.android.tebyatirim.modules.afterlogin.AfterLoginActivity;
import com.mirovel.android.tebyatirim.modules.agreements.AgreementsActivity;
import com.mirovel.android.tebyatirim.modules.agreementsdetail.AgreementsDetailActivity;
import com.mirovel.android.tebyatirim.modules.disapprovereconciliation.DisapproveReconciliationActivity;
import com.mirovel.android.tebyatirim.modules.evaluationtest.SuitabilityTestActivity;
import com.mirovel.android.tebyatirim.modules.evaluationtest.pertinencetest.PertinenceTestActivity;
import com.mirovel.android.tebyatirim.modules.forcepassword.ForcePasswordActivity;
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPasswordActivity;
import com.mirovel.android.tebyatirim.modules.forgetpassword.ForgetPaswordEnterUserName;
import com.mirovel.android.tebyatirim.modules.login.BankLoginStep2Activity;
import com.mirovel.android.tebyatirim.modules.login.LoginStep2Activity;
import com.mirovel.android.tebyatirim.modules.login.LoginWithUserNameActivity;
import com.mirovel.android.tebyatirim.modules.main.MainActivity;
import com.mirovel.android.tebyatirim.modules.menu.MenuActivity;
import com.mirovel.android.tebyatirim.modules.myaccount.MyAccountActivity;
import com.mirovel.android.tebyatirim.modules.reconciliation.ReconciliationActivity;
import com.mirovel.android.tebyatirim.modules.reconciliation.SuitabilityAppositenessResultActivity;

import stubs.AccountService;
import stubs.Gateway;
import stubs.StandInServer;

/** Bank login, password screens, logout and token refresh, my account, agreements, tests. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Shared by every test and helper of the class; it is static because the JUnit class hooks
     * that open and close it are static.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once, before the first test, so the tests pay for one server rather than one
        // each.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Closed after the last test of the class, whatever the tests' outcome.
        server.close();
    }

    /** The bank tab of the login screen, its SMS step with smart key asked for, then the app logged in. */
    @Test
    public void bankLoginWithSmsCodeOpensTheAppLoggedIn() throws Exception {
        // The third and fourth fields join with a dash into the session's symbol code checked at
        // the end: "300400" and "1" give "300400-1".
        Gateway.Customer customer = new Gateway.Customer("23456789012", "bank5678", "300400", "1", "ALİ KAYA");
        // Registered before the app starts, so the gateway knows the user when the login request
        // arrives.
        server.gateway().addCustomer(customer);
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_bankCustomer);
        Activity login = follow(onboarding);
        idle(login, 300);
        type(login, R.id.fragmentLogin_editText_user, customer.userName);
        type(login, R.id.fragmentLogin_editText_password, customer.password);
        click(login, R.id.fragmentLogin_textView_login);
        // The login screen does not open the SMS step itself in this test; the Intent it asked for
        // is captured here and started by hand below.
        Intent step2Intent = awaitNextActivity(login);
        assertNotNull("the bank SMS step opens", step2Intent);
        assertEquals(BankLoginStep2Activity.class.getName(), step2Intent.getComponent().getClassName());
        // The code runs out: 180 seconds on, "Tekrar Gönder" sends a new one, which can be typed at once.
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // Installed before the SMS screen starts, so the countdown the screen builds on the
        // computation scheduler runs on this virtual clock and can be moved on at once instead of
        // waiting in real time.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity step2;
        try {
            step2 = start(step2Intent);
            // 181 seconds is one second past the 180 the countdown lasts, so the code has surely
            // run out before the resend is tapped.
            clock.advanceTimeBy(181, java.util.concurrent.TimeUnit.SECONDS);
            idle(step2, 100);
            click(step2, R.id.activityLoginStep2_textView_reSend);
            idle(step2, 1000);
        } finally {
            // Runs even if a step above throws, so the rest of this test and every later test get
            // the normal computation scheduler back.
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        // The gateway's latest code is the one sent by the resend, not the expired first one.
        type(step2, R.id.activityLoginStep2_editText, server.gateway().lastSmsCode(customer.userName));
        // With smart key asked for, the device key is requested from the smart-key service first.
        click(step2, R.id.activityLoginStep2_checkBox_smartKeyContainer);
        click(step2, R.id.activityLoginStep2_textView_send);
        // Waits in 100 ms steps, up to 100 of them (about 10 seconds), and stops as soon as the
        // step is finishing, since the smart-key request runs before the login can go on.
        for (int i = 0; i < 100 && !step2.isFinishing(); i++) idle(step2, 100);
        // The first call the smart-key service recorded; get(0) throws if none was made.
        JSONObject keyRequest = AccountService.of(server).smartKeyCalls.get(0);
        assertEquals("createSmartKey", keyRequest.getString("method"));
        assertFalse(keyRequest.getJSONObject("params").getString("publicKey").isEmpty());
        // The stand-in cannot sign its reply as the key issuer does: the device keeps no key, the login goes on.
        assertEquals("", ((AppSettings) ServiceLocator.INSTANCE.getComponent().getConfigProperty()).getKeyId());
        // Hands the SMS step's result back to the login screen, which then opens the after-login
        // gate that passGate goes through.
        returnResult(login, step2Intent, step2);
        passGate(login);
        // The customer number and account of the bank login show the session now belongs to this
        // customer.
        assertEquals("300400-1", session().getSymbolCode());
    }

    /** The trade menu's "Çıkış" ends the gateway session and the app's, then opens the main screen. */
    @Test
    public void logoutFromTheTradeMenuEndsBothSessions() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("34567890123", "pass3456", "500600", "1", "VELİ DEMİR");
        Activity main = login(server, customer);
        // The portfolio tab holds the trade menu, whose toolbar's right text is the logout that
        // the next line taps.
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        tap(main.findViewById(R.id.fragmentTradeMenu_toolbar).findViewById(R.id.tebToolbar_textView_rightText));
        idle(main, 1000);
        // The server side is checked first: the gateway no longer counts the user as logged in.
        assertFalse("the gateway ended the session", server.gateway().loggedIn(customer.userName));
        assertEquals("Çıkış yapıldı.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // The app's own session is over only after the dialog is dismissed, and the main screen is
        // opened next.
        assertFalse(session().isLoggedIn());
        assertEquals(MainActivity.class.getName(), awaitNextActivity(main).getComponent().getClassName());
    }

    /** Back on the first page asks, then ends the session and leaves the app. */
    @Test
    public void backOnTheFirstPageLogsOutAfterAsking() throws Exception {
        Activity main = login(server, new Gateway.Customer("34567890124", "pass3457", "500601", "1", "NUR AK"));
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        // Back on the first tab does not log out by itself; the session stays open until the
        // dialog is approved.
        main.onBackPressed();
        assertTrue(session().isLoggedIn());
        clickDialog(R.id.dialogInfo_textView_approve);
        assertFalse(session().isLoggedIn());
        // Approving also finishes the main screen, which leaves the app.
        assertTrue(main.isFinishing());
    }

    /** A call made when the operation token is old first renews it with the refresh token; a refused
     *  renewal ends the session. */
    @Test
    public void anOldOperationTokenIsRenewedBeforeTheNextCall() throws Exception {
        Activity main = login(server, new Gateway.Customer("45678901234", "pass4567", "700800", "1", "CAN ÖZ"));
        // Kept to show below that the call went out with a new token.
        String token = session().getToken();
        // Back-dates the token's time by 181,000 ms (181 seconds), so the next call counts it as
        // old and asks for a new one first.
        ServiceLocator.INSTANCE.getComponent().getServiceClient().setTokenTime(System.currentTimeMillis() - 181_000);
        Activity account = start(new Intent(main, MyAccountActivity.class));
        // The agreement button makes a gateway call, which is the call that triggers the renewal.
        click(account, R.id.activityMyAccount_textView_agreement);
        idle(account, 1000);
        // A changed token shows the renewal happened before the call.
        assertNotEquals(token, session().getToken());
        // The renewed token is the one the gateway now takes: the reconciliation state came back.
        assertEquals("Bu yıla ait mutabakat işleminiz tamamlanmıştır.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);

        // Once the gateway has ended the login, the renewal fails and the app ends its session too.
        server.gateway().endSessions("45678901234");
        // Back-dated again because the renewal above gave a fresh token; without this the call
        // would not try to renew.
        ServiceLocator.INSTANCE.getComponent().getServiceClient().setTokenTime(System.currentTimeMillis() - 181_000);
        Activity again = start(new Intent(main, MyAccountActivity.class));
        click(again, R.id.activityMyAccount_textView_agreement);
        idle(again, 1000);
        // The refused renewal ends the app's session instead of leaving it logged in with a dead
        // token.
        assertFalse(session().isLoggedIn());
    }

    /** My account from the side menu, the reconciliation that is due, its rows, then approve. */
    @Test
    public void myAccountShowsTheDueReconciliationAndApprovesIt() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("56789012345", "pass5678", "900100", "1", "EDA ŞEN");
        Activity main = login(server, customer);
        // Seeded after login but before the screens open, so the requests those screens make find
        // a due reconciliation with these two holdings.
        AccountService.of(server).reconciliation(customer, 2026)
            .holding("Hisse", "GARAN", 1500, 1200, 300).holding("Hisse", "THYAO", 40, 40, 0);
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_my_account);
        Activity account = follow(menu);
        idle(account, 500);
        // The account list shows the customer number and account joined as "900100-1".
        assertTrue(visibleTexts(account.getWindow().getDecorView()).contains("900100-1"));
        // The account's detail shows its settings from the server; "Kaydet" keeps a change there.
        AccountService.Settings settings = AccountService.of(server).settings("900100-1");
        settings.automaticRepo = true;
        settings.statementPreference = 2;
        tapRowWithText(account.findViewById(R.id.activityMyAccount_recyclerView), "900100-1");
        Activity accountDetail = follow(account);
        idle(accountDetail, 1000);
        androidx.appcompat.widget.SwitchCompat repo = accountDetail.findViewById(R.id.activityMyAccountDetail_switch_automaticRepo);
        // The switch starts checked because the server's value was set to true above.
        assertTrue(repo.isChecked());
        // Turns automatic repo off; the statement preference is left untouched.
        tap(repo);
        click(accountDetail, R.id.activityMyAccountDetail_textView_save);
        idle(accountDetail, 1000);
        assertEquals("Ayarlarınız kaydedilmiştir.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // The save changed only the switched value: automatic repo is now false while the
        // statement preference stays 2.
        assertFalse(settings.automaticRepo);
        assertEquals(2, settings.statementPreference);
        // The account screen is still open under the detail screen, so its agreement button leads
        // on to the reconciliation.
        click(account, R.id.activityMyAccount_textView_agreement);
        Intent reconciliationIntent = awaitNextActivity(account);
        assertEquals(ReconciliationActivity.class.getName(), reconciliationIntent.getComponent().getClassName());
        Activity reconciliation = start(reconciliationIntent);
        idle(reconciliation, 1000);
        List<String> texts = visibleTexts(reconciliation.getWindow().getDecorView());
        // The text list is the failure message, so a failed check shows what was on screen.
        assertTrue(texts.toString(), texts.contains("GARAN") && texts.contains("THYAO"));
        // A tapped holding shows its detail rows.
        tapRowWithText(reconciliation.findViewById(R.id.activityReconciliation_recyclerView), "THYAO");
        idle(reconciliation, 300);
        List<String> detail = visibleTexts(reconciliation.findViewById(R.id.activityReconciliation_recyclerView_detail));
        // THYAO was seeded with 40 of its first two amounts, shown with a decimal comma as "40,00"
        // next to the "Satılabilir Adet" row.
        assertTrue(detail.toString(), detail.contains("THYAO") && detail.contains("Satılabilir Adet") && detail.contains("40,00"));
        click(reconciliation, R.id.activityReconciliation_textView_approve);
        idle(reconciliation, 1000);
        // The record is keyed by customer number without the account, and approved is a Boolean,
        // so TRUE is compared as an object.
        assertEquals(Boolean.TRUE, AccountService.of(server).reconciliationOf("900100").approved);
        assertEquals("Mutabakat onayınız alınmıştır.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // Dismissing the confirmation closes the reconciliation screen.
        assertTrue(reconciliation.isFinishing());
    }

    /** Reject with a reason; a rejection without a reason is refused with the server's message. */
    @Test
    public void reconciliationIsRejectedWithAReason() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("67890123456", "pass6789", "110220", "1", "ECE TAN");
        Activity main = login(server, customer);
        AccountService.of(server).reconciliation(customer, 2025).holding("Fon", "TEB001", 10, 10, 0);
        // The screen is opened straight from its companion's intent builder with the customer
        // number, skipping the menu path the previous test took.
        Activity reconciliation = start(ReconciliationActivity.Companion.createIntent(main, "110220"));
        idle(reconciliation, 1000);
        click(reconciliation, R.id.activityReconciliation_textView_disapprove);
        Intent rejectIntent = awaitNextActivity(reconciliation);
        assertEquals(DisapproveReconciliationActivity.class.getName(), rejectIntent.getComponent().getClassName());
        Activity reject = start(rejectIntent);
        // The screen's title and each reason: the amount of the holding that is not agreed.
        List<String> texts = visibleTexts(reject.getWindow().getDecorView());
        // The reject screen lists its title and one reason for each amount of the holding.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Mutabık Değil", "Adet", "Satılabilir Adet", "Bloke Adet")));
        // Sending with no reason chosen is refused, and the refusal is shown in a dialog.
        click(reject, R.id.activityDisapproveReconciliation_textView_send);
        idle(reject, 1000);
        assertEquals("Lütfen mutabık olmama nedeninizi seçiniz.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // Picks one reason by its text, then sends again.
        tap(findText(reject.getWindow().getDecorView(), "Satılabilir Adet"));
        click(reject, R.id.activityDisapproveReconciliation_textView_send);
        idle(reject, 1000);
        AccountService.Reconciliation state = AccountService.of(server).reconciliationOf("110220");
        assertEquals(Boolean.FALSE, state.approved);
        // The chosen reason arrives at the server as the number 2, with approved set to false.
        assertEquals(2, state.reason);
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // The reject screen's result goes back to the reconciliation screen, which then closes.
        returnResult(reconciliation, rejectIntent, reject);
        assertTrue(reconciliation.isFinishing());
    }

    /** The agreements of the menu, mine and missing; a missing credit contract is applied for with an amount. */
    @Test
    public void agreementsShowMineAndMissingAndAcceptOneWithAnAmount() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("78901234567", "pass7890", "330440", "1", "ZEKİ UZ");
        Activity main = login(server, customer);
        AccountService agreements = AccountService.of(server);
        // Two contracts for the same customer number: one signed, which lists under the signed
        // contracts, and one missing, which lists under the missing ones; their documents are
        // served from the same local server.
        agreements.addContract("330440", new AccountService.Contract("TEB-ELC-01", "Elektronik İletişim İzni",
            "İzin", "CUS_DOCUMENT", server.url("cdn/c1.html"), AccountService.SIGNED));
        agreements.addContract("330440", new AccountService.Contract("CREDIT_CONTRACT", "Kredili İşlem Sözleşmesi",
            "Kredi", "ACC_CONTRACT", server.url("cdn/c2.html"), AccountService.MISSING));
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_agreements);
        Intent hubIntent = awaitNextActivity(menu);
        assertEquals(AgreementsActivity.class.getName(), hubIntent.getComponent().getClassName());
        Activity hub = start(hubIntent);
        idle(hub, 1500);
        List<String> texts = visibleTexts(hub.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Sözleşmelerim") && texts.contains("Eksik Sözleşmeler"));
        assertTrue(texts.toString(), texts.contains("Elektronik İletişim İzni") && texts.contains("Kredili İşlem Sözleşmesi"));

        // Only the missing credit contract is opened, because accepting it needs an amount.
        tapRowWithText(hub.getWindow().getDecorView(), "Kredili İşlem Sözleşmesi");
        Intent detailIntent = awaitNextActivity(hub);
        assertEquals(AgreementsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = start(detailIntent);
        idle(detail, 300);
        click(detail, R.id.activityAgreementsDetail_textView_accept);
        // Accepting opens a dialog with an amount spinner, read from the most recent dialog.
        android.widget.Spinner amounts = ShadowDialog.getLatestDialog().findViewById(R.id.dialogTebAlertAgreementCost_spinner_Amount);
        // Amounts are shown with a dot between thousands, so 50,000 reads "50.000".
        assertEquals("50.000", amounts.getItemAtPosition(0).toString());
        // Position 2 is the third option; with a first option of 50,000 and the 150,000 limit
        // checked below, the options go up by 50,000.
        amounts.setSelection(2);
        clickDialog(R.id.dialogTebAlertAgreementCost_textView_ok);
        idle(detail, 1000);
        AccountService.Contract credit = agreements.contract("330440", "CREDIT_CONTRACT");
        // An application is pending at the server until it is decided, and it carries the chosen
        // amount as its limit.
        assertEquals(AccountService.PENDING, credit.status);
        assertEquals(Long.valueOf(150_000), credit.limit);
        assertEquals("Başvurunuz alınmıştır.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        // The accepted detail screen closes after its confirmation.
        assertTrue(detail.isFinishing());
    }

    /** A credit step range sent without its step offers its lowest amount alone, not amounts for ever. */
    @Test
    public void creditAmountsWithoutAStepStopAtTheLowest() throws Exception {
        StepRange range = new StepRange();
        // A range with a min and a max but no step key.
        range.fromJSON(new JSONObject().put("min", 50_000).put("max", 500_000));
        // With no step the values hold only the min, formatted as "50.000", and buildValues
        // returns instead of adding a zero step without end.
        assertEquals(Collections.singletonList("50.000"), range.buildValues());
    }

    /** An unsigned legal disclaimer stops the login at the gate until it is accepted. */
    @Test
    public void theGateAsksForAnUnsignedAgreementAndLetsInOnceAccepted() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("89012345678", "pass8901", "550660", "1", "OYA GÜL");
        // An unsigned legal disclaimer is what makes the gate stop and ask; the flag is set before
        // the customer is registered.
        customer.legalSigned = false;
        // The gate helper runs the trade login up to the after-login screen and returns it
        // started, without passing it.
        Activity gate = gate(customer);
        idle(gate, 1000);
        // The gate's dialog names the disclaimer; approving it opens the agreement's detail
        // screen.
        assertTrue(dialogText(R.id.dialogInfo_textView_info).contains("yasal çekince"));
        clickDialog(R.id.dialogInfo_textView_approve);
        Intent detailIntent = awaitNextActivity(gate);
        assertEquals(AgreementsDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = start(detailIntent);
        idle(detail, 300);
        click(detail, R.id.activityAgreementsDetail_textView_accept);
        idle(detail, 1000);
        // The customer object is the one the gateway holds, so the acceptance shows up as this
        // flag turning true.
        assertTrue("the gateway took the acceptance", customer.legalSigned);
        clickDialog(R.id.dialogTebAlert_textView_ok);
        returnResult(gate, detailIntent, detail);
        assertTrue(gate.isFinishing());
        // Once the agreement is accepted, the gate finishes with RESULT_OK, which lets the login
        // go on.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(gate).getResultCode());
    }

    /** The suitability test from the agreements: intro, questions (one may not stay empty), result. */
    @Test
    public void suitabilityTestIsAnsweredAndItsResultShown() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("90123456789", "pass9012", "770880", "1", "İPEK SU");
        Activity main = login(server, customer);
        // Opens the suitability test from the agreements screen, already loaded.
        Activity test = openTest(main, R.id.activityAgreements_textView_suitabilityTest, SuitabilityTestActivity.class);
        // The first button starts the questions; the second moves to the next question; the third
        // submits.
        click(test, R.id.layoutQuestionPage_textView_buttonFirst);
        idle(test, 1000);
        // Going on with no answer is refused by a dialog, and the test stays on the question.
        click(test, R.id.layoutQuestionPage_textView_buttonSecond);
        assertEquals("Bu soru boş bırakılamaz!", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        tapRowWithText(test.getWindow().getDecorView(), "Yüksek getiri");
        click(test, R.id.layoutQuestionPage_textView_buttonSecond);
        idle(test, 1000);
        tapRowWithText(test.getWindow().getDecorView(), "1-5 yıl");
        click(test, R.id.layoutQuestionPage_textView_buttonSecond);
        idle(test, 1000);
        // Submitting with no portfolio amount is refused, so the amount is typed before the second
        // submit.
        click(test, R.id.layoutQuestionPage_textView_buttonThird);
        idle(test, 1000);
        assertEquals("Lütfen portföy tutarınızı giriniz.", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        type(test, R.id.rowQuestionPageInput_editText, "250000");
        click(test, R.id.layoutQuestionPage_textView_buttonThird);
        idle(test, 1000);
        AccountService.TestResult stored = AccountService.of(server).testResult("770880");
        // The answers chosen above are stored on the server as risk profile 4, and the amount is
        // kept as the text typed, without grouping.
        assertEquals(4, stored.riskProfile);
        assertEquals("250000", stored.portfolioValue);
        // The test screen finishes on submit and opens the result screen, which is started by hand
        // next.
        assertTrue(test.isFinishing());
        Intent resultIntent = awaitNextActivity(test);
        assertEquals(SuitabilityAppositenessResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = start(resultIntent);
        idle(result, 1000);
        List<String> texts = visibleTexts(result.getWindow().getDecorView());
        // The result screen shows its title and the risk level that matches the stored profile.
        assertTrue(texts.toString(), texts.contains("Uygunluk Testi Sonuçları") && texts.contains("Orta Risk"));
    }

    /** With no appropriateness category yet, the test opens; its answers give the category shown. */
    @Test
    public void appropriatenessTestGivesTheCategoryShown() throws Exception {
        Activity main = login(server, new Gateway.Customer("91234567890", "pass9123", "880990", "1", "UMUT ER"));
        // This customer has no appropriateness category yet, so the test opens instead of its
        // result.
        Activity test = openTest(main, R.id.activityAgreements_textViewAppositenessTest, PertinenceTestActivity.class);
        click(test, R.id.layoutQuestionPage_textView_buttonFirst);
        idle(test, 1000);
        tapRowWithText(test.getWindow().getDecorView(), "Hisse senedi");
        click(test, R.id.layoutQuestionPage_textView_buttonSecond);
        idle(test, 1000);
        tapRowWithText(test.getWindow().getDecorView(), "Üniversite");
        click(test, R.id.layoutQuestionPage_textView_buttonThird);
        idle(test, 1000);
        // The two answers give category "C" on the server.
        assertEquals("C", AccountService.of(server).testResult("880990").appropriatenessCategory);
        Intent resultIntent = awaitNextActivity(test);
        assertEquals(SuitabilityAppositenessResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        Activity result = start(resultIntent);
        idle(result, 1000);
        List<String> texts = visibleTexts(result.getWindow().getDecorView());
        // The result screen shows its title and the product group that goes with the category.
        assertTrue(texts.toString(), texts.contains("Yerindelik Testi Sonuçları") && texts.contains("Hisse Senetleri"));
    }

    /** A citizen id shared by two user names asks for the user name, then logs that one in. */
    @Test
    public void loginWithACitizenIdOfSeveralUsersAsksForTheUserName() throws Exception {
        Gateway.Customer first = new Gateway.Customer("ahmet.k", "ortak123", "130130", "1", "AHMET KURT");
        Gateway.Customer second = new Gateway.Customer("ahmet.k2", "ortak123", "130131", "1", "AHMET KURT");
        // Both user names share one citizen id and the same password, so logging in with the
        // citizen id cannot choose a user by itself.
        first.citizenId = second.citizenId = "11122233344";
        server.gateway().addCustomer(first);
        server.gateway().addCustomer(second);
        Activity login = tradeLoginScreen();
        type(login, R.id.fragmentLogin_editText_user, "11122233344");
        type(login, R.id.fragmentLogin_editText_password, "ortak123");
        click(login, R.id.fragmentLogin_textView_login);
        Intent byNameIntent = awaitNextActivity(login);
        // The login screen opens the user-name screen instead of the SMS step.
        assertEquals(LoginWithUserNameActivity.class.getName(), byNameIntent.getComponent().getClassName());
        Activity byName = start(byNameIntent);
        click(byName, R.id.activityForgetPasswordEnterUserName_textView_next);
        // With no user name typed, next sends nothing, so no screen opens within 500 ms and
        // awaitNextActivity returns null.
        assertNull("an empty user name sends nothing", awaitNextActivity(byName, 500));
        type(byName, R.id.activityForgetPasswordEnterUserName_editText_user_name, "ahmet.k2");
        click(byName, R.id.activityForgetPasswordEnterUserName_textView_next);
        // The SMS step opens from the user-name screen, and its code is the one the gateway sent
        // to the chosen user.
        smsStep(byName, "ahmet.k2");
        assertTrue(byName.isFinishing());
        returnResult(login, byNameIntent, byName);
        passGate(login);
        // The session belongs to the second user, whose customer number and account give
        // "130131-1".
        assertEquals("130131-1", session().getSymbolCode());
    }

    /** A password that must be changed: the SMS code, then the new password twice (checked equal). */
    @Test
    public void aForcedPasswordChangeSetsTheNewPasswordAndLogsIn() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("mert.y", "gecici12", "140140", "1", "MERT YAZ");
        // Set before registering, so the gateway asks for a new password after the SMS step.
        customer.mustChangePassword = true;
        server.gateway().addCustomer(customer);
        Activity login = tradeLoginScreen();
        type(login, R.id.fragmentLogin_editText_user, customer.userName);
        type(login, R.id.fragmentLogin_editText_password, customer.password);
        click(login, R.id.fragmentLogin_textView_login);
        // The SMS step comes first, and its result leads the login screen to the forced password
        // screen.
        smsStep(login, customer.userName);
        Intent forceIntent = awaitNextActivity(login);
        assertEquals(ForcePasswordActivity.class.getName(), forceIntent.getComponent().getClassName());
        Activity force = start(forceIntent);
        type(force, R.id.activityForcePassword_editText_new_password, "yeni5678");
        // The second field differs by one digit, so next is refused with a dialog and no request
        // goes out.
        type(force, R.id.activityForcePassword_editText_new_password_again, "yeni5679");
        click(force, R.id.activityForcePassword_textView_next);
        assertEquals("Şifreler Uyuşmuyor", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        type(force, R.id.activityForcePassword_editText_new_password_again, "yeni5678");
        click(force, R.id.activityForcePassword_textView_next);
        idle(force, 1000);
        // The gateway holds the new password and no longer asks for a change.
        assertEquals("yeni5678", customer.password);
        assertFalse(customer.mustChangePassword);
        returnResult(login, forceIntent, force);
        passGate(login);
        assertTrue(session().isLoggedIn());
    }

    /** Forgot password: customer no, citizen id and phone, then the user name; a new password is sent. */
    @Test
    public void forgotPasswordInTwoStepsSendsANewPassword() throws Exception {
        Gateway.Customer first = new Gateway.Customer("selin.a", "eski1111", "150150", "1", "SELİN AY");
        // Same customer number and account 2, with the same citizen id and phone as the first, so
        // the first step cannot pick a user and the user name decides.
        Gateway.Customer second = new Gateway.Customer("selin.a2", "eski2222", "150150", "2", "SELİN AY");
        first.citizenId = second.citizenId = "22233344455";
        first.phone = second.phone = "05321234567";
        server.gateway().addCustomer(first);
        server.gateway().addCustomer(second);
        Activity login = tradeLoginScreen();
        click(login, R.id.fragmentLogin_textView_forgotPass);
        Intent forgotIntent = awaitNextActivity(login);
        assertEquals(ForgetPasswordActivity.class.getName(), forgotIntent.getComponent().getClassName());
        Activity forgot = start(forgotIntent);
        // Next with every field empty is refused, starting with the customer number.
        click(forgot, R.id.activityForgetPassword_textView_next);
        assertEquals("Müşteri No alanı boş bırakılamaz", dialogText(R.id.dialogTebAlert_textView_message));
        clickDialog(R.id.dialogTebAlert_textView_ok);
        type(forgot, R.id.activityForgetPassword_editText_customer_no, "150150");
        type(forgot, R.id.activityForgetPassword_editText_tckn, "22233344455");
        // Pasted whole: the field formats it as "0 (532) 123 45 67".
        type(forgot, R.id.activityForgetPassword_editText_phone_number, "05321234567");
        click(forgot, R.id.activityForgetPassword_textView_next);
        Intent userNameIntent = awaitNextActivity(forgot);
        assertEquals(ForgetPaswordEnterUserName.class.getName(), userNameIntent.getComponent().getClassName());
        Activity userName = start(userNameIntent);
        type(userName, R.id.activityForgetPasswordEnterUserName_editText_user_name, "selin.a2");
        click(userName, R.id.activityForgetPasswordEnterUserName_textView_next);
        idle(userName, 1000);
        // The second user gets the new password and must change it at the next login, while the
        // first user's password is left as it was.
        assertEquals("Yeni şifreniz cep telefonunuza SMS ile gönderilmiştir.", dialogText(R.id.dialogTebAlert_textView_message));
        assertTrue(second.mustChangePassword);
        assertNotEquals("eski2222", second.password);
        assertEquals("eski1111", first.password);
    }

    /** Onboarding, then the login screen on its investment-customer tab. */
    private static Activity tradeLoginScreen() throws Exception {
        // Shared start of the trade logins: onboarding, the investment-customer tab, and the login
        // screen it leads to.
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_investCustomer);
        Activity login = follow(onboarding);
        idle(login, 300);
        return login;
    }

    /** The SMS step that [parent] opens: the gateway's code typed and sent, the result handed back. */
    private static void smsStep(Activity parent, String userName) throws Exception {
        // The SMS step must be the screen the parent opened next; the parent may be the login
        // screen or the user-name screen.
        Intent step2Intent = awaitNextActivity(parent);
        assertEquals(LoginStep2Activity.class.getName(), step2Intent.getComponent().getClassName());
        Activity step2 = start(step2Intent);
        // Typing the gateway's latest code for this user, rather than a fixed one, keeps the step
        // working whatever code the gateway made.
        type(step2, R.id.activityLoginStep2_editText, server.gateway().lastSmsCode(userName));
        click(step2, R.id.activityLoginStep2_textView_send);
        idle(step2, 1000);
        // The parent gets the step's result and, after the pause, has opened its next screen,
        // which the caller awaits.
        returnResult(parent, step2Intent, step2);
        idle(parent, 1000);
    }

    /** The after-login gate that the login screen opens, passed; then the main screen. */
    private static Activity passGate(Activity login) throws Exception {
        // The login screen opens the after-login gate next; a customer with nothing to sign passes
        // it with no input.
        Intent gateIntent = awaitNextActivity(login);
        assertEquals(AfterLoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        Activity gate = start(gateIntent);
        idle(gate, 500);
        // Handing the gate's result back lets the login screen go on to the main screen, which is
        // returned.
        returnResult(login, gateIntent, gate);
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The trade login up to the after-login gate, which is returned started. */
    private static Activity gate(Gateway.Customer customer) throws Exception {
        // Registers the customer itself, unlike tradeLoginScreen, since callers pass customers
        // with flags set for the gate.
        server.gateway().addCustomer(customer);
        Activity onboarding = launch();
        click(onboarding, R.id.activityOnboarding_textView_investCustomer);
        Activity login = follow(onboarding);
        idle(login, 300);
        type(login, R.id.fragmentLogin_editText_user, customer.userName);
        type(login, R.id.fragmentLogin_editText_password, customer.password);
        click(login, R.id.fragmentLogin_textView_login);
        Intent step2Intent = awaitNextActivity(login);
        Activity step2 = start(step2Intent);
        type(step2, R.id.activityLoginStep2_editText, server.gateway().lastSmsCode(customer.userName));
        click(step2, R.id.activityLoginStep2_textView_send);
        idle(step2, 1000);
        returnResult(login, step2Intent, step2);
        Intent gateIntent = awaitNextActivity(login);
        assertEquals(AfterLoginActivity.class.getName(), gateIntent.getComponent().getClassName());
        // The gate is returned started but not passed, so the caller can answer what it asks.
        return start(gateIntent);
    }

    /** Side menu -> agreements -> the test button [buttonId]: the test screen, of [screen], once it has loaded. */
    private static Activity openTest(Activity main, int buttonId, Class<?> screen) throws Exception {
        // Menu, then agreements, then the given test button; the check on the class name fails
        // fast if the button led elsewhere.
        Activity menu = start(new Intent(main, MenuActivity.class));
        click(menu, R.id.activityMenu_relativeLayout_agreements);
        Activity hub = follow(menu);
        idle(hub, 1000);
        click(hub, buttonId);
        Intent testIntent = awaitNextActivity(hub);
        assertEquals(screen.getName(), testIntent.getComponent().getClassName());
        Activity test = start(testIntent);
        idle(test, 1000);
        return test;
    }

    /** Taps the list row (the direct child of its RecyclerView) that shows this text. */
    private static void tapRowWithText(View root, String text) {
        // Fails the test with the text in its message when no row shows it.
        View row = findRow(root, text);
        assertNotNull("a row shows " + text, row);
        tap(row);
        // Runs the main looper so the work the tap posts, such as opening a screen or a detail
        // list, is done before the caller checks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth first: a RecyclerView's direct children are the rows, each checked whole for the text
     * and not searched further, while other groups are searched child by child; the first match
     * wins and null means none.
     */
    private static View findRow(View view, String text) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = findRow(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static SessionState session() {
        // The app's session, read anew from the service locator on each call.
        return ServiceLocator.INSTANCE.getComponent().getSessionState();
    }

    /** The text of a view in the dialog shown last. */
    private static String dialogText(int id) {
        // Takes the dialog shown last, so a check made after a new dialog appears reads the new
        // one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps a view of the dialog shown last. */
    private static void clickDialog(int id) {
        // Like dialogText, this acts on the dialog shown last, then runs the main looper so its
        // handler's work is done before the next step.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        View view = dialog.findViewById(id);
        assertNotNull("view in the dialog", view);
        tap(view);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
