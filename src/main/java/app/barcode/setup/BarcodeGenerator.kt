/*
 * Turns text into Android bitmaps of Data Matrix, ITF and QR barcodes with ZXing. Each result
 * comes back as an RxJava Flowable that encodes only when subscribed, and encodes again for each
 * subscriber. The private encoders copy ZXing's bit matrix into an ARGB_8888 bitmap, with set
 * modules black and the rest white, then emit it and complete, or send the writer's exception
 * through onError. createGtin pads and prefixes its content, then hands it to createItf, which
 * pads it to an even length.
 */
package app.barcode.setup

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.Writer
import com.google.zxing.WriterException
import com.google.zxing.datamatrix.DataMatrixWriter
import io.reactivex.BackpressureStrategy
import java.util.Hashtable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class BarcodeGenerator {
    companion object {
        private const val CODE_LENGTH = 18
        private const val ITF_PREFIX = "777"
        private const val CHARSET = "UTF-8"
        /**
         * Opaque black and opaque white as ARGB ints, 0xFF000000 and 0xFFFFFFFF, used for set and
         * unset modules.
         */
        private const val BLACK = -16777216
        private const val WHITE = -1

        // Left-pads the code with zeros and prefixes it with "777"
        private fun formatCode(s: String): String {
            var st = s
            // The range is fixed when the loop starts, so it adds 18 - (length + 3) zeros: "12345"
            // gets ten, giving "777000000000012345". Input of 15 or more characters gets no
            // padding.
            for (i in (st.length + 3) until CODE_LENGTH) {
                st = "0$st"
            }
            return ITF_PREFIX + st
        }

        private fun encodeDataMatrix(barcodeContent: String, barcodeSize: Int, emitter: FlowableEmitter<Bitmap>) {
            val writer: Writer = DataMatrixWriter()
            try {
                val hintMap = Hashtable<EncodeHintType, Any>(2).apply {
                    put(EncodeHintType.CHARACTER_SET, CHARSET)
                }

                val bitMatrix = writer.encode(barcodeContent, BarcodeFormat.DATA_MATRIX, barcodeSize, barcodeSize, hintMap)
                val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                for (x in 0 until bitMatrix.width) {
                    for (y in 0 until bitMatrix.height) {
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) BLACK else WHITE)
                    }
                }
                // The bitmap is drawn at the matrix's own size, then scaled to a barcodeSize
                // square with filtering off, so modules keep hard edges instead of blurring.
                emitter.onNext(Bitmap.createScaledBitmap(bitmap, barcodeSize, barcodeSize, false))
                emitter.onComplete()
            } catch (we: WriterException) {
                emitter.onError(we)
            }
        }

        private fun encodeItf(stringForEncode: String, barcodeWidth: Int, barcodeHeight: Int, emitter: FlowableEmitter<Bitmap>) {
            val writer: Writer = MultiFormatWriter()
            try {
                val hintMap = Hashtable<EncodeHintType, Any>(2).apply {
                    put(EncodeHintType.CHARACTER_SET, CHARSET)
                }

                val bitMatrix = writer.encode(stringForEncode, BarcodeFormat.ITF, barcodeWidth, barcodeHeight, hintMap)
                // Row-major layout: pixel (x, y) sits at y * bitMatrix.width + x, matching the stride
                // passed to setPixels.
                val pixels = IntArray(bitMatrix.width * bitMatrix.height)
                for (y in 0 until bitMatrix.height) {
                    val offset = y * bitMatrix.width
                    for (x in 0 until bitMatrix.width) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) BLACK else WHITE
                    }
                }

                val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                // One bulk setPixels call with the matrix width as stride fills the bitmap, which
                // is emitted at ZXing's size without rescaling.
                bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
                emitter.onNext(bitmap)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }

        fun createDataMatrix(content: String, size: Int): Flowable<Bitmap> {
            return Flowable.create( { emitter ->
                encodeDataMatrix(content, size, emitter)
            }, BackpressureStrategy.BUFFER)
        }

        fun createItf(barcodeContent: String, barcodeWidth: Int, barcodeHeight: Int): Flowable<Bitmap> {
            var stringToEncode = barcodeContent

            // Interleaved 2 of 5 encodes digits in pairs, so odd-length content gets a leading
            // zero: "12345" becomes "012345". This happens at call time, before any subscription.
            if (stringToEncode.length % 2 != 0) {
                stringToEncode = "0$stringToEncode"
            }

            return Flowable.create( { emitter ->
                encodeItf(stringToEncode, barcodeWidth, barcodeHeight, emitter)
            }, BackpressureStrategy.BUFFER)
        }

        fun createGtin(barcodeContent: String, barcodeWidth: Int, barcodeHeight: Int): Flowable<Bitmap> {
            // For content of up to 15 characters the result is always 18 long and already even, so
            // createItf adds nothing.
            val formatCode = formatCode(barcodeContent)
            return createItf(formatCode, barcodeWidth, barcodeHeight)
        }

        fun generateQrCode(content: String, width: Int, height: Int): Flowable<Bitmap> {
            return Flowable.create({ emitter ->
                try {
                    // No hints map is passed here, unlike the other encoders, so ZXing's own
                    // defaults apply, and the bitmap is emitted at the matrix size.
                    val bitMatrix = MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height)
                    val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
                    for (x in 0 until bitMatrix.width) for (y in 0 until bitMatrix.height) bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) BLACK else WHITE)
                    emitter.onNext(bitmap)
                    emitter.onComplete()
                } catch (e: WriterException) {
                    emitter.onError(e)
                }
            }, BackpressureStrategy.BUFFER)
        }

    }
}
