package app.device.ui.info;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    // The dialog's layout is looked up by a hidden name: not found, the dialog is made without it.
    @Test
    public void missingLayoutIsNotInflated() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkBridge dialog = new GameSdkBridge(activity);
        assertNull(dialog.contentPanel);
    }
}
