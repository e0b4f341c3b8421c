/*
 * Shows a license consent dialog that cannot be cancelled. Its agree and disagree buttons report a
 * boolean to an optional listener and then close the dialog. Two text links open the user and
 * privacy policy pages in WebActivity, passing a URL and a title as intent extras. In onCreate,
 * the license text's link spans are replaced with ones drawn without an underline.
 */
package com.briverex.itime.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.briverex.itime.R
import com.briverex.itime.activity.WebActivity
import com.briverex.itime.databinding.DialogAgreeLicenseBinding

class AgreeLicenseDialog(context: Context, val listener: AgreeListener?) :
    Dialog(context) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = DialogAgreeLicenseBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)
    // Back presses and outside taps are disabled, so the dialog closes only through agree or
    // disagree, and each of those reports a result first.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    binding.txtViewLicense.makeLinksNoUnderline()
    binding.btnAgree.setOnClickListener { onAgreeClicked(it) }
    binding.btnDisagree.setOnClickListener { onDisagreeClicked(it) }
    binding.tvUserPolicy.setOnClickListener { openUserPolicy(it) }
    binding.tvPrivacy.setOnClickListener { openPrivacyPolicy(it) }
  }

  private fun onAgreeClicked(v: View?) {
    // With no listener set, the dialog still dismisses but no result is delivered.
    listener?.onAgreeResult(true)
    this.dismiss()
  }

  private fun onDisagreeClicked(v: View?) {
    listener?.onAgreeResult(false)
    this.dismiss()
  }

  private fun openUserPolicy(v: View?) {
    // The dialog stays open under WebActivity, so leaving the policy page returns the user to the
    // unanswered consent.
    val ints = Intent(context, WebActivity::class.java)
    ints.putExtra(
      WebActivity.launcher.urlKey,
      context.getString(R.string.url_agreement)
    )
    ints.putExtra(
      WebActivity.launcher.titleKey,
      context.getString(R.string.user_policy)
    )
    context.startActivity(ints)
  }

  private fun openPrivacyPolicy(v: View?) {
    val ints = Intent(context, WebActivity::class.java)
    ints.putExtra(
      WebActivity.launcher.urlKey,
      context.getString(R.string.url_privacy)
    )
    ints.putExtra(
      WebActivity.launcher.titleKey,
      context.getString(R.string.privacy)
    )
    context.startActivity(ints)
  }

  // Replaces every URLSpan in the text with one that draws without an underline.
  private fun TextView.makeLinksNoUnderline() {
    val spanned = SpannableString(text)
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach {
      // Start and end must be read before removeSpan, because a removed span no longer reports a
      // position in the text.
      val start = spanned.getSpanStart(it)
      val end = spanned.getSpanEnd(it)
      spanned.removeSpan(it)
      spanned.setSpan(
        URLSpanNoUnderline(it.url),
        start,
        end,
        0
      )
    }
    // The copy holds the new spans, so it must be assigned back to the view or the change has no
    // visible effect.
    this.text = spanned
  }

  private inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
      super.updateDrawState(ds)
      // This is set after the super call, which turns underlining on, so that the link keeps its
      // colour but loses the underline.
      ds.isUnderlineText = false
    }
  }

  interface AgreeListener {
    fun onAgreeResult(result: Boolean)
  }
}
