/*
 * Reacts to cancellation of an AppUpdateDialog. With finishApp set it ends the whole process
 * through System.exit(0); otherwise it sets the owner's cancelled flag.
 */
package app.bridge2;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
  final boolean finishApp;
  final AppUpdateDialog owner;

  ExitCancelListener(AppUpdateDialog owner, boolean finishApp) {
    this.owner = owner;
    this.finishApp = finishApp;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    if (this.finishApp) {
      System.exit(0);
    } else {
      this.owner.cancelled = true;
    }
  }
}
