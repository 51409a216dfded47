/*
 * Reports whether an active network exists and is connected; returns false when
 * ConnectivityManager has no active network.
 */
package com.welvolor.photoblendernew6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Mob {
    public static boolean isOnline(Context context){
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        return nInfo!=null && nInfo.isConnected();
    }
}
