/*
 * Stand-in for Amazon S3, for tests and the start command: a loopback HTTP server that keeps objects
 * as files under a folder, with path-style URLs (/bucket/key). It answers the calls the app makes
 * through the AWS SDK for Android: ListObjectsV2, GetObject (with Range), HeadObject and PutObject.
 * Authorization is not checked.
 */
package com.melsatra.stubs.s3;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class S3Server {
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

    private final Path root;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    /** Serves a fresh temporary folder. */
    public S3Server() throws IOException {
        this(Files.createTempDirectory("s3stub"));
    }

    public S3Server(Path root) {
        this.root = root;
    }

    /** Starts on 127.0.0.1 with a free port and returns the base URL, e.g. "http://127.0.0.1:40123". */
    public synchronized String start() throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void putObject(String bucket, String key, byte[] bytes) throws IOException {
        Path file = file(bucket, key);
        Files.createDirectories(file.getParent());
        Files.write(file, bytes);
    }

    /** The stored bytes, or null when there is no such object. */
    public byte[] getObject(String bucket, String key) throws IOException {
        Path file = file(bucket, key);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    private Path bucketDir(String bucket) {
        Path dir = root.resolve(bucket).normalize();
        if (!dir.startsWith(root) || dir.equals(root)) {
            throw new IllegalArgumentException("bad bucket: " + bucket);
        }
        return dir;
    }

    private Path file(String bucket, String key) {
        Path bucketDir = bucketDir(bucket);
        Path file = bucketDir.resolve(key).normalize();
        if (!file.startsWith(bucketDir) || file.equals(bucketDir)) {
            throw new IllegalArgumentException("bad bucket or key: " + bucket + "/" + key);
        }
        return file;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String p = path.startsWith("/") ? path.substring(1) : path;
            int slash = p.indexOf('/');
            String bucket = slash < 0 ? p : p.substring(0, slash);
            String key = slash < 0 ? "" : p.substring(slash + 1);
            String method = ex.getRequestMethod();
            ex.getResponseHeaders().set("x-amz-request-id", UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase());
            // A request to the root path gets a 400 error here, whereas S3 answers GET / with a
            // ListBuckets result.
            if (bucket.isEmpty()) {
                error(ex, 400, "InvalidBucketName", "no bucket");
            } else if (key.isEmpty() && "GET".equals(method)) {
                list(ex, bucket, query);
            } else if (key.isEmpty()) {
                // Bucket-level calls other than listing, such as CreateBucket (PUT /bucket), get
                // 405 here; S3 carries them out.
                error(ex, 405, "MethodNotAllowed", method + " on a bucket");
            } else if ("PUT".equals(method)) {
                put(ex, bucket, key);
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                get(ex, bucket, key, "HEAD".equals(method));
            } else {
                // DELETE, POST and other methods on an object get 405 here, so DeleteObject and
                // multipart uploads are not available, unlike S3.
                error(ex, 405, "MethodNotAllowed", method);
            }
        } catch (IllegalArgumentException e) {
            error(ex, 400, "InvalidArgument", e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, "InternalError", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void put(HttpExchange ex, String bucket, String key) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Headers h = ex.getRequestHeaders();
        String encoding = String.valueOf(h.getFirst("Content-Encoding"));
        String sha = String.valueOf(h.getFirst("x-amz-content-sha256"));
        if (encoding.contains("aws-chunked") || sha.startsWith("STREAMING-")) {
            // The per-chunk signatures and any trailing headers are skipped without checks,
            // whereas S3 verifies each chunk signature and rejects a mismatch.
            body = decodeChunks(body);
        }
        // Only the body is stored, so the request's Content-Type and x-amz-meta-* headers are
        // dropped, unlike S3, which keeps them and returns them on GET and HEAD.
        putObject(bucket, key, body);
        ex.getResponseHeaders().set("ETag", etag(body));
        ex.sendResponseHeaders(200, -1);
    }

    /** Decodes "hexSize;chunk-signature=...\r\n data \r\n" chunks up to the zero-size chunk. */
    private static byte[] decodeChunks(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int eol = indexOfCrlf(in, pos);
            if (eol < 0) {
                throw new IllegalArgumentException("bad aws-chunked body");
            }
            String header = new String(in, pos, eol - pos, StandardCharsets.US_ASCII);
            int semi = header.indexOf(';');
            int size = Integer.parseInt((semi < 0 ? header : header.substring(0, semi)).trim(), 16);
            pos = eol + 2;
            if (size == 0) {
                break;
            }
            out.write(in, pos, size);
            pos += size + 2;
        }
        return out.toByteArray();
    }

    private static int indexOfCrlf(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i;
            }
        }
        return -1;
    }

    private void get(HttpExchange ex, String bucket, String key, boolean head) throws IOException {
        Path file = file(bucket, key);
        if (!Files.isRegularFile(file)) {
            if (head) {
                ex.sendResponseHeaders(404, -1);
            } else {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            }
            return;
        }
        byte[] data = Files.readAllBytes(file);
        Headers rh = ex.getResponseHeaders();
        rh.set("ETag", etag(data));
        rh.set("Last-Modified", HTTP_DATE.format(Files.getLastModifiedTime(file).toInstant()));
        // Every object is served as application/octet-stream, whatever Content-Type it was
        // uploaded with, and no x-amz-meta-* headers come back, unlike S3.
        rh.set("Content-Type", "application/octet-stream");
        rh.set("Accept-Ranges", "bytes");
        int start = 0;
        int end = data.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !head) {
            String spec = range.substring(6).trim();
            int dash = spec.indexOf('-');
            String a = spec.substring(0, dash).trim();
            String b = spec.substring(dash + 1).trim();
            // Longs: the SDK asks "bytes=N-" as "bytes=N-<Long.MAX_VALUE - 1>".
            if (a.isEmpty()) {
                start = (int) Math.max(0, data.length - Long.parseLong(b));
            } else {
                start = (int) Math.min(Long.parseLong(a), data.length);
                if (!b.isEmpty()) {
                    end = (int) Math.min(end, Long.parseLong(b));
                }
            }
            if (start >= data.length || start > end) {
                rh.set("Content-Range", "bytes */" + data.length);
                error(ex, 416, "InvalidRange", "The requested range is not satisfiable");
                return;
            }
            status = 206;
            rh.set("Content-Range", "bytes " + start + "-" + end + "/" + data.length);
        }
        int length = end - start + 1;
        if (head) {
            rh.set("Content-Length", String.valueOf(data.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(status, length == 0 ? -1 : length);
        if (length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data, start, length);
            }
        }
    }

    private void list(HttpExchange ex, String bucket, Map<String, String> q) throws IOException {
        // A bucket that holds nothing yet lists as empty.
        Path bucketDir = bucketDir(bucket);
        String prefix = q.getOrDefault("prefix", "");
        String delimiter = q.get("delimiter");
        String startAfter = q.get("start-after");
        String token = q.get("continuation-token");
        // Any max-keys value is taken as it is, whereas S3 returns at most 1000 keys per page even
        // when a larger value is asked for.
        int maxKeys = q.containsKey("max-keys") ? Integer.parseInt(q.get("max-keys")) : 1000;
        boolean urlEncode = "url".equals(q.get("encoding-type"));
        String after = token != null ? new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8) : startAfter;

        TreeSet<String> keys = new TreeSet<>();
        // A bucket folder that does not exist gives an empty listing here, whereas S3 answers 404
        // NoSuchBucket.
        if (Files.isDirectory(bucketDir)) {
            try (Stream<Path> walk = Files.walk(bucketDir)) {
                walk.filter(Files::isRegularFile).forEach(f -> keys.add(bucketDir.relativize(f).toString().replace(File.separatorChar, '/')));
            }
        }
        StringBuilder contents = new StringBuilder();
        StringBuilder prefixes = new StringBuilder();
        String lastReturned = null;
        String lastPrefix = null;
        int count = 0;
        boolean truncated = false;
        for (String key : keys) {
            if (!key.startsWith(prefix) || (after != null && key.compareTo(after) <= 0)) {
                continue;
            }
            String common = null;
            if (delimiter != null && !delimiter.isEmpty()) {
                int d = key.indexOf(delimiter, prefix.length());
                if (d >= 0) {
                    common = key.substring(0, d + delimiter.length());
                }
            }
            if (common != null && common.equals(lastPrefix)) {
                continue;
            }
            if (count >= maxKeys) {
                truncated = true;
                break;
            }
            count++;
            if (common != null) {
                lastPrefix = common;
                lastReturned = common;
                prefixes.append("<CommonPrefixes><Prefix>").append(xml(enc(common, urlEncode))).append("</Prefix></CommonPrefixes>");
            } else {
                lastReturned = key;
                Path f = file(bucket, key);
                contents.append("<Contents><Key>").append(xml(enc(key, urlEncode))).append("</Key>")
                        .append("<LastModified>").append(ISO.format(Files.getLastModifiedTime(f).toInstant())).append("</LastModified>")
                        .append("<ETag>").append(xml(etag(Files.readAllBytes(f)))).append("</ETag>")
                        .append("<Size>").append(Files.size(f)).append("</Size>")
                        .append("<StorageClass>STANDARD</StorageClass></Contents>");
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">")
                .append("<Name>").append(xml(bucket)).append("</Name>")
                .append("<Prefix>").append(xml(enc(prefix, urlEncode))).append("</Prefix>");
        if (startAfter != null) {
            sb.append("<StartAfter>").append(xml(enc(startAfter, urlEncode))).append("</StartAfter>");
        }
        if (token != null) {
            sb.append("<ContinuationToken>").append(xml(token)).append("</ContinuationToken>");
        }
        sb.append("<KeyCount>").append(count).append("</KeyCount>")
                .append("<MaxKeys>").append(maxKeys).append("</MaxKeys>");
        if (delimiter != null) {
            sb.append("<Delimiter>").append(xml(enc(delimiter, urlEncode))).append("</Delimiter>");
        }
        if (urlEncode) {
            sb.append("<EncodingType>url</EncodingType>");
        }
        sb.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated) {
            String next = Base64.getEncoder().encodeToString(lastReturned.getBytes(StandardCharsets.UTF_8));
            sb.append("<NextContinuationToken>").append(xml(next)).append("</NextContinuationToken>");
        }
        sb.append(contents).append(prefixes).append("</ListBucketResult>");
        send(ex, 200, sb.toString());
    }

    private static String enc(String s, boolean urlEncode) throws IOException {
        return urlEncode ? URLEncoder.encode(s, "UTF-8").replace("+", "%20") : s;
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        send(ex, status, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>"
                + xml(message) + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-amz-request-id")
                + "</RequestId></Error>");
    }

    private static void send(HttpExchange ex, int status, String xmlText) throws IOException {
        byte[] bytes = xmlText.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String etag(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            map.put(k, v);
        }
        return map;
    }
}
