/*
 * A test that serves as its own JNDI initial context factory: the system property set below makes
 * naming lookups create this class, whose proxy Context answers every call with the URL held in
 * the static field. The test starts a loopback HTTP server with no handlers, so it answers 404,
 * and then checks the servlet's text.
 */
package samples.jndi.url.servlet;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Hashtable;
import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;
import org.junit.Test;

/**
 * Binds the JNDI name to a URL that answers 404, through this class as the initial context factory.
 */
public class JndiUrlServletTest implements InitialContextFactory {
  /**
   * The proxy reads this static field, so it must be set before the servlet is called.
   */
  private static URL bound;

  public Context getInitialContext(Hashtable<?, ?> environment) {
    return (Context) Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] {Context.class}, (proxy, method, args) -> bound);
  }

  @Test
  public void non200AnswerFollowsTheDefaultText() throws Exception {
    // Port 0 lets the system choose a free port, which is read back below.
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.start();
    InetSocketAddress address = server.getAddress();
    bound = new URL("http", address.getHostString(), address.getPort(), "/");
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, getClass().getName());
    try {
      assertEquals("Nothing was found    exception    "
        + "samples.jndi.url.servlet.HTTPResponseException: HTTP response code: 404",
        new JndiUrlServlet().getContents().toString());
    } finally {
      // A delay of 0 stops the server at once, even when the assertion fails.
      server.stop(0);
    }
  }
}
