/*
 * Reads or writes one UTF-8 text file, named by the caller, in the app's cache directory. Failures
 * are logged under the caller's tag instead of being thrown.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Reads and writes the app's text files (station lists and replies) in its cache folder
public final class Preconditions2 {
    public static String readFile(Context context, String fileName, String tag) {
        try {
            File file = new File(context.getCacheDir(), fileName);
            // Gives null both for a missing file and for a read error, so callers cannot tell the
            // two apart.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Throwable e) {
            Logger4.error(tag, "readFile " + fileName, e);
            return null;
        }
    }

    public static boolean writeFile(Context context, String fileName, String text, String tag) {
        try {
            // Files.write with no options creates the file or truncates an existing one, so the
            // whole text replaces the old content.
            Files.write(new File(context.getCacheDir(), fileName).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            Logger4.error(tag, "writeFile " + fileName, e);
            return false;
        }
    }
}
