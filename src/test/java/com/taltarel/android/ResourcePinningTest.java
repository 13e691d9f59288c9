/*
 * Walks the main source tree and finds each R.type.name reference in files whose class is on the
 * test classpath. For each reference it reads the id from the app's R class by reflection and asks
 * the Robolectric resources for that id's type and entry name. A mismatch means the id stored in R
 * belongs to another resource than the one the code names. The final check keeps the test from
 * passing when no reference was found at all.
 */
package com.taltarel.android;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The committed R class is the app's R: every resource a built class of the app names must be
 * compiled under that same id.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinningTest {

    /**
     * The lookbehind rejects R preceded by a dot or a word character, so android.R.id.tabhost and
     * names merely ending in R do not match. Group 1 is the type and group 2 the name.
     */
    private static final Pattern REFERENCE = Pattern.compile("(?<![\\w.])R\\.(\\w+)\\.(\\w+)");

    @Test
    public void everyResourceTheBuiltCodeUsesResolvesToItsOwnName() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        Path sources = Paths.get("src/main/java");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        int checked = 0;
        for (Path file : files) {
            // Maps the path relative to src/main/java to a class name, for example
            // com/taltarel/android/X.java to com.taltarel.android.X. This assumes '/' as the path
            // separator.
            String className = sources.relativize(file).toString().replace(".java", "").replace('/', '.');
            if (!isBuilt(className)) {
                continue;
            }
            Matcher matcher = REFERENCE.matcher(read(file));
            while (matcher.find()) {
                String type = matcher.group(1);
                String name = matcher.group(2);
                // If R has no such field, getField throws and the test fails on that reference.
                int id = Class.forName("com.taltarel.android.R$" + type).getField(name).getInt(null);
                assertEquals(file + ": R." + type + "." + name, type + "/" + name,
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
                checked++;
            }
        }
        assertEquals(true, checked > 0);
    }

    /**
     * Loads the class without initializing it. A source file whose class is not on the classpath,
     * and the R class itself, are skipped.
     */
    private static boolean isBuilt(String className) {
        try {
            Class.forName(className, false, ResourcePinningTest.class.getClassLoader());
            return !className.equals("com.taltarel.android.R");
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), "UTF-8");
    }
}
