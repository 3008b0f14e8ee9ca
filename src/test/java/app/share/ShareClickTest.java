/*
 * Checks that clicking ShareButton opens an alert dialog showing the text set with
 * setShareContent.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareClickTest {

    @Test
    public void clickShowsTheShareDialogWithTheContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareButton button = new ShareButton(activity);
        button.setShareContent("score 42");
        // performClick returns true only when a click listener is set, so this also proves the
        // button installs its own.
        assertTrue(button.performClick());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The content shows as the dialog's standard message text.
        assertEquals("score 42", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
