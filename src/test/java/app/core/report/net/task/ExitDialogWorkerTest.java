/*
 * Runs ExitDialogWorker directly with hand-built WorkerParameters and checks that it returns
 * success. Over a started GameActivity, it must then show a dialog whose text view holds
 * R.string.b4l and which stays open on back press. The main looper is idled before the dialog is
 * looked up.
 */
package app.core.report.net.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.yh.xxpsd.mig.GameActivity;
import com.yh.xxpsd.mig.R;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogWorkerTest {
    @Test
    public void workShowsTheExitDialogOverTheGame() {
        // The game screen is set up first so there is an activity for the dialog to appear over.
        Robolectric.buildActivity(GameActivity.class).setup();
        // No input data, no tags, run attempt 0 and a single-thread background executor; the
        // trailing services are left null.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ExitDialogWorker worker = new ExitDialogWorker(RuntimeEnvironment.getApplication(), parameters);

        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        // Runs the tasks queued on the main thread so the dialog is showing before it is looked
        // up.
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.b4l),
                ((TextView) dialog.findViewById(R.id.dne)).getText().toString());
        // Back press must not dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
