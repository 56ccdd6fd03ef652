/*
 * Robolectric tests that place stock and VIOP orders through the real screens against a
 * StandInServer. The server is seeded once with the GARAN stock, its market symbol, a
 * depth-licence label and the F_XU0301226 contract. Each test signs in a fresh customer through
 * loginAs, opens an order form from the trade menu and picks the symbol with pickSymbol. It then
 * fills fields with typeIn and sends and approves with approve. The result is checked twice: in
 * the dialogs found by waitForDialog, and in the orders and triggers TradeService reports for that
 * customer. waitFor and waitForDialog advance the looper clock in 200 ms steps for up to 20 s of
 * real time, which lets server replies arrive.
 */
package com.mirovel.android.tebyatirim;

import static com.mirovel.android.tebyatirim.StartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.common.date.FDate;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.BuySellType;
import com.mirovel.android.tebyatirim.model.order.TebStockOrderType;
import com.mirovel.android.tebyatirim.model.order.TebStockValidityType;
import com.mirovel.android.tebyatirim.modules.order.StockProfitLossOrderActivity;
import com.mirovel.android.tebyatirim.modules.order.dailyorders.TebStockDailyOrder;
import com.mirovel.android.tebyatirim.modules.tradesymbolsearch.TradeSymbolSearchActivity;

import stubs.Gateway;
import stubs.MarketService;
import stubs.SearchService;
import stubs.StandInServer;
import stubs.TradeService;

/** New stock and VIOP orders, chain orders, take-profit / stop-loss orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderEntryTest {

    /** A customer of its own for each test (the gateway hands out one SMS code per user). */
    private static int customers;
    /**
     * Set by loginAs; tests read its customerNo to fetch only this test's orders and triggers from
     * the server.
     */
    private Gateway.Customer customer;

    private static StandInServer server;
    /**
     * The server's trade side, used both to seed instruments and to read back what the app sent.
     */
    private static TradeService trade;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
        // Wraps the same server, so seeding here is what the app sees once logged in.
        trade = TradeService.of(server);
        // GARAN's first price, 100.5, is the "100,50" the stop-loss screen waits for.
        trade.addStock("GARAN", "Garanti Bankası", 100.5, 98.0);
        // Registers GARAN with the market side too, so the symbol picker and market data can find
        // it.
        MarketService.of(server).addSymbol("GARAN", "Garanti Bankası", "1", 100.5, 98.0);
        // The depth panel shows this label when the customer has no depth licence.
        SearchService.of(server).label("depth_license_warning", "Derinlik için lisans satın alınız.");
        // The contract's price of 10_000 is shown as "10.000,00" on the VIOP forms, and is the
        // price the two-contract order is stored with.
        trade.addContract("F_XU0301226", "XU030", "XU030 Aralık", 10_000, 9_950, 0.25, 10, "20261231");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Trade menu -> "Hisse Al-Sat" -> pick the stock -> amount and price -> send -> approve. */
    @Test
    public void newStockOrderIsSentAndKeptAsPending() throws Exception {
        // openOrderScreen logs in a new customer, so this test's orders are the only ones that
        // customer has.
        Activity order = openOrderScreen("Hisse Al-Sat");
        pickSymbol(order, "GARAN");
        // The form shows the server's order-screen detail (its board) once it has loaded.
        waitFor(order, "Yıldız Pazar");
        View form = order.findViewById(R.id.fragmentStockOrder_stateLayout);
        typeIn(form, R.id.fragmentStockOrder_selectedUpDownView_amount, R.id.layoutAmountInput_editText, "10");
        // The price list opens at the last price; the keyboard button lets the user type one.
        tap(form.findViewById(R.id.fragmentStockOrder_priceSelectView).findViewById(R.id.layoutPriceSelectView_imageView_keyboardToggle));
        // Prices are typed with a Turkish decimal comma: "99,5" is stored as 99.5.
        typeIn(form, R.id.fragmentStockOrder_priceSelectView, R.id.layoutPriceSelectView_editText, "99,5");
        click(order, R.id.fragmentStockOrder_textView_send);
        // The approval dialog is found by the symbol it shows, and its save button sends the
        // order.
        approve("GARAN");
        waitForDialog("Emriniz iletildi.");

        // Index 0 is the only order this fresh customer has.
        TradeService.Order placed = trade.orders(customer.customerNo).get(0);
        assertEquals(TradeService.PENDING, placed.status);
        assertEquals("GARAN", placed.code);
        assertEquals(TradeService.BUY, placed.side);
        assertEquals(10, placed.amount);
        // Prices are doubles, so they are compared within 1e-9.
        assertEquals(99.5, placed.price, 1e-9);
    }

    /**
     * The order form's checks: the depth panel needs a licence; the form wants an amount; the server refuses a price off the step and a buy
     * over the limit. No chain from a market order.
     */
    @Test
    public void stockOrderChecksOfTheFormAndTheServerAreShown() throws Exception {
        Activity order = openOrderScreen("Hisse Al-Sat");
        pickSymbol(order, "GARAN");
        waitFor(order, "Yıldız Pazar");
        View form = order.findViewById(R.id.fragmentStockOrder_stateLayout);
        // The depth panel: without a depth licence it shows the portal's licence text.
        click(order, R.id.fragmentStockOrder_linearLayout_depthExpand);
        waitFor(order, "Derinlik için lisans satın alınız.");
        click(order, R.id.fragmentStockOrder_textView_send);
        // Sending with no amount is stopped by the form itself; dismissing the dialog means later
        // waits cannot match this stale one.
        waitForDialog("Lütfen adet giriniz.").dismiss();

        typeIn(form, R.id.fragmentStockOrder_selectedUpDownView_amount, R.id.layoutAmountInput_editText, "10");
        tap(form.findViewById(R.id.fragmentStockOrder_priceSelectView).findViewById(R.id.layoutPriceSelectView_imageView_keyboardToggle));
        // 99,53 is not a multiple of the 0,05 price step, so the server refuses the order after
        // approval.
        typeIn(form, R.id.fragmentStockOrder_priceSelectView, R.id.layoutPriceSelectView_editText, "99,53");
        click(order, R.id.fragmentStockOrder_textView_send);
        approve("GARAN");
        waitForDialog("Fiyat, fiyat adımına (0,05) uygun değil.").dismiss();

        typeIn(form, R.id.fragmentStockOrder_priceSelectView, R.id.layoutPriceSelectView_editText, "99,5");
        // 2000 shares at 99,5 come to 199,000, which the server refuses as over the trade limit.
        typeIn(form, R.id.fragmentStockOrder_selectedUpDownView_amount, R.id.layoutAmountInput_editText, "2000");
        click(order, R.id.fragmentStockOrder_textView_send);
        approve("GARAN");
        waitForDialog("İşlem limitiniz yetersiz.").dismiss();
        // Neither refused order was stored for the customer.
        assertTrue(trade.orders(customer.customerNo).isEmpty());

        // A chain starts only from a limit, daily order.
        tap(form.findViewById(R.id.fragmentStockOrder_selectedLeftRightView_orderType).findViewById(R.id.layout_selectedLeftRightView_imageViewRight));
        click(order, R.id.fragmentStockOrder_textView_chain);
        waitForDialog("Zincir emir yalnızca Limit fiyatlı ve Günlük emirlerle verilebilir.");
        // The refusal dialog is all that happens: no chain screen is started.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /**
     * Trade menu -> "VIOP Al-Sat" -> pick the contract -> quantity and price -> send -> approve
     * (a quantity over the free collateral is refused first).
     */
    @Test
    public void newViopOrderIsSentAndKeptAsPending() throws Exception {
        Activity order = openOrderScreen("VIOP Al-Sat");
        pickSymbol(order, "F_XU0301226");
        // The contract's price shows once its data has loaded.
        waitFor(order, "10.000,00");
        // The form shows the account's usable collateral and margin call (message BB).
        waitFor(order, "Kullanılabilir Teminat: 50000.00\nTeminat Tamamlama: 0.00");
        // The root view lets typeIn reach the form's fields from anywhere in the window.
        View form = order.findViewById(R.id.fragmentViopOrder_textView_send).getRootView();
        // Ten contracts need more collateral than the account has: the server refuses them.
        typeIn(form, R.id.fragmentViopOrder_selectedUpDownView_quantity, R.id.layout_selectedUpDownView_editText, "10");
        click(order, R.id.fragmentViopOrder_textView_send);
        // The dialog is kept to check, after the refusal, that its save button can still be used.
        Dialog approval = approve("F_XU0301226");
        waitForDialog("Teminatınız yetersiz.").dismiss();
        assertTrue(trade.orders(customer.customerNo).isEmpty());
        // The refused approval can be sent again.
        assertTrue(approval.findViewById(R.id.dialogOrderApprove_textView_save).isEnabled());

        // Two contracts fit in the collateral, so this order is accepted.
        typeIn(form, R.id.fragmentViopOrder_selectedUpDownView_quantity, R.id.layout_selectedUpDownView_editText, "2");
        click(order, R.id.fragmentViopOrder_textView_send);
        approve("F_XU0301226");
        waitForDialog("Emriniz iletildi.");

        // The last order in the list is taken, so any stored earlier attempt cannot be picked up
        // by mistake.
        TradeService.Order placed = trade.orders(customer.customerNo).get(trade.orders(customer.customerNo).size() - 1);
        assertTrue(placed.viop);
        assertEquals(TradeService.PENDING, placed.status);
        assertEquals(2, placed.amount);
        assertEquals(10_000, placed.price, 1e-9);
        // The collateral the order holds is no longer free.
        assertEquals(30_000, trade.availableCollateral(customer.customerNo), 1e-9);
    }

    /** The VIOP condition sub-form: "Şartlı Emir" -> trigger price -> send; the order waits for its condition. */
    @Test
    public void viopConditionOrderWaitsForItsTriggerPrice() throws Exception {
        Activity order = openOrderScreen("VIOP Al-Sat");
        pickSymbol(order, "F_XU0301226");
        waitFor(order, "10.000,00");
        View form = order.findViewById(R.id.fragmentViopOrder_textView_send).getRootView();
        typeIn(form, R.id.fragmentViopOrder_selectedUpDownView_quantity, R.id.layout_selectedUpDownView_editText, "1");
        // Opens the condition sub-form, which adds a trigger price to the order.
        click(order, R.id.fragmentViopOrder_textView_condition);
        // A buy waits for the price to rise to the trigger.
        waitFor(order, "Büyük Eşit");
        // 10100 sits above the contract's 10,000 price, so the order does not trigger at once.
        typeIn(form, R.id.layoutConditionOrderView_selectedUpDownView_price, R.id.layout_selectedUpDownView_editText, "10100");
        click(order, R.id.fragmentViopOrder_textView_send);
        approve("F_XU0301226");
        waitForDialog("Emriniz iletildi.");

        TradeService.Order placed = trade.orders(customer.customerNo).get(0);
        // A conditional order is stored with its trigger in stopPrice, not as pending.
        assertEquals(TradeService.CONDITIONAL, placed.status);
        assertEquals(10_100, placed.stopPrice, 1e-9);
        // The trigger type is compared as the server stores it.
        assertEquals("5", placed.triggerType);
    }

    /** The stock form's "Zincir" -> add a row (the opposite side) -> edit its price -> approve -> send. */
    @Test
    public void stockChainOrderIsSentWithItsSecondLegWaiting() throws Exception {
        Activity order = openOrderScreen("Hisse Al-Sat");
        pickSymbol(order, "GARAN");
        waitFor(order, "Yıldız Pazar");
        View form = order.findViewById(R.id.fragmentStockOrder_stateLayout);
        typeIn(form, R.id.fragmentStockOrder_selectedUpDownView_amount, R.id.layoutAmountInput_editText, "10");
        tap(form.findViewById(R.id.fragmentStockOrder_priceSelectView).findViewById(R.id.layoutPriceSelectView_imageView_keyboardToggle));
        typeIn(form, R.id.fragmentStockOrder_priceSelectView, R.id.layoutPriceSelectView_editText, "99,5");
        // A chain needs a limit daily order, which the form is by default, so this opens the chain
        // screen.
        click(order, R.id.fragmentStockOrder_textView_chain);
        Activity chain = follow(order);
        idle(chain, 300);
        // Adds a second row; the idle lets the list show it before it is read.
        tap(chain.findViewById(R.id.rowChainOrderAdd_linearLayout_container));
        idle(chain, 300);
        RecyclerView rows = chain.findViewById(R.id.activityChainOrder_recyclerView);
        // Position 0 is the form's own order and position 1 the added leg, matching the row texts
        // checked below.
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowChainOrderOrder_linearLayout_container));
        // The edit screen is captured and started by hand, so its result can be handed back with
        // returnResult.
        Intent editIntent = awaitNextActivity(chain);
        Activity edit = start(editIntent);
        waitFor(edit, "GARAN - Garanti Bankası");
        // The second leg sells the same amount higher up.
        View editForm = edit.findViewById(R.id.fragmentStockOrder_stateLayout);
        tap(editForm.findViewById(R.id.fragmentStockOrder_priceSelectView).findViewById(R.id.layoutPriceSelectView_imageView_keyboardToggle));
        typeIn(editForm, R.id.fragmentStockOrder_priceSelectView, R.id.layoutPriceSelectView_editText, "101");
        click(edit, R.id.fragmentStockOrder_textView_send);
        // Send on the edit screen finishes it with a result instead of sending an order.
        assertTrue(edit.isFinishing());
        // Hands the edited leg back to the chain screen, which redraws its rows.
        returnResult(chain, editIntent, edit);
        // Each row shows code, amount, price and type; the second leg now carries the typed price
        // 101,00.
        assertEquals(List.of("GARAN", "10", "99,50", "Limit", "GARAN", "10", "101,00", "Limit"),
            visibleTexts(rows));
        click(chain, R.id.activityChainOrder_textView_approve);
        Dialog approve = approve("GARAN");
        // The approval dialog lists both legs.
        assertEquals(2, ((RecyclerView) approve.findViewById(R.id.dialogOrderApprove_recyclerView)).getAdapter().getItemCount());
        waitForDialog("Zincir emriniz iletildi.");

        TradeService.Order main = trade.orders(customer.customerNo).get(0);
        // The server links the legs by the first order's ref; the first entry is the main order
        // and the second the leg.
        List<TradeService.Order> legs = trade.chain(main.ref);
        assertEquals(2, legs.size());
        assertEquals(TradeService.PENDING, main.status);
        assertEquals(99.5, main.price, 1e-9);
        TradeService.Order second = legs.get(1);
        // The second leg waits for the first to fill before it is sent.
        assertEquals(TradeService.WAITING, second.status);
        assertEquals(TradeService.SELL, second.side);
        assertEquals(10, second.amount);
        assertEquals(101, second.price, 1e-9);
    }

    /** The VIOP form's "Zincir Emir" -> add a row -> edit it (VIOP chain edit) -> approve -> both legs sent. */
    @Test
    public void viopChainOrderSendsItsLegsLinked() throws Exception {
        Activity order = openOrderScreen("VIOP Al-Sat");
        pickSymbol(order, "F_XU0301226");
        waitFor(order, "10.000,00");
        View form = order.findViewById(R.id.fragmentViopOrder_textView_send).getRootView();
        typeIn(form, R.id.fragmentViopOrder_selectedUpDownView_quantity, R.id.layout_selectedUpDownView_editText, "1");
        click(order, R.id.fragmentViopOrder_textView_chain);
        Activity chain = follow(order);
        idle(chain, 300);
        tap(chain.findViewById(R.id.rowChainOrderAdd_linearLayout_container));
        idle(chain, 300);
        RecyclerView rows = chain.findViewById(R.id.activityChainOrder_recyclerView);
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rowChainOrderOrder_linearLayout_container));
        Intent editIntent = awaitNextActivity(chain);
        Activity edit = start(editIntent);
        waitFor(edit, "10.000,00");
        // The VIOP chain edit uses its own screen and price view ids rather than the stock form's.
        View price = edit.findViewById(R.id.activityEditViopChainOrder_priceSelectView);
        tap(price.findViewById(R.id.layoutPriceSelectView_imageView_keyboardToggle));
        // The same id is passed twice because findViewById on a view also matches the view itself,
        // so the edit text is found either way.
        typeIn(price, R.id.layoutPriceSelectView_editText, R.id.layoutPriceSelectView_editText, "10050");
        click(edit, R.id.activityEditViopChainOrder_textView_ok);
        assertTrue(edit.isFinishing());
        returnResult(chain, editIntent, edit);
        // The edited leg's price shows in the chain rows as "10.050,00".
        assertTrue(visibleTexts(rows).contains("10.050,00"));
        click(chain, R.id.activityChainOrder_textView_approve);
        approve("F_XU0301226");
        waitForDialog("Emriniz iletildi.");

        TradeService.Order main = trade.orders(customer.customerNo).get(0);
        List<TradeService.Order> legs = trade.chain(main.ref);
        assertEquals(2, legs.size());
        assertEquals(TradeService.PENDING, main.status);
        assertEquals(TradeService.WAITING, legs.get(1).status);
        assertEquals(TradeService.SELL, legs.get(1).side);
        assertEquals(10_050, legs.get(1).price, 1e-9);
    }

    /**
     * A pending stock order's "Zarar Durdur / Kar Al" (the daily orders' row menu starts the
     * screen with the order) -> stop loss on, trigger and order price -> send -> approve.
     */
    @Test
    public void stopLossInstructionOfAPendingOrderIsKept() throws Exception {
        Activity main = loginAs();
        // The pending order is placed straight on the server, so the stop-loss screen has a real
        // order ref to refer to.
        TradeService.Order pending = trade.placeStock(customer.customerNo, "GARAN", TradeService.BUY, 10, 99.5, "2", "1", null, false);
        Symbol garan = Symbol.create("GARAN", "GARAN", "Garanti Bankası", 2, "1", "E", "GARAN", "");
        // Built by hand to stand for the daily orders' row; the ref is parsed into the id fields,
        // so it must be numeric or parseInt throws.
        TebStockDailyOrder daily = new TebStockDailyOrder("GARAN", BuySellType.BUY, TebStockOrderType.Companion.getLimit(),
            TebStockValidityType.Companion.getGUN(), pending.price, pending.amount, FDate.today(), "Bekleyen",
            Integer.parseInt(pending.ref), 0, Integer.parseInt(pending.ref), Integer.parseInt(pending.ref), garan,
            1, 0, true, null, new java.util.HashMap<>(), -1);
        // The screen is started from the intent the daily orders' row menu would build, with this
        // order and side.
        Activity screen = start(StockProfitLossOrderActivity.IntentLauncher.createIntent(main, null, daily, BuySellType.BUY));
        // The screen shows GARAN's seeded price once its data has loaded.
        waitFor(screen, "100,50");
        View form = screen.findViewById(R.id.activityStockProfitLossOrder_profitLossOrderView);
        // Neither stop loss nor take profit chosen: nothing is sent.
        click(screen, R.id.activityStockProfitLossOrder_textView_send);
        // The screen refuses to send before stop loss or take profit is chosen; dismissing the
        // dialog keeps the later waits from matching it.
        waitForDialog("Lütfen Seçim Yapınız.").dismiss();
        click(screen, R.id.layoutProfitLossOrderView_checkBox_loss);
        // The loss trigger is typed before the order price below it; both are stored with the
        // instruction.
        typeIn(form, R.id.layoutProfitLossOrderView_selectedUpDownView_lossTriggerPrice, R.id.layout_selectedUpDownView_editText, "95");
        typeIn(form, R.id.layoutProfitLossOrderView_selectedUpDownView_lossOrderPrice, R.id.layout_selectedUpDownView_editText, "94,9");
        click(screen, R.id.activityStockProfitLossOrder_textView_send);
        approve("GARAN");
        waitForDialog("Talimatınız kaydedildi.");

        // The instruction is stored as a trigger, apart from the orders list.
        TradeService.Trigger stopLoss = trade.triggers(customer.customerNo).get(0);
        assertEquals("GARAN", stopLoss.code);
        assertEquals(10, stopLoss.amount);
        assertEquals(95, stopLoss.triggerPrice, 1e-9);
        assertEquals(94.9, stopLoss.price, 1e-9);
        // A buy's stop loss fires when the price falls to the trigger.
        assertEquals("2", stopLoss.direction);
    }

    private Activity loginAs() throws Exception {
        // Counting up first gives each login a customer the gateway has not seen, with an SMS code
        // of its own.
        customers++;
        customer = new Gateway.Customer("1234567890" + customers, "pass1234", "10020" + customers, "1", "AYŞE YILMAZ");
        return login(server, customer);
    }

    /** Logs in, opens the trade menu tab and taps [title] in its grid; returns the order screen. */
    private Activity openOrderScreen(String title) throws Exception {
        Activity main = loginAs();
        // The portfolio tab button shows the trade menu grid.
        click(main, R.id.layoutMainTab_linearLayout_portfolio);
        RecyclerView grid = main.findViewById(R.id.fragmentTradeMenu_recyclerView);
        View item = null;
        // The loop scrolls one position at a time, since RecyclerView lays out only the rows in
        // view; it stops at the first match or after the last position.
        for (int i = 0; item == null && i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle(main, 100);
            item = findText(grid, title);
        }
        // If no row had the title, item is still null here and the tap fails.
        clickUp(item);
        return follow(main);
    }

    /** Opens the trade symbol picker from the order screen, taps [code] and hands the pick back. */
    private static void pickSymbol(Activity order, String code) throws Exception {
        // The symbol row on the order form opens the trade symbol picker.
        click(order, R.id.activityNewOder_linearLayout_symbol);
        Intent searchIntent = awaitNextActivity(order);
        assertEquals(TradeSymbolSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = start(searchIntent);
        waitFor(search, code);
        // The code text itself is not clickable, so clickUp taps its nearest clickable ancestor.
        clickUp(findText(search.getWindow().getDecorView(), code));
        // Picking finishes the search screen, so it has a result to hand back.
        assertTrue(search.isFinishing());
        // Delivers the picked symbol to the order screen as the result of the search intent.
        returnResult(order, searchIntent, search);
    }

    /** Types into the field [fieldId] of the compound view [viewId]. */
    private static void typeIn(View root, int viewId, int fieldId, String text) {
        // Finds the compound view first, then the field inside it, since several compound views
        // reuse the same field id.
        TextView field = root.findViewById(viewId).findViewById(fieldId);
        field.setText(text);
        // Idling the main looper lets the form handle the new text before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String texts(Dialog dialog) {
        // Joins the dialog's visible texts with "|" so one contains call can search them all.
        return String.join("|", visibleTexts(dialog.getWindow().getDecorView()));
    }

    /** Taps "send" on the order approval dialog once it shows [text]; returns the dialog. */
    private static Dialog approve(String text) throws InterruptedException {
        Dialog dialog = waitForDialog(text);
        tap(dialog.findViewById(R.id.dialogOrderApprove_textView_save));
        return dialog;
    }

    /** Runs the looper until the latest dialog shows [text]. */
    private static Dialog waitForDialog(String text) throws InterruptedException {
        // A 20 s real-time deadline bounds the wait; each round advances the looper's clock by 200
        // ms and then sleeps 50 ms so server replies can arrive.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and only while it is showing, so a dismissed
            // dialog never matches.
            if (dialog != null && dialog.isShowing() && texts(dialog).contains(text)) return dialog;
            Thread.sleep(50);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The failure names the text sought and, if a dialog exists, what it showed instead.
        throw new AssertionError("no dialog with: " + text + (dialog == null ? "" : " in " + texts(dialog)));
    }

    /** Runs the looper (and its clock) until [text] shows, or fails after 20 s. */
    private static void waitFor(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // findText ignores hidden views, so text on a page that is not shown does not count.
            if (findText(activity.getWindow().getDecorView(), text) != null) return;
            Thread.sleep(50);
        }
        // Prints the whole view tree before failing, to show what the screen held.
        dump(activity.getWindow().getDecorView(), "");
        throw new AssertionError("not shown: " + text + " in " + visibleTexts(activity.getWindow().getDecorView()));
    }

    private static void clickUp(View view) {
        while (view != null && !view.isClickable()) view = (View) view.getParent();
        tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Prints one line per view, with its class, id name, visibility and text, indented two spaces
     * per level.
     */
    static void dump(View v, String indent) {
        String id = "";
        // Views without an id (ids of 0 or less) are skipped, and an id missing from the resources
        // leaves the name empty.
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " shown=" + v.isShown()
            + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    private static View findText(View view, String text) {
        // A view that is not shown hides its whole subtree, so none of its children can match.
        if (!view.isShown()) return null;
        // The whole text must equal the target exactly; a partial match is not found.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Searches depth first and returns the first match in child order.
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
