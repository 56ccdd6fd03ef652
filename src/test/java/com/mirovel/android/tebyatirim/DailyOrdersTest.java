package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.mirovel.android.core3.view.fragment.ViewSwitcher;
import com.mirovel.android.tebyatirim.uikit.TebToolbar;

import stubs.Gateway;
import stubs.OrderBookService;
import stubs.TradeService;
import stubs.StandInServer;

/** Daily orders, modify orders, saved orders, order history and trade detail, order defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // room for the pages above the main screen's stacked tab rows
public class DailyOrdersTest {

    /**
     * Shared by all tests; each test uses a different account number, so the orders one test seeds
     * are kept apart from another's.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so every test talks to this same instance.
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test.
        server.close();
    }

    @Test
    public void dailyOrdersListTheServersOrdersAndCancelAPendingOne() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addStock("AKBNK", "AKBANK", 50, 50);
        trade.addStock("GARAN", "GARANTI BANKASI", 100, 100);
        OrderBookService book = OrderBookService.of(server);
        // The returned pending order is kept so the test can read its status after the cancel and
        // see the server's change.
        TradeService.Order pending = book.seed("100200", "AKBNK", TradeService.BUY, 100, 49.5, TradeService.PENDING);
        book.seed("100200", "GARAN", TradeService.BUY, 10, 101, TradeService.DONE);
        Activity main = login(server, new Gateway.Customer("12345678901", "pass1234", "100200", "1", "AYŞE YILMAZ"));
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_orders);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        // The main switcher's page 6 is the daily orders page opened from the "others" drop-down.
        assertEquals(6, pages.getCurrentPosition());
        idle(main, 1500);
        ViewPager tabs = main.findViewById(R.id.fragmentDailyOrder_viewPager);
        // Pending first, then the realized order on the next tab.
        assertEquals(Arrays.asList("AKBNK", "A", "100", "49,50"), rowTexts(page(tabs, 0)));
        // The second tab holds the realized order. Prices are shown with a decimal comma and two
        // decimals, and a buy order shows the side "A".
        assertEquals(Arrays.asList("GARAN", "A", "10", "101,00"), rowTexts(page(tabs, 1)));

        // Row menu -> cancel -> the approval dialog's "Emir İptal" -> the order is cancelled.
        tap(page(tabs, 0).findViewById(R.id.rowDailyOrders_imageView_options));
        tapInPopup(R.id.layoutStockDailyOrderPopup_linearLayout_remove);
        // Robolectric's latest dialog, the approval dialog that the cancel choice just opened.
        android.app.Dialog approve = ShadowDialog.getLatestDialog();
        TextView send = approve.findViewById(R.id.dialogOrderApprove_textView_save);
        assertEquals("Emir İptal", send.getText().toString());
        tap(send);
        idle(main, 1500);
        assertEquals(TradeService.CANCELLED, pending.status);
        // The success message is built from the server's reference for the order. The whole dialog
        // text list is the failure message, so a mismatch shows what did appear.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(pending.ref + " referanslı emriniz iptal edildi."));
    }

    @Test
    public void orderHistoryShowsTheDaysOrdersAndTheirTradeDetail() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addStock("KCHOL", "KOC HOLDING", 180, 180);
        trade.addContract("F_XU0301226", "XU030", "XU030 ARALIK", 10000, 10000, 0.25, 10, "20261231");
        OrderBookService book = OrderBookService.of(server);
        book.seed("300400", "KCHOL", TradeService.BUY, 9, 179.5, TradeService.DONE);
        // A VIOP sell order placed directly on the server and filled for one lot, so the day's
        // VIOP history has a trade to list.
        TradeService.Order viop = trade.placeViop("300400", "F_XU0301226", TradeService.SELL, 1, 10000, "LMT", "1", null);
        trade.fill(viop.ref, 1);
        Activity main = login(server, new Gateway.Customer("22233344455", "pass5678", "300400", "1", "ALİ KAYA"));
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_historic_transactions);
        ViewSwitcher pages = main.findViewById(R.id.activityMain_fragmentSwitchView);
        // Page 7 of the same switcher is the order history.
        assertEquals(7, pages.getCurrentPosition());
        idle(main, 1500);
        // The history lists nothing until "Göster" is tapped.
        click(main, R.id.activityDailyOrderHistory_textView_show);
        idle(main, 1500);
        // Today's realized order, on the history's first tab.
        ViewPager tabs = main.findViewById(R.id.fragmentBaseDailyOrderHistory_viewPager);
        assertEquals(Arrays.asList("KCHOL", "A", "9", "179,50"), rowTexts(page(tabs, 0)));

        // Row menu -> detail opens the trade detail with the order's fields.
        tap(page(tabs, 0).findViewById(R.id.rowDailyOrders_imageView_options));
        tapInPopup(R.id.layoutStockDailyOrderPopup_linearLayout_detail);
        Activity detail = follow(main);
        idle(detail, 500);
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        // The detail's amount: 9 × 179.50 = 1615.50, shown as "1.615,50" with a dot between
        // thousands and a decimal comma.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Emir Detayı", "Durum", "Gerçekleşen", "Tutar", "1.615,50")));

        // The type "VİOP", then "Göster": the day's VIOP trade.
        Spinner types = main.findViewById(R.id.activityDailyOrderHistory_spinner_type);
        // Entry 1 of the type spinner is picked by building its drop-down row and clicking that
        // row's text. The test relies on the adapter's row handling the click, without opening the
        // spinner's popup.
        types.getAdapter().getDropDownView(1, null, new ListView(main)).findViewById(android.R.id.text1).performClick();
        click(main, R.id.activityDailyOrderHistory_textView_show);
        idle(main, 1500);
        // Child 1 of the history's switch view is the VIOP page, shown after the type change.
        View viopPage = ((ViewGroup) main.findViewById(R.id.activityDailyOrderHistory_fragmentSwitchView)).getChildAt(1);
        // On this tab the VIOP price appears as the plain "10000", unlike the formatted stock
        // prices.
        assertEquals(Arrays.asList("F_XU0301226", "S", "1", "10000"), rowTexts(page(viopPage.findViewById(R.id.fragmentBaseDailyOrderHistory_viewPager), 0)));

        // Away to three other pages, so the page's view is destroyed, and back: the new view takes
        // a later start date, and the last date, on the same day until then, follows it.
        click(main, R.id.layoutMainTab_linearLayout_myPage);
        click(main, R.id.layoutMainTab_linearLayout_observation);
        click(main, R.id.layoutMainTab_linearLayout_marketWatch);
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_historic_transactions);
        idle(main, 500);
        click(main, R.id.activityDailyOrderHistory_textView_startDate);
        pickDate(java.time.LocalDate.now().plusDays(2));
        // The same dd.MM.yyyy pattern the two date fields display, so both fields can be compared
        // as strings.
        String later = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertEquals(later, ((TextView) main.findViewById(R.id.activityDailyOrderHistory_textView_startDate)).getText().toString());
        assertEquals(later, ((TextView) main.findViewById(R.id.activityDailyOrderHistory_textView_lastDate)).getText().toString());
    }

    @Test
    public void savedOrdersAreListedAndTheChosenOneIsSentAnotherDeleted() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addStock("SISE", "SISECAM", 40, 40);
        // Two saved orders for the same stock. Both references are kept: one to check after
        // sending, the other after editing and deleting.
        TradeService.Order parked = trade.park("500600", "SISE", TradeService.BUY, 50, 39.9, "2", "1", false);
        TradeService.Order unwanted = trade.park("500600", "SISE", TradeService.BUY, 10, 39, "2", "1", false);
        Activity main = login(server, new Gateway.Customer("33344455566", "pass9012", "500600", "1", "CAN EREN"));
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        idle(main, 1000);
        clickText(main, "Park Emirler");
        Activity list = follow(main);
        idle(list, 1000);
        RecyclerView rows = list.findViewById(R.id.activityStockSavedOrderList_recyclerView);
        // One row for each saved order.
        assertEquals(2, rows.getChildCount());
        // The first three texts of the first row: side, amount and price. Saved-order prices show
        // three decimals.
        assertEquals(Arrays.asList("A", "50", "39,900"), visibleTexts(rows.getChildAt(0)).subList(0, 3));
        // Choose the order, send the chosen ones, approve.
        tap(rows.getChildAt(0).findViewById(R.id.rowSavedOrder_frameLayout_checkBoxContainer));
        click(list, R.id.activityStockSavedOrderList_textView_send);
        idle(list, 500);
        android.app.Dialog approve = ShadowDialog.getLatestDialog();
        List<String> approveTexts = visibleTexts(approve.getWindow().getDecorView());
        // The total in the approval dialog: 50 × 39.90 = 1995.00, shown as "1.995,00".
        assertTrue(approveTexts.toString(), approveTexts.containsAll(Arrays.asList("Park Emirleri İlet", "1.995,00")));
        tap(approve.findViewById(R.id.dialogOrderApprove_textView_save));
        idle(list, 1500);
        // The saved order became a pending order of the day, and the server's answer is shown.
        TradeService.Order sent = trade.orders("500600").get(2);
        assertEquals(TradeService.PENDING, sent.status);
        assertEquals(50, sent.amount);
        // Once sent, the parked order is no longer in the PARKED state.
        assertNotEquals(TradeService.PARKED, parked.status);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("SISE emriniz " + sent.ref + " referansı ile iletildi."));
        // Dismissed so the dialogs that follow are the ones checked next.
        ShadowDialog.getLatestDialog().dismiss();

        // The other saved order, from its row menu: edit. Saving it unchanged is refused; a new price is saved.
        tap(rows.getChildAt(0).findViewById(R.id.rowSavedOrder_view_options));
        tapInPopup(R.id.layoutDailyOrderDetailEditDelete_linearLayout_edit);
        Activity edit = follow(list);
        idle(edit, 1500);
        // "Güncelle" with nothing changed, which the app refuses with its own message.
        click(edit, R.id.fragmentStockOrder_textView_update);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Herhangi bir değişiklik yapmadınız. Lütfen tekrar kontrol ediniz."));
        ShadowDialog.getLatestDialog().dismiss();
        sendNewPrice(edit, "39,500");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Park emriniz güncellendi."));
        // The server's record took the new price 39.50.
        assertEquals(39.5, unwanted.price, 1e-9);

        // The other saved order, from its row menu: delete.
        tap(rows.getChildAt(0).findViewById(R.id.rowSavedOrder_view_options));
        tapInPopup(R.id.layoutDailyOrderDetailEditDelete_linearLayout_remove);
        idle(list, 1500);
        // Deleting a saved order leaves the server's record in the CANCELLED state.
        assertEquals(TradeService.CANCELLED, unwanted.status);
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("SISE park emriniz silindi."));
    }

    @Test
    public void aPendingOrderIsModifiedFromItsRow() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addStock("EREGL", "EREGLI", 30, 30);
        TradeService.Order pending = OrderBookService.of(server).seed("700800", "EREGL", TradeService.BUY, 200, 29.5, TradeService.PENDING);
        // The order is the main order of a chain whose second leg waits for it.
        TradeService.Order leg = OrderBookService.of(server).seed("700800", "EREGL", TradeService.BUY, 100, 28.5, TradeService.PENDING);
        // Both orders get the main order's reference as their chain id. The second order becomes
        // leg 1 and waits on the main order.
        pending.chainId = leg.chainId = pending.ref;
        leg.chainNo = 1;
        leg.status = TradeService.WAITING;
        Activity main = login(server, new Gateway.Customer("44455566677", "pass3456", "700800", "1", "EDA SU"));
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_orders);
        idle(main, 1500);
        ViewPager tabs = main.findViewById(R.id.fragmentDailyOrder_viewPager);
        // Row 0 is the main order. A tap on the row itself, not its menu, opens the modify screen.
        tap(((RecyclerView) page(tabs, 0).findViewById(R.id.layoutDailyOrder_recyclerView)).getChildAt(0));
        Activity modify = follow(main);
        idle(modify, 1500);
        // A price above the day's ceiling is refused by the server: its message, the order unchanged.
        sendNewPrice(modify, "40,000");
        // Part of the server's refusal text names the day's ceiling; the order's price stays at
        // 29.50.
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("tavan (33,00)"));
        assertEquals(29.5, pending.price, 1e-9);
        ShadowDialog.getLatestDialog().dismiss();

        // Done step by step instead of with sendNewPrice, so the approval dialog can be checked
        // before sending.
        type(modify, R.id.layoutPriceSelectView_editText, "29,000");
        click(modify, R.id.fragmentStockOrder_textView_update);
        // The confirmation shows the new price and total; sending changes the order on the server.
        android.app.Dialog approve = ShadowDialog.getLatestDialog();
        // The new total in the dialog: 200 × 29.00 = 5800.00, shown as "5.800,00".
        assertTrue(visibleTexts(approve.getWindow().getDecorView()).containsAll(Arrays.asList("Yeni Fiyat", "29,00", "5.800,00")));
        tap(approve.findViewById(R.id.dialogOrderApprove_textView_save));
        idle(modify, 1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains(pending.ref + " referanslı emriniz güncellendi."));
        assertEquals(29.0, pending.price, 1e-9);
        // Only the accepted change counts: the refused attempt left the update number at 0, and
        // this one raises it to 1.
        assertEquals(1, pending.updateNo);

        // The chain's waiting leg, the row under its main order, opens the chain-leg screen: its new price.
        tap(((RecyclerView) page(tabs, 0).findViewById(R.id.layoutDailyOrder_recyclerView)).getChildAt(1));
        Activity chainModify = follow(main);
        idle(chainModify, 1500);
        sendNewPrice(chainModify, "28,000");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Zincir emriniz güncellendi."));
        // The chain leg's record took the new price 28.00.
        assertEquals(28.0, leg.price, 1e-9);
    }

    @Test
    public void viopDailyOrdersShowTheActiveAccountsOrdersAndCancelOne() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addContract("F_XU0301226", "XU030", "XU030 ARALIK", 10000, 10000, 0.25, 10, "20261231");
        TradeService.Order pending = trade.placeViop("900100", "F_XU0301226", TradeService.BUY, 2, 9950, "LMT", "1", null);
        TradeService.Order done = trade.placeViop("900100", "F_XU0301226", TradeService.SELL, 1, 10000, "LMT", "1", null);
        // Filling the sell order puts it in the day's trade report, which feeds the second tab.
        trade.fill(done.ref, 1);
        Activity main = login(server, new Gateway.Customer("55566677788", "pass7890", "900100", "1", "DENİZ AK"));
        ViewPager tabs = openViopOrders(main);
        // The VIOP page: the pending order, and the filled one from the day's trade report.
        assertEquals(Arrays.asList("F_XU0301226", "A", "2", "9.950,00"), rowTexts(page(tabs, 0)));
        assertEquals(Arrays.asList("F_XU0301226", "S", "1", "10000"), rowTexts(page(tabs, 1)));

        // Row menu -> cancel: the server cancels the order.
        tap(page(tabs, 0).findViewById(R.id.rowDailyOrders_imageView_options));
        // No approval dialog is tapped here, unlike the stock cancel; the test only waits for the
        // server.
        tapInPopup(R.id.layoutDailyOrderDetailEditDelete_linearLayout_remove);
        idle(main, 1500);
        assertEquals(TradeService.CANCELLED, pending.status);
        // The message only needs to carry the order's reference.
        assertTrue(dialogTexts().toString(), dialogTexts().contains(pending.ref));
    }

    @Test
    public void aPendingViopOrderIsModifiedFromItsRow() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addContract("F_XU0301226", "XU030", "XU030 ARALIK", 10000, 10000, 0.25, 10, "20261231");
        TradeService.Order pending = trade.placeViop("900200", "F_XU0301226", TradeService.BUY, 2, 9950, "LMT", "1", null);
        Activity main = login(server, new Gateway.Customer("55566677799", "pass7891", "900200", "1", "DENİZ AK"));
        ViewPager tabs = openViopOrders(main);
        tap(((RecyclerView) page(tabs, 0).findViewById(R.id.layoutDailyOrder_recyclerView)).getChildAt(0));
        Activity modify = follow(main);
        idle(modify, 1500);
        // The order travels to the modify screen; a new price is confirmed and the server changes the order.
        sendNewPrice(modify, "9.975,00");
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("Emriniz güncellendi."));
        assertEquals(9975.0, pending.price, 1e-9);
        assertEquals(1, pending.updateNo);
    }

    @Test
    public void aViopConditionOrderIsModifiedFromTheAdvancedTab() throws Exception {
        TradeService trade = TradeService.of(server);
        trade.addContract("F_XU0301226", "XU030", "XU030 ARALIK", 10000, 10000, 0.25, 10, "20261231");
        TradeService.Order conditional = trade.placeViop("900300", "F_XU0301226", TradeService.BUY, 1, 10100, "LMT", "1", null);
        // A stop price, a trigger type and the CONDITIONAL status make the order a condition order
        // on the server.
        conditional.stopPrice = 10050;
        conditional.triggerType = "5";
        conditional.status = TradeService.CONDITIONAL;
        Activity main = login(server, new Gateway.Customer("55566677700", "pass7892", "900300", "1", "DENİZ AK"));
        ViewPager tabs = openViopOrders(main);
        // Tab 3 is the advanced tab that lists condition orders.
        tabs.setCurrentItem(3);
        idle(main, 1000);
        // The condition order is a row of the advanced tab; its menu opens the modify screen with it.
        RecyclerView rows = page(tabs, 3).findViewById(R.id.dailyForwardOrderView_recyclerView);
        tap(rows.getChildAt(0).findViewById(R.id.rowDailyForwardOrderInstructionList_imageView_options));
        tapInPopup(R.id.layoutDailyOrderDetailEditDelete_linearLayout_edit);
        Activity modify = follow(main);
        idle(modify, 1500);
        sendNewPrice(modify, "10.125,00");
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("Emriniz güncellendi."));
        assertEquals(10125.0, conditional.price, 1e-9);
        // Only the price changes; the stop price and the CONDITIONAL status stay as they were.
        assertEquals(10050.0, conditional.stopPrice, 1e-9);
        assertEquals(TradeService.CONDITIONAL, conditional.status);
    }

    @Test
    public void orderDefaultsAreStoredAndTheStockOrderFormStartsWithThem() throws Exception {
        // No orders are seeded; this test only needs a logged-in customer.
        Activity main = login(server, new Gateway.Customer("66677788899", "pass2468", "110220", "1", "SELİN TAŞ"));
        // The side menu from the research tab's toolbar, then its settings row.
        click(main, R.id.layoutMainTab_linearLayout_observation);
        TebToolbar toolbar = main.findViewById(R.id.fragmentResearch_tebToolbar);
        tap(toolbar.findViewById(R.id.tebToolbar_imageView_leftIcon));
        Activity menu = follow(main);
        click(menu, R.id.activityMenu_relativeLayout_setting);
        Activity settings = follow(menu);
        idle(settings, 500);
        // The "Alım Satım" tab opens first: a default stock amount of 25.
        type(settings, R.id.fragmentPurchaseSaleSetting_editText_share_default_number, "25");

        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        idle(main, 1000);
        clickText(main, "Hisse Al-Sat");
        Activity order = follow(main);
        idle(order, 1500);
        // The amount's edit text sits inside the form's up-down amount view.
        TextView amount = order.findViewById(R.id.fragmentStockOrder_selectedUpDownView_amount).findViewById(R.id.layoutAmountInput_editText);
        // The new stock order form starts with the stored default amount of 25.
        assertEquals("25", amount.getText().toString());
    }

    /** Taps the clickable view that holds this text. */
    private static void clickText(Activity activity, String text) {
        // The search starts at the window's root view, so the text is looked for across the whole
        // screen.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " on screen", view);
        while (!view.isClickable()) view = (View) view.getParent();
        tap(view);
        // Runs the main looper's queued work, so the click's effects happen before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given text exactly. Subtrees that are not shown are skipped, so hidden copies of the text
     * are never matched.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** On a modify screen: the new price, "Güncelle", then the confirmation's send; waits for the reply. */
    private static void sendNewPrice(Activity modify, String price) throws Exception {
        // The new price is typed over the price field's current text.
        type(modify, R.id.layoutPriceSelectView_editText, price);
        click(modify, R.id.fragmentStockOrder_textView_update);
        // Sends from the approval dialog that "Güncelle" opened, the latest dialog Robolectric
        // tracks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOrderApprove_textView_save));
        idle(modify, 1500);
    }

    /** Daily orders from the drop-down, then the toolbar's switch to the VIOP orders: their tab pager. */
    private static ViewPager openViopOrders(Activity main) throws Exception {
        openOthers(main, R.id.layoutTabsDropdownPopup_linearLayout_orders);
        idle(main, 1000);
        // The right-hand text of the daily orders toolbar switches the page to the VIOP orders.
        tap(main.findViewById(R.id.activityDailyOrders_tebToolbar).findViewById(R.id.tebToolbar_textView_rightText));
        idle(main, 2000);
        // Child 1 of the daily orders switch view is the VIOP page, which holds its own tab pager.
        View viopPage = ((ViewGroup) main.findViewById(R.id.activityDailyOrders_fragmentSwitchView)).getChildAt(1);
        return viopPage.findViewById(R.id.fragmentDailyOrder_viewPager);
    }

    /** The page of the daily orders pager at [index] (pages are laid out side by side). */
    private static View page(ViewPager pager, int index) {
        // A ViewPager's children are not kept in page order, so each page is found by its left
        // edge: page index × pager width. With a width of 1080, page 1 is the child whose left is
        // 1080. Only pages the pager has attached can be found; any other index fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == index * pager.getWidth()) return child;
        }
        throw new AssertionError("no page " + index);
    }

    /** The texts of the first order row on a page. */
    private static List<String> rowTexts(View page) {
        RecyclerView rows = page.findViewById(R.id.layoutDailyOrder_recyclerView);
        // Fails the test if the page has no rows, instead of failing later on a null child.
        assertTrue("rows shown", rows.getChildCount() > 0);
        // Only the first row's texts are returned, so each test's expected order must be the top
        // row.
        return visibleTexts(rows.getChildAt(0));
    }
}
