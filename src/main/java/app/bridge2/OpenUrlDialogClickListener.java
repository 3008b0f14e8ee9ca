/*
 * Click listener that stores an activity, a message and a URL when built, then forwards them
 * unchanged to owner.openUrl whenever any button of the dialog is clicked.
 */
package app.bridge2;

import android.app.Activity;
import android.content.DialogInterface;

class OpenUrlDialogClickListener implements DialogInterface.OnClickListener {
  final String message;
  final Activity activity;
  final String url;
  final AppUpdateDialog owner;

  OpenUrlDialogClickListener(
      AppUpdateDialog owner, Activity activity, String message, String url) {
    this.owner = owner;
    this.activity = activity;
    this.message = message;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    this.owner.openUrl(this.activity, this.message, this.url);
  }
}
