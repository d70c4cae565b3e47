/*
 * Stub server paths for the video part's viewers: the documents they download (PDF books and
 * office files), each read from stubs/server/data/ and served under the path video.json gives it.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

public class VideoRoutes {

    static void register(StubServer s) {
        for (JsonElement e : s.array("video", "files")) {
            JsonObject file = e.getAsJsonObject();
            String name = file.get("File").getAsString();
            s.route(file.get("Path").getAsString(), r -> StubServer.raw(200,
                    name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream",
                    Files.readAllBytes(new File(StubServer.DATA_DIR, name).toPath())));
        }
    }
}
