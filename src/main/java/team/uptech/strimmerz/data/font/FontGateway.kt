package team.uptech.strimmerz.data.font

import android.app.Application
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import team.uptech.strimmerz.data.api.FontAPI
import team.uptech.strimmerz.utils.logError

class FontGateway(
    private val fontsStorage: FontsStorageInterface,
    private val fontsAPI: FontAPI,
    private val application: Application
) {

    /**
     * Fonts download concurrently, and each file is saved under its alias on an io thread. An
     * error from any download ends the stream, so fonts after it are not saved. onFinished runs
     * once the stream ends, with or without an error.
     */
    fun fetchAvailableFonts(onFinished: () -> Unit): Disposable =
        fontsAPI.getAvailableFonts()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapObservable { fontsList -> Observable.fromIterable(fontsList.toList()) }
            .flatMapSingle { fetchingSingle(it.font, it.asset).map { file -> Pair(it.font, file) } }
            .doAfterTerminate { onFinished() }
            .subscribe({ fontFilePair ->
                fontsStorage.saveFont(
                    fontFilePair.first,
                    fontFilePair.second
                )
            }, { logError(this, it) })


    // Downloads the font asset into "<alias>.ttf" in the app files directory
    private fun fetchingSingle(alias: String, assetUrl: String) =
        Single.create<File> { subscriber ->

            val filesDir = application.filesDir
            val file = File(filesDir, "$alias.ttf")
            // Rejects aliases that resolve outside filesDir, such as "../x". The trailing
            // separator keeps a sibling directory like "files2" from passing the prefix check.
            if (!file.canonicalPath.startsWith(filesDir.canonicalPath + File.separator)) {
                subscriber.onError(IllegalArgumentException("Invalid font alias: $alias"))
                return@create
            }

            val url = URL(assetUrl)
            val urlConnection = url.openConnection()
            urlConnection.connect()

            // Data is copied in 1024-byte chunks until read returns -1.
            val input = BufferedInputStream(url.openStream(), 8192)
            val output = FileOutputStream(file)

            val data = ByteArray(1024)

            try {
                do {
                    val count = input.read(data)
                    if (count == -1) break
                    output.write(data, 0, count)
                } while (true)
                // Success is reported only after the whole stream has been written.
                subscriber.onSuccess(file)

            } catch (e: Exception) {
                subscriber.onError(e)
                logError(this, e)
            } finally {
                // Both streams are closed whether the copy succeeded or failed.
                output.flush()
                output.close()
                input.close()
            }
        }
}
