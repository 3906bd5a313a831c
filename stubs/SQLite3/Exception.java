package SQLite3;

/** Stand-in for the encrypting SQLite wrapper's error (see Database). */
public class Exception extends java.lang.Exception {
    public Exception(String message) {
        super(message);
    }
}
