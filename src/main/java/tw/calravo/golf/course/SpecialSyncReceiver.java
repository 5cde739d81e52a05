/*
 * Reruns the special-course query when a sync broadcast arrives: the action_sync_course action
 * restarts the fragment's loader 0, and other actions are ignored.
 */
package tw.calravo.golf.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SpecialSyncReceiver extends BroadcastReceiver {

   final GolfSpecialFragment fragment;

   SpecialSyncReceiver(GolfSpecialFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onReceive(Context context, Intent intent) {
      if ("action_sync_course".equals(intent.getAction())) {
         fragment.getLoaderManager().restartLoader(0, null, fragment);
      }
   }
   
   
}
