package app.auth;

public interface ResultCallback {
    /**
     * Reports a result along with an integer type tag.
     */
    void onResult(Object result, int type);
}
