/*
 * SSLSocketFactory that builds a TLS context on the platform's default trust managers and hands
 * every socket and cipher-suite call to that context's factory, limiting each SSLSocket it returns
 * to TLSv1.2. All methods read delegate, which the constructor sets. getTrustManager exposes the
 * X509 trust manager the context was initialized with, so a caller can pair it with this factory.
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {
   private SSLSocketFactory delegate;
   private X509TrustManager trustManager;

   /**
    * Initializing the factory with a null KeyStore makes it use the default system trust store,
    * and null key managers mean no client certificate is offered. A checked failure such as an
    * unknown algorithm leaves unchecked through sneakyThrow.
    */
   public TlsSocketFactory() {
      try {
         SSLContext context = SSLContext.getInstance("TLS");
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         factory.init((KeyStore)null);
         TrustManager[] mgr = factory.getTrustManagers();
         context.init(null, mgr, null);

         // If several X509TrustManagers are returned, the last one wins; if there are none,
         // getTrustManager returns null.
         for(int i = 0; i < mgr.length; ++i) {
            TrustManager manager = mgr[i];
            if (manager instanceof X509TrustManager) {
               this.trustManager = (X509TrustManager)manager;
            }
         }

         this.delegate = context.getSocketFactory();
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Null and non-SSL sockets pass through untouched; an SSLSocket gets TLSv1.2 as its only
    * enabled protocol, which replaces whatever the delegate had enabled.
    */
   private Socket enableTls12(Socket socket) {
      if (socket != null && socket instanceof SSLSocket) {
         ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.2"});
      }

      return socket;
   }

   public X509TrustManager getTrustManager() {
      return this.trustManager;
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      return this.enableTls12(this.delegate.createSocket(host, port));
   }

   /**
    * Cipher suites are not narrowed; both lists come straight from the delegate.
    */
   @Override
   public String[] getDefaultCipherSuites() {
      return this.delegate.getDefaultCipherSuites();
   }

   @Override
   public String[] getSupportedCipherSuites() {
      return this.delegate.getSupportedCipherSuites();
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      return this.enableTls12(this.delegate.createSocket(host, port, localHost, localPort));
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      return this.enableTls12(this.delegate.createSocket(host, port));
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      return this.enableTls12(this.delegate.createSocket(address, port, localAddress, localPort));
   }

   @Override
   public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
      return this.enableTls12(this.delegate.createSocket(s, host, port, autoClose));
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
      // original throwable propagates unchanged; the return type only lets callers write throw
      // sneakyThrow(t).
      throw (T)thrown;
   }
}
