// Stub backend: image upload (data URL) and serving of //uploads/ and /uploads/ files.
package stubserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

final class FileRoutes {
    private final Store st;
    private int seq;

    FileRoutes(StubServer s) {
        this.st = s.store;
        s.route("POST", "/menuitems/upload/dataURL", this::upload);
        s.route("GET", "/uploads/{name}", this::file);
    }

    /** A runtime upload, else a seed file; null for unknown or unsafe names. */
    static Path find(Store st, String name) {
        if (name == null || !name.matches("[\\w.-]+") || name.startsWith(".")) return null;
        for (Path dir : new Path[]{st.uploads, st.seedUploads}) {
            Path p = dir.resolve(name);
            if (Files.isRegularFile(p)) return p;
        }
        return null;
    }

    /** §6.6: "data:image/jpeg;base64,..." (form) or bare Base64 with line breaks (JSON); answers {result: file name}. */
    private Object upload(StubServer.Req r) throws IOException {
        String data = r.p("dataURL", "");
        String ext = ".jpg";
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            if (data.substring(0, comma).contains("png")) ext = ".png";
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length < 8) return Store.obj("error", true, "message", "Invalid image data.");
        if ((bytes[0] & 0xff) == 0x89 && bytes[1] == 'P') ext = ".png";
        else if ((bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8) ext = ".jpg";
        String name = "upload_" + System.currentTimeMillis() + "_" + (++seq) + ext;
        Files.write(st.uploads.resolve(name), bytes);
        return Store.obj("error", false, "result", name);
    }

    private Object file(StubServer.Req r) throws IOException {
        Path p = find(st, r.vars.get("name"));
        if (p == null) return null;
        String n = p.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp" : "image/jpeg";
        return new StubServer.Raw(Files.readAllBytes(p), type);
    }
}
