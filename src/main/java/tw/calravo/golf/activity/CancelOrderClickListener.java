/*
 * Asks the user to confirm cancelling the order shown in GolfOrderInfoActivity: OK starts the
 * cancel request, the cancel button only closes the dialog.
 */
package tw.calravo.golf.activity;

import android.app.AlertDialog;
import android.view.View;

import tw.calravo.golf.StringResourceIds;

class CancelOrderClickListener implements View.OnClickListener {

    /**
     * Package-private so the confirm listener and response handler can reach the order id,
     * progress dialog and DAO through this object.
     */
    final GolfOrderInfoActivity activity;
    
    CancelOrderClickListener(GolfOrderInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("確定取消?");
        builder.setPositiveButton(activity.getResources().getString(StringResourceIds.btn_ok), new CancelOrderConfirmListener(this));
        builder.setNegativeButton(activity.getResources().getString(StringResourceIds.btn_cancel), new CancelOrderNoListener(this));
        builder.create().show();
    }
}
