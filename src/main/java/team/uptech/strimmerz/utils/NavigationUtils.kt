/*
 * Starts screens, web pages, mail and share intents on behalf of several screens. Most intents go
 * through startOr, which adds FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start
 * them, and which runs the caller's fallback when no app handles the intent. Image shares take two
 * steps. shareApp loads the picture with Glide and hands the result to ShareAppImageListener.
 * saveBitmapToCache and the share methods that take a content Uri serve for writing such an image
 * and sending it.
 */
package team.uptech.strimmerz.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.user.model.ShareToType
import team.uptech.strimmerz.presentation.screens.home.HomeActivity
import team.uptech.strimmerz.presentation.screens.splash.SplashActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewActivity
import team.uptech.strimmerz.presentation.screens.web.WebViewFragment

/**
 * Screen changes and share intents that several screens start the same way.
 */
object NavigationUtils {

    /**
     * Pinning an intent to one of these packages makes a missing app raise
     * ActivityNotFoundException, which lets startOr run the fallback.
     */
    private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    private const val MESSENGER_PACKAGE = "com.facebook.orca"
    private const val TWITTER_PACKAGE = "com.twitter.android"

    /**
     * Starts over from the splash screen, dropping every screen of the current task.
     */
    fun goToSplash(context: Context) {
        // NEW_TASK together with CLEAR_TASK finishes every activity under the new one, so back
        // cannot return to a screen from before.
        context.startActivity(Intent(context, SplashActivity::class.java).clearTask())
    }

    fun goToHome(context: Context) {
        context.startActivity(Intent(context, HomeActivity::class.java).clearTask())
    }

    fun goToTerms(context: Context) = openWebPage(context, context.getString(R.string.terms_link))

    fun goToPrivacy(context: Context) = openWebPage(context, context.getString(R.string.privacy_link))

    fun goToRules(context: Context) = openWebPage(context, context.getString(R.string.rules_link))

    /**
     * Opens a mail app addressed to the help desk; noAppAction runs when no app can send mail.
     */
    fun goToHelp(context: Context, subject: String, body: String, noAppAction: () -> Unit) {
        // ACTION_SENDTO with a mailto link matches only mail apps; the subject and body fill in
        // the draft.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.help_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        startOr(context, intent, noAppAction)
    }

    /**
     * Loads the share image, caches it and shares it with the text to the chosen target
     * (ShareAppImageListener).
     */
    fun shareApp(text: String, subject: String, imageUrl: String, shareToType: ShareToType, context: Context) {
        // submit() loads with no view target, so the bitmap reaches only the listener, which has
        // to do the sharing itself.
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .listener(ShareAppImageListener(context, shareToType, text, subject, imageUrl))
            .submit()
    }

    /**
     * Writes the bitmap to cache/images/share.png, where the FileProvider serves it.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap?) {
        // A failed load gives null; then nothing is written and any earlier share.png stays.
        if (bitmap == null) return
        // mkdirs creates the folder on first use and does nothing after that; the fixed file name
        // means each share overwrites the previous image.
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        FileOutputStream(File(dir, "share.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun createShareIntentWithImage(text: String, subject: String, uri: Uri, context: Context) {
        val intent = imageShareIntent(text, uri).putExtra(Intent.EXTRA_SUBJECT, subject)
        // The chooser intent needs NEW_TASK as well, because the context may not be an activity.
        context.startActivity(Intent.createChooser(intent, subject).newTask())
    }

    fun shareViaEmail(text: String, uri: Uri, subject: String, context: Context) {
        val intent = imageShareIntent(text, uri)
            .setType("message/rfc822")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, subject).newTask())
    }

    fun shareViaTwitter(text: String, uri: Uri, context: Context) {
        val intent = imageShareIntent(text, uri).setPackage(TWITTER_PACKAGE)
        // Without the Twitter app, the general chooser opens instead, with an empty subject.
        startOr(context, intent) { createShareIntentWithImage(text, "", uri, context) }
    }

    fun shareViaSms(text: String, context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text)
        // With no SMS app the empty fallback runs, so nothing happens.
        startOr(context, intent) {}
    }

    /**
     * Shares the link through the Facebook app; fallback runs when it is not installed.
     */
    fun shareViaFacebook(link: String, text: String, context: Context, fallback: () -> Unit) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$text $link")
            .setPackage(FACEBOOK_PACKAGE)
        startOr(context, intent, fallback)
    }

    fun shareViaMessenger(link: String, imageUrl: String, context: Context, fallback: () -> Unit) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$link $imageUrl")
            .setPackage(MESSENGER_PACKAGE)
        startOr(context, intent, fallback)
    }

    /**
     * Pages open inside the app's WebViewActivity, which reads the link under
     * WebViewFragment.LINK_KEY.
     */
    private fun openWebPage(context: Context, link: String) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(WebViewFragment.LINK_KEY, link))
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content Uri, such as the
     * FileProvider one for share.png, without holding its own permission.
     */
    private fun imageShareIntent(text: String, uri: Uri): Intent =
        Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * Only ActivityNotFoundException is caught; any other failure of startActivity reaches the
     * caller.
     */
    private fun startOr(context: Context, intent: Intent, noAppAction: () -> Unit) {
        try {
            context.startActivity(intent.newTask())
        } catch (e: ActivityNotFoundException) {
            noAppAction()
        }
    }

    private fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun Intent.clearTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
}
