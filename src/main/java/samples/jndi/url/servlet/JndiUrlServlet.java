package samples.jndi.url.servlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.naming.InitialContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Fetches a URL using JNDI and displays its contents.
 */
public class JndiUrlServlet extends HttpServlet {
  /**
   * Fetch the contents of a URL resource and display them. Errors from
   * JNDI, or an IO problem, are displayed in their place.
   * @param   request   HTTP request
   * @param   response  HTTP response
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    // Obtain the page content
    PrintWriter writer = response.getWriter();
    response.setContentType("text/plain");
    try {
      writer.print(getContents());
    } catch (HTTPResponseException e) {
      System.out.println( "Exception : " + e);
    }
  }

  /**
   * Fetch the page from a remote URL and return as StringBuffer.
   * @return  the page contents, or a message describing the error
   */
  public StringBuffer getContents() throws HTTPResponseException {
    HttpURLConnection con = null;
	  StringBuffer sb  = new StringBuffer("Nothing was found");
	  try {
		  InitialContext            ctx   = new InitialContext();
		  // The name must be bound to a URL; any other type fails the cast and ends in the catch
		  // below.
		  URL                       ref   = (URL)ctx.lookup("java:comp/env/url/SunWeb");
		  con                             = (HttpURLConnection)ref.openConnection();
		  int responseCode                = con.getResponseCode();
		  if ( responseCode != HttpURLConnection.HTTP_OK ) {
			  // The catch below handles this, so callers get "Nothing was found" plus this message
			  // instead of the exception.
			  throw new HTTPResponseException("HTTP response code: " +
        responseCode);
		  }
		  // The default text is replaced only after a 200, so a later read failure appends the
		  // exception text to the lines already read.
		  sb = new StringBuffer();
		  InputStream     is = con.getInputStream();
		  BufferedReader  br = new BufferedReader(new InputStreamReader(is));
		  sb.append("The contents of the web page (");
		  sb.append(ref);
		  sb.append(") follows:\n");
	  	String          line = null;
	  	// readLine drops line terminators, so each line is given a plain newline.
	  	while ((line = br.readLine()) != null) {
		    sb.append(line);
		    sb.append('\n');
	  	}
	  	br.close();

	  } catch (Exception e) {
		  System.out.println( "Exception : " + e);
		  sb.append( "    exception    " ).append( e.toString() );
	  } finally {
		  if ( con != null ) {
			  con.disconnect();
		  }
	  }
	  return sb;
  }
}
