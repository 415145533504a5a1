package team.uptech.strimmerz.utils

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import java.io.IOException

class S3ImagesListParser{
     @Throws(XmlPullParserException::class, IOException::class)
     fun readContents(parser: XmlPullParser): List<String> {
          val entries = mutableListOf<String>()

          // The parser must already sit on the ListBucketResult start tag, or require throws.
          parser.require(XmlPullParser.START_TAG, null, "ListBucketResult")
          // Each child is consumed up to its own end tag, so only the root's END_TAG stops this
          // loop.
          while (parser.next() != XmlPullParser.END_TAG) {
               if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
               }
               val name = parser.name
               // Starts by looking for the Content tag
               if (name == "Content") {
                   // A Content without a Key yields null and is left out.
                   readContentsKey(parser)?.let { key -> entries.add(key) }
               } else {
                    skip(parser)
               }
          }
          return entries
     }

     // Parses the contents of an Content. If it encounters a Key, delegates reading it.
     @Throws(XmlPullParserException::class, IOException::class)
     private fun readContentsKey(parser: XmlPullParser): String? {
          var key: String? = null
          parser.require(XmlPullParser.START_TAG, null, "Content")
          while (parser.next() != XmlPullParser.END_TAG) {
               if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
               }
               if (parser.name == "Key") {
                    // If several Key tags appear, the last one wins.
                    key = readKey(parser)
               } else {
                    skip(parser)
               }
          }
          return key
     }

     // Processes a key.
     @Throws(IOException::class, XmlPullParserException::class)
     private fun readKey(parser: XmlPullParser): String {
          parser.require(XmlPullParser.START_TAG, null, "Key")
          val key = readText(parser)
          parser.require(XmlPullParser.END_TAG, null, "Key")
          return key
     }

     // For the tag, parse out the text and returns it as a String.
     @Throws(IOException::class, XmlPullParserException::class)
     private fun readText(parser: XmlPullParser): String {
          var result = ""
          // An empty element yields "" and leaves the parser on its END_TAG, which readKey then
          // checks.
          if (parser.next() == XmlPullParser.TEXT) {
               result = parser.text
               // Moves onto the closing tag so readKey's END_TAG check holds.
               parser.nextTag()
          }
          return result
     }

     // Skips tags the parser isn't interested in. Uses depth to handle nested tags. i.e.,
     // if the next tag after a START_TAG isn't a matching END_TAG, it keeps going until it
     // finds the matching END_TAG (as indicated by the value of "depth" being 0).
     @Throws(XmlPullParserException::class, IOException::class)
     private fun skip(parser: XmlPullParser) {
          // Callers reach here only while positioned on a START_TAG.
          if (parser.eventType != XmlPullParser.START_TAG) {
               throw IllegalStateException()
          }
          var depth = 1
          while (depth != 0) {
               when (parser.next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
               }
          }
     }
}
