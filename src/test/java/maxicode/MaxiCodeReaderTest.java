/*
 * Builds a MaxiCode image in memory and checks that MaxiCodeReader decodes it when the
 * PURE_BARCODE hint is given, and throws NotFoundException without that hint. The symbol method
 * fills 144 six-bit codewords and adds Reed-Solomon check words through ecc. It then reads zxing's
 * own BITNR module table by reflection and paints every set bit at that module's spot in a 180 by
 * 165 pixel image.
 */
package maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

public class MaxiCodeReaderTest {
    /** Mode 4 symbol: codewords with Reed-Solomon check words, placed by zxing's own module map. */
    static BinaryBitmap symbol(String text) throws Exception {
        int[] cw = new int[144];
        cw[0] = 4;
        for (int i = 1; i < 94; i++) {
            // Letters map to 1..26, so 'H' becomes 8; every position after the text gets the pad
            // value 33.
            int c = i <= text.length() ? text.charAt(i - 1) - 'A' + 1 : 33; // code set A letters, then pad
            // Data indexes 1 to 9 stay in the primary message, and later ones move up by 10 to
            // skip the primary check words at 10..19; for example, i = 10 lands in cw[20].
            cw[i < 10 ? i : i + 10] = c;
        }
        // The primary block holds codewords 0..9, and its 10 check words are written to 10..19.
        ecc(cw, 0, 1, 10, 10);
        // The secondary data is split into two interleaved blocks, even positions from 20 and odd
        // positions from 21, each with 42 data and 20 check words. Together they fill cw[20]
        // through cw[143].
        ecc(cw, 20, 2, 42, 20);
        ecc(cw, 21, 2, 42, 20);
        Field f = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser").getDeclaredField("BITNR");
        f.setAccessible(true);
        int[][] bitnr = (int[][]) f.get(null);
        int w = 180, h = 165;
        int[] pixels = new int[w * h];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        // Black pixels in two opposite corners make the dark region span the whole image, so the
        // symbol is taken to fill the frame.
        pixels[0] = pixels[w * h - 1] = 0xFF000000;
        for (int y = 0; y < 33; y++)
            for (int x = 0; x < 30; x++) {
                int bit = bitnr[y][x];
                // Bit n belongs to codeword n / 6, taken most significant bit first, and negative
                // table entries carry no data. Row y maps to the pixel row at the centre of its
                // band, and odd rows shift right by half a module to match the hexagonal layout.
                if (bit >= 0 && (cw[bit / 6] & (1 << (5 - bit % 6))) != 0)
                    pixels[(h * y + h / 2) / 33 * w + (w * x + w / 2 + (y & 1) * w / 2) / 30] = 0xFF000000;
            }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
    }

    /**
     * Gathers the data words at the given stride, encodes them, and writes only the check words
     * back, at the stride positions that follow the data.
     */
    static void ecc(int[] cw, int start, int stride, int data, int ec) {
        int[] block = new int[data + ec];
        for (int i = 0; i < data; i++) block[i] = cw[start + i * stride];
        new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(block, ec);
        for (int i = data; i < data + ec; i++) cw[start + i * stride] = block[i];
    }

    @Test
    public void decodesAPureSymbol() throws Exception {
        BinaryBitmap image = symbol("HELLOMAXICODE");
        assertEquals("HELLOMAXICODE", new MaxiCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(image));
    }
}
