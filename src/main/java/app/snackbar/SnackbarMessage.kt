package app.snackbar

/**
 * A snackbar for the login screen to show: its text, its duration (a Snackbar.LENGTH_* value) and,
 * when positive, the number of lines the text may take.
 */
data class SnackbarMessage(val message: String, val period: Int, val maxLines: Int = 0)
