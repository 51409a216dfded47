/*
 * Checks Mob.isOnline against the ConnectivityManager shadow: a connected Wi-Fi network gives
 * true, and no active network gives false.
 */
package com.welvolor.photoblendernew6;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MobTest {
    @Test
    public void isOnlineOnlyWithAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // The arguments are detailed state, network type, subtype, then available and connected,
        // both true, so the network looks fully usable.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(Mob.isOnline(context));
        // Null clears the active network, as with no connection at all.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Mob.isOnline(context));
    }
}
