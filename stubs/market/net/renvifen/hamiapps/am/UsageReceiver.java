// Stand-in of the AppsMarket's app-launch usage receiver: it takes the broadcast and keeps nothing.
package net.renvifen.hamiapps.am;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UsageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
