/*
 * Tests of the launch flow, which fetches remote ad config and then either shows the splash or
 * goes straight to the main screen. Each test seeds the server with a JSON response keyed by the
 * package key or by the app id. It then launches and waits until the launcher finishes or the
 * splash container becomes visible. Finally it checks the static AdConfig and AdActivity state and
 * the next started intent. The static state carries over between launches, which the AdDelay test
 * relies on.
 */
package com.privivik.three.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.privivik.three.board.activity.LauncherActivity;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.base.App;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public class LauncherTest extends BoardTest {

    /** Launches with the stored app id: "1" asks by the package key, another id asks by itself. */
    private LauncherActivity launch(String appId) throws InterruptedException {
        AdConfig.setAdAppId(appId);
        AdConfig.setSplashCodeId("887421");
        AdConfig.adDisable = false;
        LauncherActivity launcher = start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        View container = launcher.findViewById(R.id.splash_container);
        // The flow ends either by finishing straight to main or by showing the splash, so the wait
        // covers both outcomes.
        waitFor(() -> launcher.isFinishing() || container.getVisibility() == View.VISIBLE);
        return launcher;
    }

    @Test
    public void launchWithAdsShowsTheSplashWhoseSkipOpensMain() throws Exception {
        LauncherActivity launcher = launch("1");
        assertEquals("887421", AdConfig.getSplashCodeId());
        assertEquals("946521", AdConfig.getVideoCodeId());
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        // AdDelay is in milliseconds: 60 * 1000 is one minute.
        assertEquals(60 * 1000, AdActivity.AdDelay);
        View skip = findText(launcher.findViewById(R.id.splash_container), "跳过");
        assertNotNull(skip);
        assertFalse(launcher.isFinishing());
        click(skip);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void closeAdOpensMainWithoutSplash() throws Exception {
        // closeAd 1 disables ads, so the launcher skips the splash and opens main directly.
        server.put("com.manhua.jisxue.jischen", "{\"closeAd\":1,\"vacation\":2,\"obj\":{\"huawei\":\"887421\"}}");
        LauncherActivity launcher = launch("1");
        assertTrue(AdConfig.adDisable);
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
    }

    @Test
    public void channelEntryWithStatusZeroTurnsAdsOffByAppId() throws Exception {
        // A status of "0" in the obj entry turns ads off even though closeAd is 0. Vacation 2 is
        // expected to read as VACATION_WORKING, and the splash code id set by launch is left at
        // 887421.
        server.put("5001121", "{\"closeAd\":0,\"vacation\":2,\"obj\":{\"status\":\"0\",\"huawei\":\"1.9\"}}");
        launch("5001121");
        assertTrue(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_WORKING, AdConfig.vacation);
        assertEquals("887421", AdConfig.getSplashCodeId());
    }

    @Test
    public void adModeOverridesStatusAndAdDelayIsInMinutes() throws Exception {
        // adMode "2" keeps ads on despite status "0", and vacation 0 reads as holiday. adDelay "5"
        // is minutes: 5 * 60 * 1000 = 300000 ms.
        server.put("5001121", "{\"closeAd\":0,\"vacation\":0,\"obj\":{\"status\":\"0\",\"huawei\":\"1.0\",\"adMode\":\"2\",\"adDelay\":\"5\"}}");
        launch("5001121");
        assertFalse(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);

        // A non-numeric adDelay leaves the previous 300000 ms in place, while vacation 1 still
        // updates the mode to off work.
        server.put("5001121", "{\"closeAd\":0,\"vacation\":1,\"obj\":{\"adDelay\":\"soon\"}}");
        launch("5001121");
        assertEquals(AdConfig.VACATION_OFF_WORK, AdConfig.vacation);
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);
    }

    @Test
    public void unknownKeyDecidesByCloseAdAlone() throws Exception {
        // A response with no obj entry leaves closeAd as the only input that decides.
        server.put("5001121", "{\"code\":500,\"closeAd\":1}");
        launch("5001121");
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void serverDownTriesThreeTimesThenOpensMain() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the OS pick a free port. Each request is counted and answered with status
        // 500 and no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        App.serverUrl = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        try {
            AdConfig.setSplashCodeId("");
            AdConfig.setAdAppId("1");
            LauncherActivity launcher = start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
            waitFor(launcher::isFinishing);
            // The launcher is expected to try exactly three times before giving up and opening
            // main.
            assertEquals(3, requests.get());
            assertEquals(MainActivity.class.getName(), next(launcher).getComponent().getClassName());
        } finally {
            failing.stop(0);
        }
    }
}
