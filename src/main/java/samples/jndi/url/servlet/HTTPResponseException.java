/*
 * Checked exception, with an optional message, signalling an HTTP response code other than OK.
 */
package samples.jndi.url.servlet;

public class HTTPResponseException extends Exception {
  public HTTPResponseException() {
    super();
  }

  public HTTPResponseException(String message) {
    super(message);
  }
}
