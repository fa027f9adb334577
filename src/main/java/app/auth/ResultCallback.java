package app.auth;

public interface ResultCallback {
    /**
     * Reports the tapped item along with its position in the list.
     */
    void onResult(Object item, int position);
}
