package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.tebyatirim.modules.accountactivities.AccountActivitiesActivity;

import stubs.Gateway;
import stubs.MarketService;
import stubs.PortfolioService;
import stubs.StandInServer;
import stubs.TradeService;

/** The trade menu tab, the portfolio pages with their sections, the account statement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h3000dp")
public class PortfolioTest {

    private static StandInServer server;
    private static PortfolioService portfolio;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        MarketService market = MarketService.of(server);
        market.addMarket("1", "Yıldız Pazar");
        market.addSymbol("GARAN", "Garanti Bankası", "1", 110.0, 100.0);
        market.addSymbol("AKBNK", "Akbank", "1", 50.0, 48.0);
        portfolio = PortfolioService.of(server);
        // The collateral message of the "VIOP" form service comes from the portfolio's accounts.
        TradeService.of(server).viopMessage("BB", portfolio::collateral);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * The trade menu tab shows its grid and the active account; "Varlıklarım" opens the portfolio
     * pages, whose stock page shows the holdings with live price, value and P/L worked out from the
     * portfolio prices, and the stock sections (limits, cash movements) under it.
     */
    @Test
    public void tradeMenuOpensThePortfolioWithLiveProfitAndLoss() throws Exception {
        PortfolioService.Account account = portfolio.account("100200", "1");
        portfolio.addHolding(account, PortfolioService.STOCK, "GARAN", 100, 90.0);
        account.cash = 5_000;
        Activity main = login(server, new Gateway.Customer("12345678901", "pass1234", "100200", "1", "AYŞE YILMAZ"));

        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        String menu = String.join("|", visibleTexts(main.findViewById(R.id.fragmentTradeMenu_recyclerView)));
        assertEquals("Varlıklarım|Emirlerim|Hisse Al-Sat|VIOP Al-Sat|Varant Al-Sat|Park Emirler|Geçmiş İşlemler", menu);
        assertTrue(visibleTexts(main.findViewById(R.id.fragmentTradeMenu_spinner_active_account)).contains("100200-1"));

        clickText(main.findViewById(R.id.fragmentTradeMenu_recyclerView), "Varlıklarım");
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        assertEquals(5, pages.getCurrentPosition());
        waitFor(main, "Nakit İşlem Limiti");
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        // Adet, Maliyet, live Fiyat (the server valued it at the close, 100), T.Değer, K/Z.
        assertTrue(texts, texts.contains("GARAN|100,00|90,00|110,00|11.000,00|2.000,00"));
        assertTrue(texts, texts.contains("Nakit İşlem Limiti|5.000,00") && texts.contains("Cari Bakiye|5.000,00"));

        // The toolbar's landscape icon opens the same pages on a screen of their own.
        tap(main.findViewById(R.id.fragmentPortfolio_tebToolbar).findViewById(R.id.tebToolbar_imageView_rightIcon));
        Activity landscape = follow(main);
        waitFor(landscape, "GARAN");
        assertTrue(String.join("|", visibleTexts(landscape.getWindow().getDecorView())).contains("GARAN|100,00|90,00|110,00"));
    }

    /** With no holdings at all, the stock page still shows the account's limits. */
    @Test
    public void anEmptyPortfolioStillShowsItsLimits() throws Exception {
        portfolio.account("100900", "1").cash = 7_000;
        Activity main = openPortfolio(new Gateway.Customer("92345678901", "pass1234", "100900", "1", "CAN ER"));
        waitFor(main, "Nakit İşlem Limiti");
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("Nakit İşlem Limiti|7.000,00"));
    }

    /** The column chooser puts another field into a column; the choice is kept for the next load. */
    @Test
    public void columnChooserChangesAndKeepsAColumn() throws Exception {
        PortfolioService.Account account = portfolio.account("100600", "1");
        PortfolioService.Holding garan = portfolio.addHolding(account, PortfolioService.STOCK, "GARAN", 100, 90.0);
        Activity main = openPortfolio(new Gateway.Customer("62345678901", "pass1234", "100600", "1", "DENİZ AK"));
        waitFor(main, "GARAN");

        // The stock page's column header (only its columns hold "T.Değer") opens the chooser.
        clickText(main.getWindow().getDecorView(), "T.Değer");
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The fifth column's wheel (after the fixed symbol column) turned to "K/Z %".
        ((wheelpicker.WheelPicker) chooser.findViewById(R.id.layoutColumnSelectPicker_sixthPicker)).setSelectedItemPosition(5);
        tap(chooser.findViewById(R.id.tebBottomSheetDialog_textView_ok));
        shadowOf(Looper.getMainLooper()).idle();
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("T.Değer|K/Z %|GARAN|100,00|90,00|110,00|11.000,00|22,22"));

        // Back on the page later, it loads again (the holding grew meanwhile) with the chosen column.
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        idle(main, 1000);
        garan.quantity = 120;
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        clickText(main.findViewById(R.id.fragmentTradeMenu_recyclerView), "Varlıklarım");
        waitFor(main, "120,00");
        texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("T.Değer|K/Z %|GARAN|120,00|90,00|110,00|13.200,00|22,22"));
    }

    /** The fund page shows funds at the fund price; the borrowing page bonds at their live price. */
    @Test
    public void fundAndBorrowingPagesShowTheirHoldings() throws Exception {
        PortfolioService.Account account = portfolio.account("100800", "1");
        portfolio.addHolding(account, PortfolioService.FUND, "TI2", 1_000, 1.10).price = 1.25;
        portfolio.addHolding(account, PortfolioService.BOND, "TRT150527T11", 50, 95.0).price = 98.5;
        Activity main = openPortfolio(new Gateway.Customer("82345678901", "pass1234", "100800", "1", "EMRE TAŞ"));
        waitFor(main, "Takastan Gelecek");
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.activityPortfolio_viewPager);
        // The sheet shows before the pages load, and a pager without pages turns to none.
        for (int i = 0; i < 80 && pager.getAdapter().getCount() < 4; i++) idle(main, 250);

        pager.setCurrentItem(2);
        waitFor(main, "TI2");
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("TI2|1.000,00|1,10|1,25|1.250,00"));

        pager.setCurrentItem(3);
        waitFor(main, "TRT150527T11");
        texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("TRT150527T11|50,00|95,00|98,50"));
        // These pages have no sections: the sheet is hidden.
        assertTrue(texts, !texts.contains("Takastan Gelecek"));
    }

    /** The account picked as active on the trade menu is the one whose holdings the portfolio shows. */
    @Test
    public void activeAccountChoiceSwitchesThePortfolio() throws Exception {
        Gateway.Customer customer = new Gateway.Customer("72345678901", "pass1234", "100700", "1", "SELİN OK");
        customer.moreExtNos.add("2");
        portfolio.addHolding(portfolio.account("100700", "1"), PortfolioService.STOCK, "GARAN", 100, 90.0);
        portfolio.addHolding(portfolio.account("100700", "2"), PortfolioService.STOCK, "AKBNK", 200, 40.0);
        Activity main = login(server, customer);
        click(main, R.id.layoutMainTab_linearLayout_portfolio);

        // The user opens the account list and taps the second account.
        Spinner accounts = main.findViewById(R.id.fragmentTradeMenu_spinner_active_account);
        assertEquals(2, accounts.getAdapter().getCount());
        View second = accounts.getAdapter().getDropDownView(1, null, new ListView(main));
        second.findViewById(android.R.id.text1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100700-2", accounts.getSelectedItem());

        clickText(main.findViewById(R.id.fragmentTradeMenu_recyclerView), "Varlıklarım");
        waitFor(main, "AKBNK");
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("AKBNK|200,00|40,00|50,00|10.000,00|2.000,00") && !texts.contains("GARAN"));
    }

    /** A holding's menu opens its settlement (takas) movements: today's stock and what settles by T2. */
    @Test
    public void holdingMenuShowsItsSettlementMovements() throws Exception {
        PortfolioService.Account account = portfolio.account("100300", "1");
        portfolio.addHolding(account, PortfolioService.STOCK, "GARAN", 100, 90.0);
        portfolio.trade(account, "GARAN", 50, 105.0);
        Activity main = openPortfolio(new Gateway.Customer("22345678901", "pass1234", "100300", "1", "ALİ KAYA"));

        waitFor(main, "GARAN");
        View row = find(main.getWindow().getDecorView(), "GARAN");
        tap(((View) row.getParent()).findViewById(R.id.rowPorfolio_imageView_icon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.layoutPortfolioDropdownn_linearLayout_change));
        Activity movements = follow(main);
        waitFor(movements, "T2 Bakiye");
        String texts = String.join("|", visibleTexts(movements.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("Hisse|GARAN|T0 Bakiye|100|T1 Bakiye|100|T2 Bakiye|150"));
    }

    /** The VIOP page lists the open positions of the active VIOP account and its collateral section. */
    @Test
    public void viopPageShowsPositionsAndCollateral() throws Exception {
        PortfolioService.Account account = portfolio.account("100400", "1");
        portfolio.addHolding(account, PortfolioService.VIOP, "F_XU0300226", 2, 10_500.0).price = 10_600.0;
        account.collateralCash = 20_000;
        account.marginPerContract = 3_000;
        Activity main = openPortfolio(new Gateway.Customer("32345678901", "pass1234", "100400", "1", "CAN DEMİR"));

        // The pager has its pages once the portfolio loaded; then the user swipes to the VIOP page.
        waitFor(main, "F_XU0300226");
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.activityPortfolio_viewPager)).setCurrentItem(1);
        waitFor(main, "Toplam Teminat");
        String texts = String.join("|", visibleTexts(main.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("F_XU0300226"));
        // Collateral 20.000; initial margin 2 x 3.000; open P/L 2 x 100 leaves 14.200 usable.
        assertTrue(texts, texts.contains("Toplam Teminat|20000.00") && texts.contains("Kullanılabilir Teminat|14200.00"));
    }

    /**
     * The account statement asks for both dates, then lists the account's movements of the
     * chosen range from the server; a row opens its detail.
     */
    @Test
    public void accountStatementListsTheMovementsOfTheRange() throws Exception {
        PortfolioService.Account account = portfolio.account("100500", "1");
        LocalDate today = LocalDate.now();
        portfolio.addMovement(account, today.minusDays(60), 1, "TL", 0, 20_000, "Virman", "Hesaba para girişi");
        portfolio.addMovement(account, today.minusDays(5), 2, "GARAN", 10_500, 0, "Alış", "GARAN 100 adet alış");
        Activity main = login(server, new Gateway.Customer("52345678901", "pass1234", "100500", "1", "EDA ŞEN"));
        // Nothing in the app opens the statement; it starts from the intent the screen itself builds.
        Activity statement = start(AccountActivitiesActivity.Companion.newIntent(main, "100500-1", "100500",
                new java.util.ArrayList<>(java.util.Arrays.asList("100500-1"))));

        click(statement, R.id.activityAccountActivities_textView_show);
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), dialogTexts().contains("Lütfen"));

        click(statement, R.id.activityAccountActivities_textView_start);
        pickDate(today.minusDays(10));
        click(statement, R.id.activityAccountActivities_textView_last);
        pickDate(today);
        click(statement, R.id.activityAccountActivities_textView_show);
        waitFor(statement, "GARAN");
        String texts = String.join("|", visibleTexts(statement.getWindow().getDecorView()));
        assertTrue(texts, texts.contains("GARAN") && !texts.contains("Hesaba para girişi"));

        clickText(statement.findViewById(R.id.activityAccountActivities_recyclerView), "GARAN");
        Activity detail = follow(statement);
        String detailTexts = String.join("|", visibleTexts(detail.getWindow().getDecorView()));
        assertTrue(detailTexts, detailTexts.contains("GARAN 100 adet alış"));
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : String.join("|", visibleTexts(dialog.getWindow().getDecorView()));
    }

    /** Logs in and opens the portfolio pages from the trade menu's "Varlıklarım". */
    private static Activity openPortfolio(Gateway.Customer customer) throws Exception {
        Activity main = login(server, customer);
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        clickText(main.findViewById(R.id.fragmentTradeMenu_recyclerView), "Varlıklarım");
        return main;
    }

    /** Taps the view showing [text] (or its nearest clickable parent) under [root]. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("'" + text + "' on screen", view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the looper (and its clock) until [text] shows on the activity's screen, or 20 s passed. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (String.join("|", visibleTexts(activity.getWindow().getDecorView())).contains(text)) return;
            Thread.sleep(50);
        }
    }
}
