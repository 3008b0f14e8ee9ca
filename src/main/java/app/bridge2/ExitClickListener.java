/*
 * Button handler for an AppUpdateDialog that ends the process with System.exit(0) when finishApp
 * is set; without it, a click does nothing here.
 */
package app.bridge2;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
  final boolean finishApp;
  final AppUpdateDialog owner;

  ExitClickListener(AppUpdateDialog owner, boolean finishApp) {
    this.owner = owner;
    this.finishApp = finishApp;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    if (this.finishApp) {
      System.exit(0);
    }
  }
}
