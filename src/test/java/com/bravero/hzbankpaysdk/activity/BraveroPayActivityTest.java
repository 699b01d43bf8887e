/*
 * Drives the web pay activity against a base URL that can't be reached and checks what it loads
 * into its WebView. The activity is started with an order JSON and a package extra. The test then
 * polls the last loaded URL, idling the main looper and sleeping, because the result page appears
 * only after the failed request finishes off the main thread. The base URL is a static field, so
 * tearDown restores it for later tests.
 */
package com.bravero.hzbankpaysdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravero.hzbankpaysdk.config.PayConfig;
import com.bravero.hzbankpaysdk.payment.PaymentSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import valvanex.com.water_industry.StandInTestRunner;

/**
 * The web pay screen when the bank can't be reached: it shows the result page, still answers the
 * page's order request, and its title bar's right button reaches the page.
 */
@RunWith(StandInTestRunner.class)
public class BraveroPayActivityTest {
    /**
     * Captured when the test instance is built, before the test overwrites the static value, so
     * tearDown can put it back.
     */
    private final String baseUrl = PayConfig.baseUrl;

    @After
    public void tearDown() {
        PayConfig.baseUrl = baseUrl;
    }

    @Test
    public void unreachableBankStillAnswersOrderInfoAndRightButton() throws Exception {
        PayConfig.baseUrl = "https://unknown-bank.example/hzbank/";
        PaymentSdk.application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BraveroPayActivity.class)
                .putExtra("json", "{\"orderNo\":\"DN1\",\"amount\":\"1.00\"}").putExtra("package", "p");
        BraveroPayActivity bank = Robolectric.buildActivity(BraveroPayActivity.class, intent).setup().get();
        // Up to 500 rounds of 20 ms, about ten seconds; the loop stops early once any URL has been
        // loaded.
        for (int i = 0; i < 500 && shadowOf(bank.webView).getLastLoadedUrl() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shadowOf(bank.webView).getLastLoadedUrl().startsWith(PayConfig.baseUrl + PayConfig.payResultPath));

        bank.getOrderInfo("onOrder");
        shadowOf(Looper.getMainLooper()).idle();
        // With no order data from the bank, the JavaScript function the page named is called with
        // null.
        assertEquals("javascript:onOrder(null)", shadowOf(bank.webView).getLastLoadedUrl());

        // The title bar config sets a right button; its colour is left empty.
        bank.initTitleBar("{\"title\":\"支付\",\"leftButtonContent\":\"@back\",\"rightButtonContent\":\"@menu\",\"color\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();
        bank.rightButtonFrame.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A click on the right button is forwarded to the page as a JavaScript header trigger
        // event.
        assertEquals("javascript:Header.trigger('button:right:click')", shadowOf(bank.webView).getLastLoadedUrl());
    }
}
