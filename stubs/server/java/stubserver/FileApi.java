/*
 * Stands in for the file endpoints of the app's REST backend: the upload (/ancient/upload/file:
 * the whole file as the body, or a multipart form) and the file store that serves uploads back at
 * the URL the upload answered.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Uploads and the files they leave. */
final class FileApi implements Router.Api {

    static final String FILE_BASE = "https://uat.artapp.example/files/";
    /** uploadFileCategory of an avatar: the upload becomes the student's avatarUrl. */
    static final String AVATAR = "2";

    private Store store;

    @Override
    public void register(Router r, Store store) {
        this.store = store;
        r.post("/ancient/upload/file", this::upload).user();
        r.get("/files/{name}", this::download);
    }

    /** Keeps the file and answers its URL. */
    private Reply upload(Call c) {
        byte[] content = c.body();
        String fileName = null;
        String type = c.contentType();
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b >= 0) {
            byte[][] part = firstFilePart(content, type.substring(b + "boundary=".length()).replace("\"", ""));
            if (part != null) {
                fileName = new String(part[0], StandardCharsets.UTF_8);
                content = part[1];
            }
        }
        if (content.length == 0) {
            return Reply.refuse(AccountApi.BAD_REQUEST, "上传文件不能为空");
        }
        String url = FILE_BASE + store.putFile(content, extension(content, fileName));
        if (AVATAR.equals(c.param("uploadFileCategory"))) {
            JsonObject user = c.user();
            user.addProperty("avatarUrl", url);
        }
        return Reply.ok(url);
    }

    private Reply download(Call c) {
        String name = c.pathParam("name");
        byte[] content = store.file(name);
        if (content == null) {
            return Reply.status(404, "404", "文件不存在");
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return Reply.bytes(type, content);
    }

    private static String extension(byte[] content, String fileName) {
        if (fileName != null && fileName.lastIndexOf('.') > 0) {
            return fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        }
        if (content.length > 3 && (content[0] & 0xff) == 0x89 && content[1] == 'P' && content[2] == 'N') {
            return ".png";
        }
        if (content.length > 2 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        return "";
    }

    /** {file name, content} of the first part of a multipart body that carries a file, or null. */
    private static byte[][] firstFilePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                String name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                return new byte[][]{name.getBytes(StandardCharsets.UTF_8), content};
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
