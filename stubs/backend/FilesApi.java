/*
 * Part of the backend stand-in (see BackendServer): stored files. The image endpoint the app builds
 * its picture URLs with (apis/web/common/image?fileName=), and the object storage (OSS) bucket that
 * OssService uploads to and whose objects the app shows (PUT and GET /{objectKey}).
 */
package backend;

import java.math.BigInteger;
import java.security.MessageDigest;

final class FilesApi extends Api {

    static void register(BackendServer b) {
        Store s = b.store;
        b.route("GET", "/apis/web/common/image", r -> image(s.files.get(r.query.get("fileName"))));
        b.route("PUT", "/(.+)", r -> {
            s.files.put(r.path(1), r.rawBody);
            String etag = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.rawBody)));
            return new Request.Raw("text/plain", new byte[0]).header("ETag", "\"" + etag + "\"")
                    .header("x-oss-request-id", Long.toHexString(System.nanoTime()));
        });
        b.route("GET", "/(.+\\.(?:jpg|jpeg|png))", r -> image(s.files.get(r.path(1))));
    }

    static Request.Raw image(byte[] data) {
        boolean png = data != null && data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        return new Request.Raw(png ? "image/png" : "image/jpeg", data);
    }
}
