/*
 * Loads each listed rule file into a UTF-8 string, keeping list order. Each path is tried as an
 * asset first and, only if that open fails, as a file under the app's files directory. A path
 * found in neither throws the file's IOException, and the whole call fails with no partial list.
 */
package app.analytics.core.manager.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads rule files: an asset of that path, else a file of that path in the app's files folder. */
public final class RuleFileReader {
    private RuleFileReader() {
    }

    public static List<String> resolveRules(Context context, List<String> paths) throws IOException {
        List<String> rules = new ArrayList<>();
        for (String path : paths) {
            InputStream in;
            try {
                in = context.getAssets().open(path);
            } catch (IOException notAnAsset) {
                in = new FileInputStream(new File(context.getFilesDir(), path));
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies 4 KB at a time until read reports end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                rules.add(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                // The stream is closed even when a read throws, though the exception still ends
                // the whole call.
                in.close();
            }
        }
        return rules;
    }
}
