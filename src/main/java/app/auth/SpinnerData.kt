package app.auth

/**
 * One spinner choice: id is the stored key, label the text the spinner shows.
 */
data class SpinnerData(val id: String, val label: String) {
    /**
     * A default ArrayAdapter shows toString(), so the spinner displays the label.
     */
    override fun toString() = label
}
