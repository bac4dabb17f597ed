/*
 * Edit field that caps input at a length read from an integer resource. A text watcher checks each
 * change. When the text grows past the cap, it shows a Snackbar, then either truncates the text or
 * clears it, and moves the cursor to the end. A guard flag limits the setText calls, because
 * setText fires the same watcher again.
 */
package com.nornetor.newadvantagenx.gui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.snackbar.Snackbar
import com.nornetor.herbalife.R

/**
 * Advantage NX Editable field for passwords. Handles maximum length for usage.
 *
 */

open class PasswordEditTextView : AppCompatEditText {

	/**
	 * Read once in init; stays 0 until then.
	 */
	private var maxPasswordCount = 0

	constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
		init()
	}

	fun init() {
		maxPasswordCount = resources.getInteger(R.integer.max_password_count)

		this.addTextChangedListener(object : TextWatcher {
			// Cleared before setText, so the nested onTextChanged cannot start a second
			// replacement; reset when a change leaves the text within the limit.
			private var truncateGuard = true

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(newCharSequence: CharSequence?, start: Int, before: Int, charAddedCount: Int) {
				// If over the maximum password count,
				if (newCharSequence?.length ?: 0 > maxPasswordCount) {

					// complain loudly!.
					val rootView = this@PasswordEditTextView.rootView
					val rootLayout = rootView.findViewById<View>(android.R.id.content) as ViewGroup
					// The message is formatted with the limit itself.
					Snackbar.make(rootLayout, this@PasswordEditTextView.resources.getString(R.string.password_maximum_length, maxPasswordCount), Snackbar.LENGTH_LONG).show()

					if (truncateGuard) {
						truncateGuard = false;
						// Prevent an endless loop of activity
						this@PasswordEditTextView.setText(
							if (charAddedCount > 1) {
								""
							} else {
								// With a limit of 8, typing a ninth character keeps the first 8.
								// Adding more than one character at once, such as pasting 5 onto
								// 6, clears the field instead.
								newCharSequence!!.subSequence(0, maxPasswordCount)
							}
						)
					}
					// setText puts the cursor at the start, so it is moved back to the end of the
					// new text.
					this@PasswordEditTextView.setSelection(this@PasswordEditTextView.text.toString().length)
				} else {
					// Reached by the nested call after a replacement, so the next overflow is
					// handled again.
					truncateGuard = true
				}
			}

			override fun afterTextChanged(s: Editable?) {
			}
		})
	}
}
