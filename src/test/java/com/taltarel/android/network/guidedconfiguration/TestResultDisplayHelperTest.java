/*
 * Checks the report text that TestResultDisplayHelper builds from a local-file connection test.
 * ExternalStorageManager.TestConnection reads the file and applies a check that some line contains
 * "BEGIN:VCARD". ConvertToDisplayString turns the step results into lines ended by the platform
 * line separator. A readable file gives only OK lines; a missing file adds a hint, failed steps
 * and technical details with the exception message.
 */
package com.taltarel.android.network.guidedconfiguration;

import static org.junit.Assert.*;

import android.os.Environment;
import com.taltarel.android.appstate.AppState;
import com.taltarel.localfilesystem.ExternalStorageManager;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestResultDisplayHelperTest {
    private static final String NL = System.getProperty("line.separator");
    /**
     * Only the first test writes this file; the missing-file test expects it not to exist.
     */
    private final File file = new File(Environment.getExternalStorageDirectory(), "test.vcf");

    @Before
    public void setUp() {
        // Gives the shared AppState the application context before each test.
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
    }

    private String report() {
        // The predicate passed as the content check accepts the download when its lines contain
        // "BEGIN:VCARD".
        return TestResultDisplayHelper.ConvertToDisplayString(new ExternalStorageManager(RuntimeEnvironment.getApplication())
                .TestConnection(file.getAbsolutePath(), lines -> lines.contains("BEGIN:VCARD")));
    }

    @Test
    public void readableFileReportsAllStepsOk() throws Exception {
        Files.write(file.toPath(), "BEGIN:VCARD\nFN:Ann\nEND:VCARD\n".getBytes());
        assertEquals("Connection test:" + NL + "Download data: OK" + NL
                + "Downloaded data contains contacts: OK" + NL, report());
    }

    @Test
    public void missingFileReportsHintAndException() {
        String report = report();
        assertTrue(report, report.startsWith("Errors occurred during the test; technical details follow the results."
                + NL + "At least one step failed."));
        assertTrue(report, report.contains("Download data: failed" + NL + "Downloaded data contains contacts: failed"));
        assertTrue(report, report.contains("Technical details:" + NL + "Download data" + NL));
        assertTrue(report, report.contains("test.vcf (No such file or directory)"));
    }
}
