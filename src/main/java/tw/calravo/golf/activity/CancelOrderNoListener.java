package tw.calravo.golf.activity;

import android.content.DialogInterface;

class CancelOrderNoListener implements DialogInterface.OnClickListener {
    
    private final CancelOrderClickListener handler;

    CancelOrderNoListener(CancelOrderClickListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
