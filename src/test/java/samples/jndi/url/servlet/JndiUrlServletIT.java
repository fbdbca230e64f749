package samples.jndi.url.servlet;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.util.Scanner;
import org.junit.Test;

/**
 * GETs the servlet from the Jetty that the build starts, bound to the stand-in page.
 */
public class JndiUrlServletIT {
  @Test
  public void showsTheBoundPage() throws Exception {
    String page = new Scanner(new File("stubs/page.txt")).useDelimiter("\\A").next();
    assertEquals("The contents of the web page (http://localhost:8080/stubs/page.txt) follows:\n"
      + page, new Scanner(new URL("http://localhost:8080/").openStream()).useDelimiter("\\A").next());
  }
}
