// Part of the JVM stand-ins for ML Kit's text recognition and barcode scanning (see
// com.google.mlkit.vision.text.TextRecognition and com.google.mlkit.vision.barcode.BarcodeScanning
// in stubs/): reads an InputImage as 8-bit luminance, turned upright by its rotation, the way ML
// Kit hands the recognisers an upright frame. Covers the two kinds the app builds: a Bitmap and an
// NV21/YV12 byte array (whose first width*height bytes are the Y plane).
package mlkitstub;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;
import java.nio.ByteBuffer;

public final class Frames {

    /** An upright 8-bit luminance frame, rows packed. */
    public static final class Gray {
        public final byte[] data;
        public final int width;
        public final int height;

        Gray(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    private Frames() {
    }

    public static Gray luminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] y = new byte[width * height];
        if (image.getFormat() == InputImage.IMAGE_FORMAT_BITMAP) {
            Bitmap bitmap = image.getBitmapInternal();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                y[i] = (byte) ((((p >> 16) & 0xFF) * 299 + ((p >> 8) & 0xFF) * 587 + (p & 0xFF) * 114) / 1000);
            }
        } else if (image.getFormat() == InputImage.IMAGE_FORMAT_NV21
                || image.getFormat() == InputImage.IMAGE_FORMAT_YV12) {
            ByteBuffer buffer = image.getByteBuffer().duplicate();
            buffer.rewind();
            buffer.get(y, 0, y.length);
        } else {
            // Frames built with InputImage.fromMediaImage (YUV_420_888), which ML Kit's
            // recognisers accept, end up here and are refused.
            throw new IllegalArgumentException("Unsupported image format: " + image.getFormat());
        }
        return rotate(new Gray(y, width, height), image.getRotationDegrees());
    }

    private static Gray rotate(Gray in, int degrees) {
        int turns = ((degrees % 360) + 360) % 360 / 90;
        if (turns == 0) {
            return in;
        }
        int w = in.width;
        int h = in.height;
        int outW = turns == 2 ? w : h;
        int outH = turns == 2 ? h : w;
        byte[] out = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int x;
                int yy;
                if (turns == 1) {          // 90 degrees clockwise
                    x = h - 1 - row;
                    yy = col;
                } else if (turns == 2) {
                    x = w - 1 - col;
                    yy = h - 1 - row;
                } else {                   // 270 degrees clockwise
                    x = row;
                    yy = w - 1 - col;
                }
                out[yy * outW + x] = in.data[row * w + col];
            }
        }
        return new Gray(out, outW, outH);
    }
}
