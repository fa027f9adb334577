/*
 * Single-method callback that is handed one integer index.
 */
package app.auth;

public interface IndexCallback {
    void onIndexSelected(int index);
}
