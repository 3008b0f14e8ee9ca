/*
 * Finds several QR codes in one binary image by extending ZXing's single-code Detector.
 * decodeMultiple takes every plausible finder-pattern triple from MultiFinderDetector and passes
 * each to the inherited processFinderPatternInfo, which yields sampled bits and corner points per
 * code.
 */
package barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.qrcode.detector.Detector;
import com.google.zxing.qrcode.detector.FinderPatternInfo;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class MultiBarcodeReader extends Detector {

	public MultiBarcodeReader(BitMatrix image) {
		super(image);
	}

	private static final DetectorResult[] EMPTY_RESULT = new DetectorResult[0];

	public DetectorResult[] decodeMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {
		BitMatrix image = getImage();
		// Without hints the callback is null; otherwise it is forwarded so the finder can report
		// candidate points while scanning.
		ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
		FinderPatternInfo[] patternTriples = new MultiFinderDetector(image, resultPointCallback).detectMultiple(hints);
		if (patternTriples.length == 0) {
			throw NotFoundException.getNotFoundInstance();
		}
		List<DetectorResult> results = new ArrayList<>();
		for (FinderPatternInfo patternTriple : patternTriples) {
			try {
				// A triple that fails the inherited geometry or sampling steps is dropped so the
				// others are still tried; if all fail, an empty array is returned instead of an
				// exception.
				results.add(processFinderPatternInfo(patternTriple));
			} catch (ReaderException re) {
				// continue
			}
		}
		if (results.isEmpty()) {
			return EMPTY_RESULT;
		} else {
			return results.toArray(new DetectorResult[results.size()]);
		}
	}
}
