/*
 * Starts a local TLS server with a fresh self-signed certificate and points the JVM's trust store
 * at it. It then connects through TlsSocketFactory and checks that the handshake succeeds only
 * when HttpNative's pinned issuer and subject match the certificate. The server and the
 * trust-store properties last for the whole class and are removed after it.
 */
package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.unionpay.mpay.net.HttpNative;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.apache.http.params.HttpParams;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A TLS handshake with a local server whose certificate the platform trusts; the pinned check
 * then accepts only the issuer and subject that HttpNative names.
 */
public class TlsSocketFactoryTest {
    /**
     * Issuer and subject of the self-signed certificate, so a matching pin uses this name for
     * both.
     */
    static final String NAME = "CN=localhost,O=GhostScan Test";
    static SSLServerSocket server;

    /**
     * Runs the keytool of the JVM running the tests inside dir, and fails with its output unless
     * it exits 0.
     */
    static void keytool(File dir, String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        assertEquals(new String(process.getInputStream().readAllBytes()), 0, process.waitFor());
    }

    @BeforeClass
    public static void startServer() throws Exception {
        File dir = Files.createTempDirectory("tls").toFile();
        // A 2048-bit RSA key pair valid for two days; its certificate is then exported and
        // imported alone into a separate trust store.
        keytool(dir, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-dname", NAME,
                "-validity", "2", "-storetype", "PKCS12", "-keystore", "server.p12", "-storepass", "secret");
        keytool(dir, "-exportcert", "-alias", "server", "-keystore", "server.p12", "-storepass", "secret", "-file", "server.cer");
        keytool(dir, "-importcert", "-noprompt", "-alias", "server", "-file", "server.cer", "-storetype", "PKCS12",
                "-keystore", "trust.p12", "-storepass", "secret");
        // Points the default trust store at the new certificate, so the client's handshake can
        // verify the server.
        System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream(new File(dir, "server.p12")), "secret".toCharArray());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back later through getLocalPort.
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0);
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                // Each client gets one byte, 42, and the connection stays open until the client
                // sends a byte or closes; the write also drives the server side of the handshake.
                try (Socket client = server.accept()) {
                    client.getOutputStream().write(42);
                    client.getInputStream().read();
                } catch (Exception e) {
                    // a refused handshake closes the connection
                }
            }
        });
        // Daemon, so the blocked accept does not keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Closing the socket also ends the acceptor loop.
        server.close();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    /** Connection parameters that leave every timeout at its default. */
    static final HttpParams DEFAULTS = (HttpParams) Proxy.newProxyInstance(HttpParams.class.getClassLoader(),
            new Class<?>[] {HttpParams.class}, (proxy, method, args) -> args[1]);

    static SSLSocket connect() throws Exception {
        // No existing socket and no local address; DEFAULTS answers each lookup with its second
        // argument, the caller's default.
        SSLSocket socket = (SSLSocket) new TlsSocketFactory().connectSocket(null, "localhost", server.getLocalPort(),
                null, 0, DEFAULTS);
        // Forces the handshake now, so a pin mismatch surfaces here as an SSLException rather than
        // on the first read.
        socket.startHandshake();
        return socket;
    }

    @Test
    public void pinnedIssuerAndSubjectAreAccepted() throws Exception {
        // Reading 42 proves that both the handshake and the data path went through.
        HttpNative.a().setPinned(NAME, NAME);
        try (SSLSocket socket = connect()) {
            assertEquals(42, socket.getInputStream().read());
        }
    }

    @Test
    public void otherSubjectIsRefused() throws Exception {
        // The right issuer with a different subject must make the handshake throw SSLException.
        HttpNative.a().setPinned(NAME, "CN=pay.example,O=Bank");
        try (SSLSocket socket = connect()) {
            fail("handshake accepted");
        } catch (SSLException expected) {
        }
    }
}
