// Stand-in for the show's backend: media, fonts, share texts and game-image listings, made or read locally.
package stubs.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.BasicStroke
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

object Media {
    /** Folder with the splash video and the fonts (a copy of DejaVu Sans from the machine). */
    private val dir = File(System.getProperty("standin.media") ?: "stubs/server/media")
    private val FONTS = mapOf("regular" to "DejaVuSans.ttf", "bold" to "DejaVuSans-Bold.ttf")
    private val SHARE_TO = setOf("messenger", "twitter", "sms", "email", "facebook", "default")

    /** Distinct, mid-tone colours that keep white text readable; picked per file name. */
    private val PALETTE = listOf(0x2563EB, 0x1E9B7F, 0xB45309, 0x7C3AED, 0xB91C1C, 0x0E7490, 0x4D7C0F, 0xBE185D, 0x475569)

    fun serve(path: String): MockResponse {
        val name = path.substringAfterLast('/')
        val ext = name.substringAfterLast('.', "").lowercase()
        return when {
            path == "/static/fonts/manifest.json" -> Rest.json(FONTS.map { (alias, file) ->
                mapOf("font" to alias, "asset" to "${BackendStandIn.base}/static/fonts/$file")
            })
            path.startsWith("/static/fonts/") && name in FONTS.values -> file(name, "font/ttf")
            path.startsWith("/static/share/") && name.removeSuffix(".json") in SHARE_TO -> Rest.json(mapOf(
                "subject" to "Play the live game show with me",
                "body" to "{username} invites you to the live game show. Join tonight and win real prizes!",
                "image" to "${BackendStandIn.base}/media/share/${name.removeSuffix(".json")}.png"))
            path.startsWith("/media/") && ext == "mp4" -> file("splash.mp4", "video/mp4")
            path.startsWith("/media/") && ext in setOf("png", "jpg", "jpeg", "gif") -> image(path, if (ext == "jpeg") "jpg" else ext)
            else -> notFound(path)
        }
    }

    /** The game-images listing (GET /?list-type=2&prefix=products/<gameId>), keys under /media/. */
    fun listing(prefix: String): MockResponse {
        val keys = (1..3).joinToString("") { "<Content><Key>$prefix/$it.png</Key></Content>" }
        return MockResponse().setHeader("Content-Type", "application/xml")
            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Prefix>$prefix</Prefix>$keys</ListBucketResult>")
    }

    private fun file(name: String, type: String): MockResponse {
        val file = File(dir, name)
        if (!file.isFile) return notFound("${file.path} (run from the project folder or set -Dstandin.media)")
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(file.readBytes()))
    }

    private fun notFound(what: String) = MockResponse().setResponseCode(404).setBody("Not found: $what")

    /**
     * One solid shape on a 128 px canvas (320x180 for banners), coloured by the file name:
     * avatars a disc, frames a ring, anything else a filled square.
     */
    private fun image(path: String, format: String): MockResponse {
        System.setProperty("java.awt.headless", "true")
        val (w, h) = if ("/banners/" in path) 320 to 180 else 128 to 128
        val image = BufferedImage(w, h, if (format == "png") BufferedImage.TYPE_INT_ARGB else BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            color = Color(PALETTE[Math.floorMod(path.hashCode(), PALETTE.size)])
            when {
                "/avatars/" in path -> fillOval(8, 8, w - 16, h - 16)
                "/frames/" in path -> { stroke = BasicStroke(12f); drawOval(6, 6, w - 12, h - 12) }
                else -> fillRect(0, 0, w, h)
            }
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, format, it) }.toByteArray()
        return MockResponse().setHeader("Content-Type", "image/${if (format == "jpg") "jpeg" else format}").setBody(Buffer().write(bytes))
    }
}
