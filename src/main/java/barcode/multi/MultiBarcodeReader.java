package barcode.multi;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import detector.BaseDetector;
import detector.PatternTriple;
import common.BitMatrix;
import common.DetectedBarcode;

public final class MultiBarcodeReader extends BaseDetector {

	public MultiBarcodeReader(BitMatrix image) {
		super(image);
	}

	private static final DetectedBarcode[] EMPTY_RESULT = new DetectedBarcode[0];

	public DetectedBarcode[] decodeMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {
		BitMatrix image = getImage();
		ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
		PatternTriple[] patternTriples = new MultiFinderDetector(image, resultPointCallback).detectMultiple(hints);
		if (patternTriples.length == 0) {
			throw NotFoundException.getNotFoundInstance();
		}
		List<DetectedBarcode> results = new ArrayList<>();
		for (PatternTriple patternTriple : patternTriples) {
			try {
				DetectedBarcode result = processPatternTriple(patternTriple);
				results.add(result);
			} catch (ReaderException re) {
				// continue
			}
		}
		if (results.isEmpty()) {
			return EMPTY_RESULT;
		} else {
			return results.toArray(new DetectedBarcode[results.size()]);
		}
	}
}
