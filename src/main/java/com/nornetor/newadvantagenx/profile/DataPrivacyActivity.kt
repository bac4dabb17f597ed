/*
 * Shows a data-privacy consent screen that renders an HTML string resource into a text view and
 * makes its links tappable. Each URLSpan is replaced by a span that opens its quote-stripped URL
 * with an ACTION_VIEW intent. Agreeing sets the profile's PIN requirement, stores the privacy flag
 * for that profile id and finishes. Back and the exit button call finishAffinity, which closes the
 * whole task.
 */
package com.nornetor.newadvantagenx.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.nornetor.herbalife.R
import com.nornetor.newadvantagenx.NxBaseActivity
import ui.binding.DataPrivacyBinding

class DataPrivacyActivity : NxBaseActivity() {
    private lateinit var binding: DataPrivacyBinding


    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DataPrivacyActivity::class.java))
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so this screen and every activity below it in the
        // task are finished, not just this one.
        finishAffinity()
    }

    private class UrlClickableSpan(private val span: URLSpan, private val activity: DataPrivacyActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // An href written with literal quote characters still parses as the bare address.
            val url = span.url.replace("\"", "")
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    // Swaps the URLSpan for a span that opens its URL, stripped of quotes, in a viewer
    private fun replaceUrlSpan(sb: SpannableStringBuilder, span: URLSpan) {
        val start = sb.getSpanStart(span)
        val end = sb.getSpanEnd(span)
        val flags = sb.getSpanFlags(span)
        // Uses the old span's start, end and flags, so the new span covers exactly the same link
        // text.
        sb.setSpan(UrlClickableSpan(span, this), start, end, flags)
        sb.removeSpan(span)
    }

    private fun applyHtmlText(view: TextView, text: String) {
        val styledText = when {
            // The two-argument fromHtml needs API 24, so Marshmallow and older use the
            // single-argument form.
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> Html.fromHtml(text)
            else -> Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        }
        val sb = SpannableStringBuilder(styledText)
        // The spans are read into an array first, so replacing them inside the loop cannot disturb
        // the iteration.
        val urlSpans = sb.getSpans(0, styledText.length, URLSpan::class.java)

        for (span in urlSpans) {
            replaceUrlSpan(sb, span)
        }

        view.text = sb
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun acceptPrivacy() {
        val profile = authModel.profile
        // Changes the profile object held by authModel directly, and the flag is then stored under
        // that profile's id.
        profile.pinCodeRequired = true
        authModel.storeDataPrivacyFlag(profile.profileId, true)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setTitle(R.string.data_privacy_title)

        binding.agreeButton.setOnClickListener {
            acceptPrivacy()
        }
        binding.exitAppButton.setOnClickListener {
            onBackPressed()
        }

        val htmloutput = getString(R.string.data_privacy_text)
        applyHtmlText(binding.dataPrivacyText, htmloutput)
    }

    override fun checkPrivacyConsent() {}

}
