/*
 * Confirm-button handler for the exit dialog: it dismisses the dialog, notifies
 * AppUtils.exitListener when one is set, then posts the status dialog.
 */
package game.sdk.data;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {

	final ExitDialogRunnable owner;

	ExitDialogConfirmListener(ExitDialogRunnable owner) {

		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int whichButton) {

		dialog.dismiss();

		if(AppUtils.exitListener!=null)
          AppUtils.exitListener.confirmExit();
		AppUtils.postStatusDialog();
	}
}
