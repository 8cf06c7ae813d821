/*
 * Reads a whole asset file into a String through the Context that App keeps, so App.onCreate must
 * have run first. Bytes are collected in 1 KB chunks and decoded once at the end, so a UTF-8
 * character split across two chunks still decodes correctly.
 */
package tai.mengzhu.circle.database;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import tai.mengzhu.circle.App;

public class AssetReader {

    /**
     * The whole text of a UTF-8 file under assets, e.g. "a1/a1.txt".
     */
    public static String read(String path) {
        try (InputStream is = App.getContext().getAssets().open(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                text.write(buffer, 0, len);
            }
            return text.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // An unreadable or missing path comes back unchecked, so callers need no throws
            // clause.
            throw new UncheckedIOException(e);
        }
    }
}
