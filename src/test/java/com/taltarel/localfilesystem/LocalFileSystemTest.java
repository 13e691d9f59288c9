/*
 * Tests, under Robolectric with external storage marked mounted, how files are listed and paths
 * are prepared in external storage, and how a vCard is read from a file path or from intent text.
 * Before each test, setUp gives AppState the application context. The write helper creates files
 * under the storage root. assertCardRead checks both the text-line and byte-line forms of a
 * three-line card.
 */
package com.taltarel.localfilesystem;

import static org.junit.Assert.*;

import android.os.Environment;
import com.calnetro.byteparser.ByteUtils;
import com.taltarel.android.appstate.AppState;
import com.taltarel.android.appstate.OpenContextFileData;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalFileSystemTest {
    /**
     * All test files are created under this folder, and listed paths are compared relative to it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        AppState.getInstance().getRunningState().setApplicationContext(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private File write(String path, String content) throws Exception {
        File file = new File(root, path);
        // Creates missing parent folders such as cards/sub/deeper; the result is ignored, so an
        // existing folder does no harm.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /**
     * The expected parser output: one string per card line, with no line endings.
     */
    private static List<String> card(String fn) {
        return Arrays.asList("BEGIN:VCARD", "FN:" + fn, "END:VCARD");
    }

    private static void assertCardRead(String fn) {
        assertEquals(card(fn), LocalFileParserHelper.GetLocalvCardToParse());
        // The binary form holds one byte list per card line, so entry 1 is the FN line, such as
        // the bytes of "FN:File".
        List<List<Byte>> binary = LocalFileParserHelper.GetLocalvCardToParseBinary();
        assertEquals(3, binary.size());
        assertEquals(ByteUtils.from(("FN:" + fn).getBytes()), binary.get(1));
    }

    @Test
    public void listsVcfFilesOfFolderAndDirectSubFolder() throws Exception {
        // These files sit at depths zero to two, plus a non-vcf file; the expected set leaves out
        // b.txt (wrong extension) and deeper/d.vcf (two levels down).
        write("cards/a.vcf", "x");
        write("cards/b.txt", "x");
        write("cards/sub/c.vcf", "x");
        write("cards/sub/deeper/d.vcf", "x");
        Set<String> names = new TreeSet<>();
        for (FileComplex file : new ExternalStorageManager(RuntimeEnvironment.getApplication())
                .getDirectoryFileNamesAsFileComplex("/cards", new String[] {".vcf"})) {
            // Strips the storage root prefix, so "<root>/cards/a.vcf" becomes "/cards/a.vcf"; the
            // TreeSet makes the comparison ignore order.
            names.add(file.getCompletePathWithFilename().substring(root.getAbsolutePath().length()));
            assertTrue(file.get_doesFileExist());
        }
        assertEquals(new TreeSet<>(Arrays.asList("/cards/a.vcf", "/cards/sub/c.vcf")), names);
    }

    @Test
    public void pathOutsideTheStorageIsMadeRelativeToIt() throws Exception {
        String path = new ExternalStorageManager(RuntimeEnvironment.getApplication()).prepareFullPathForStorageManager("/outside/dir/y.vcf");
        // Resolving the returned path against the storage root and canonicalizing it must give
        // back the original absolute path outside the storage.
        assertEquals("/outside/dir/y.vcf", new File(root, path).getCanonicalPath());
    }

    @Test
    public void readsCardFromFilePathContext() throws Exception {
        // The file uses CRLF line endings, while the intent-text test joins lines with "\n", so
        // both kinds of line ending are covered.
        File file = write("open.vcf", String.join("\r\n", card("File")));
        AppState.getInstance().getOpenContextFileData().setfileContextMenuPath(file.getAbsolutePath());
        assertCardRead("File");
    }

    @Test
    public void readsCardFromIntentText() {
        // AppState is a singleton, so the values set here and by the file-path test are shared
        // across tests in the same run.
        OpenContextFileData data = AppState.getInstance().getOpenContextFileData();
        data.setcontextMenuAllDataInIntent(null);
        data.setcontextMenuAllDataInIntent(String.join("\n", card("Text")));
        assertCardRead("Text");
    }
}
