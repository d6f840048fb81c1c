/*
 * Stand-in for the update checker's request listener (obfuscated outside code): the answer's text becomes the
 * dialog's data, or null for no dialog.
 */
package x0;

public interface h_2 {
    void onRequestVersionFailure(String message);

    w0.e_2 onRequestVersionSuccess(w0.b_2 builder, String result);
}
