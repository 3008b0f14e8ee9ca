/*
 * Checks that MultiBarcodeReader finds every QR code in one image, returns the finder-pattern
 * points of each, and throws NotFoundException when there are none.
 */
package barcode.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;

public class MultiBarcodeReaderTest {
    @Test
    public void findsTheFinderPatternsOfEachCode() throws Exception {
        BitMatrix image = new BitMatrix(300, 150);
        // Two 120-pixel codes are copied side by side into a 300 by 150 image, starting at x 10
        // and x 160 with y from 15, so they never overlap.
        for (int code = 0; code < 2; code++) {
            BitMatrix qr = new QRCodeWriter().encode("code" + code, BarcodeFormat.QR_CODE, 120, 120);
            for (int y = 0; y < 120; y++)
                for (int x = 0; x < 120; x++)
                    if (qr.get(x, y)) image.set(10 + 150 * code + x, 15 + y);
        }
        DetectorResult[] results = new MultiBarcodeReader(image).decodeMultiple(null);
        assertEquals(2, results.length);
        assertEquals(3, results[0].getPoints().length); // bottom left, top left, top right
        float a = results[0].getPoints()[1].getX(), b = results[1].getPoints()[1].getX();
        // The top-left points must fall on opposite sides of x = 150, showing the results are two
        // different codes rather than one found twice.
        assertTrue(Math.min(a, b) < 150 && Math.max(a, b) > 150);
        assertThrows(NotFoundException.class, () -> new MultiBarcodeReader(new BitMatrix(100, 100)).decodeMultiple(null));
    }
}
