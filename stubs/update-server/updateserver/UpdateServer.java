// Stand-in for the task-template update server behind https://updates.example/monitor/pull, which
// can't be had here. It serves GET /monitor/pull over HTTPS with the JSON file it is given (a
// "monitors" array of id, day, taskEn, taskTh, updated_at), read again for every request and
// encrypted as the app's CryptLib decrypts it: Base64 of a random 16-byte IV followed by the
// AES-CBC (PKCS5) cipher text, under the SHA-256 of the key string.
// Start: java stubs/update-server/updateserver/UpdateServer.java JSON-FILE KEY [PORT]
// (port 443 by default; TLS key target/update-server/keystore.p12, made by the build).
package updateserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    static String encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] cipherText = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[16 + cipherText.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(cipherText, 0, out, 16, cipherText.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static HttpsServer start(Path json, String key, int port, Path keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStore.toFile())) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/monitor/pull", exchange -> {
            try {
                byte[] body = encrypt(Files.readString(json), key).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } catch (Exception e) {
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        start(Path.of(args[0]), args[1], port, Path.of("target/update-server/keystore.p12"));
        System.out.println("Update server on https://127.0.0.1:" + port + "/monitor/pull");
    }
}
