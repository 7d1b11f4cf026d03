/*
 * Makes TLS sockets for Apache HttpClient. It builds one lazily created SSLContext whose only
 * trust manager is PinnedTrustManager, and it uses that context for new sockets and for layering
 * TLS over existing ones.
 */
package app.pay;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory
    implements LayeredSocketFactory, SocketFactory
{
    /**
     * Stays null until the first socket is requested.
     */
    private SSLContext sslContext;

    public TlsSocketFactory()
    {
        sslContext = null;
    }

    private static SSLContext createTlsContext()
        throws IOException
    {
        SSLContext context;
        try
        {
            // No key managers are passed, so no client certificate is presented; a null
            // SecureRandom selects the default one.
            context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] {
                new PinnedTrustManager()
            }, null);
        }
        catch(Exception exception)
        {
            // Any setup failure, including a missing default trust manager, is rethrown as an
            // IOException that keeps only the message.
            throw new IOException(exception.getMessage());
        }
        return context;
    }

    private SSLContext getSslContext()
        throws IOException
    {
        // The context is built once and reused by later calls.
        if(sslContext == null)
            sslContext = createTlsContext();
        return sslContext;
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort, HttpParams params)
        throws IOException
    {
        // Both timeouts come from the HttpParams; a value of 0 means wait without a limit.
        int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
        // A socket passed in must already be an SSLSocket, or the cast throws ClassCastException.
        SSLSocket sslsocket = (SSLSocket)(socket != null ? socket : createSocket());
        if(localAddress != null || localPort > 0)
        {
            // A negative port becomes 0, which lets the system pick a free port, e.g. localAddress
            // set with localPort -1 binds to port 0.
            int bindPort = localPort >= 0 ? localPort : 0;
            InetSocketAddress bindAddress = new InetSocketAddress(localAddress, bindPort);
            sslsocket.bind(bindAddress);
        }
        // The connect timeout limits only connection setup; the read timeout is set afterward on
        // the connected socket.
        sslsocket.connect(remoteAddress, connectionTimeout);
        sslsocket.setSoTimeout(soTimeout);
        return sslsocket;
    }

    @Override
    public Socket createSocket()
        throws IOException
    {
        return getSslContext().getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
        throws IOException
    {
        // Layers TLS over an already connected socket. autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Every instance counts as equal, so HttpClient scheme registration treats all instances
        // as the same factory.
        return obj != null && obj.getClass().equals(TlsSocketFactory.class);
    }

    @Override
    public int hashCode()
    {
        // Matches equals, since every instance returns the class's hash.
        return TlsSocketFactory.class.hashCode();
    }

    @Override
    public boolean isSecure(Socket socket)
    {
        // Reports true for any socket, even one this factory did not make.
        return true;
    }
}
