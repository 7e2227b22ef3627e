// Stand-in for the app's server (the vendor's REST server): a request the server refuses.
package server;

/**
 * A refusal of the server: its error code (sent as the envelope's "code") and message.
 */
final class Refusal extends Exception {
    final String code;

    Refusal(String code, String message) {
        super(message);
        this.code = code;
    }
}
