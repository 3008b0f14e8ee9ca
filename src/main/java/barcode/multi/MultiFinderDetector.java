/*
 * Scans a binary image for QR finder patterns and groups them into every triple that could be the
 * three corners of one code. detectMultiple runs a row scan that feeds candidates into the
 * inherited center list through handlePossibleCenter; findTriplets then reads that list, sorts it
 * by module size and filters combinations by size and shape. The scan must therefore run before
 * findTriplets, which sees only centers already collected.
 */
package barcode.multi;

import com.google.zxing.qrcode.detector.FinderPattern;
import com.google.zxing.qrcode.detector.FinderPatternFinder;
import com.google.zxing.qrcode.detector.FinderPatternInfo;
import com.google.zxing.common.BitMatrix;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class MultiFinderDetector extends FinderPatternFinder{
	
	/**
	 * Absolute module-size gap in pixels; a pair is treated as mismatched only when this and
	 * MAX_RATIO_DIFF are both exceeded.
	 */
	private static final float MAX_SIZE_DIFF = 0.5f;
	/**
	 * A triple whose average leg spans more than 180 or fewer than 9 modules is rejected.
	 */
	private static final float MAX_MODULE_COUNT_PER_EDGE = 180.0f;
	private static final float MIN_MODULE_COUNT_PER_EDGE = 9.0f;
	/**
	 * Relative size gap, measured against the smaller module size, paired with MAX_SIZE_DIFF for
	 * the early loop exits.
	 */
	private static final float MAX_RATIO_DIFF = 0.05f;
	private static final FinderPatternInfo[] EMPTY_RESULTS = new FinderPatternInfo[0];

	MultiFinderDetector(BitMatrix image) {
		super(image);
	}

	MultiFinderDetector(BitMatrix image, ResultPointCallback resultPointCallback) {
		super(image, resultPointCallback);
	}

	private FinderPattern[][] findTriplets() throws NotFoundException {
		List<FinderPattern> possibleCenters = getPossibleCenters();

		int size = possibleCenters.size();

		// Fewer than three centers cannot form any code.
		if (size < 3) {
			throw NotFoundException.getNotFoundInstance();
		}

		// Exactly three centers are returned unordered and untested, skipping every size and shape
		// check below.
		if (size == 3) {
			return new FinderPattern[][]{{possibleCenters.get(0), possibleCenters.get(1), possibleCenters.get(2)}};
		}

		// Largest module size first, so moving right only widens the gap from fpi or fpj; that is
		// what lets the breaks below abandon the remaining indices.
		Collections.sort(possibleCenters, new ModuleSizeComparator());
		List<FinderPattern[]> result = new ArrayList<>();

		for (int i = 0; i < size - 2; i++) {

			FinderPattern fpi = possibleCenters.get(i);
			if (fpi != null) {
				for (int j = i + 1; j < size - 1; j++) {
					FinderPattern fpj = possibleCenters.get(j);
					if (fpj != null) {
						// Example: sizes 4.0 and 3.0 differ by 1.0 > 0.5 and 1/3 >= 0.05, so the
						// loop breaks; 10.0 and 9.6 differ by only 0.4, so pairing continues.
						float fpjSizeDiff = (fpi.getEstimatedModuleSize() - fpj.getEstimatedModuleSize()) / Math.min(fpi.getEstimatedModuleSize(), fpj.getEstimatedModuleSize());
						if (Math.abs(fpi.getEstimatedModuleSize() - fpj.getEstimatedModuleSize()) > MAX_SIZE_DIFF &&
								fpjSizeDiff >= MAX_RATIO_DIFF) {
							// Break when there's not point trying more, the current i & j won't match any large enough.
							break;
						}
						for (int k = j + 1; k < size; k++) {
							FinderPattern fpk = possibleCenters.get(k);
							if (fpk != null) {
								float fpkSizeDiff = (fpj.getEstimatedModuleSize() - fpk.getEstimatedModuleSize()) / Math.min(fpj.getEstimatedModuleSize(), fpk.getEstimatedModuleSize());
								if (Math.abs(fpj.getEstimatedModuleSize() - fpk.getEstimatedModuleSize()) > MAX_SIZE_DIFF &&
										fpkSizeDiff >= MAX_RATIO_DIFF) {
									// Break when there's not point trying more, the current i & j won't match any large enough.
									break;
								}
								FinderPattern[] orderedTriplets = {fpi, fpj, fpk};
								// orderBestPatterns reorders the array in place to bottom-left,
								// top-left, top-right, the layout FinderPatternInfo expects.
								ResultPoint.orderBestPatterns(orderedTriplets);
								FinderPatternInfo orderedFPs = new FinderPatternInfo(orderedTriplets);
								// Keep triplets whose spacing fits a code and whose corners form a near right isosceles triangle.
								float hypotenuse = ResultPoint.distance(orderedFPs.getTopRight(), orderedFPs.getBottomLeft());
								float distAB = ResultPoint.distance(orderedFPs.getTopLeft(), orderedFPs.getBottomLeft());
								float distCB = ResultPoint.distance(orderedFPs.getTopLeft(), orderedFPs.getTopRight());
								// Average leg in modules, using fpi's size, the largest of the
								// three: legs 200 and 190 px at size 5 give 390 / 10 = 39, inside
								// 9..180.
								float estimatedModuleCount = (distAB + distCB) / (2.0f * fpi.getEstimatedModuleSize());
								if (estimatedModuleCount > MAX_MODULE_COUNT_PER_EDGE ||
										estimatedModuleCount < MIN_MODULE_COUNT_PER_EDGE) {
									continue;
								}
								// Legs must differ by under 10% of the shorter: 200 vs 190 gives
								// 10 / 190, about 0.053, kept; 210 vs 190 gives about 0.105,
								// rejected.
								float legRatioDiff = (distAB - distCB) / Math.min(distAB, distCB);
								if (Math.abs(legRatioDiff) >= 0.1f) {
									continue;
								}
								float expectedHypotenuse = (float)Math.sqrt(distAB * distAB + distCB * distCB);
								// Legs 200 and 190 predict about 275.9 px; a measured 290 gives
								// 14.1 / 275.9, about 0.051, under 0.1, so the triple is kept.
								float hypotenuseRatioDiff = (hypotenuse - expectedHypotenuse) / Math.min(hypotenuse, expectedHypotenuse);

								if (Math.abs(hypotenuseRatioDiff) >= 0.1f) {
									continue;
								}
								// Nothing stops one pattern from appearing in several accepted
								// triples.
								result.add(orderedTriplets);
							}
						}
					}
				}
			}
		}
		// Four or more centers with no passing triple also count as not found.
		if (result.isEmpty()) {
			throw NotFoundException.getNotFoundInstance();
		}
		return result.toArray(new FinderPattern[result.size()][]);
	}

	public FinderPatternInfo[] detectMultiple(Map<DecodeHintType, ?> hints) throws NotFoundException {
		// TRY_HARDER only needs to be present as a key; its value is ignored.
		boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);

		BitMatrix image = getImage();
		int maxI = image.getHeight();
		int maxJ = image.getWidth();

		// Rows are sampled every 3 * height / 388 pixels, e.g. 1000 rows give 7; a smaller result
		// or TRY_HARDER falls back to MIN_SKIP.
		int iSkip = (3 * maxI) / 388;
		if (iSkip < MIN_SKIP || tryHarder) {
			iSkip = MIN_SKIP;
		}
		// Run lengths for the black, white, black, white, black bands of a finder pattern;
		// currentState indexes the run being counted, even for black and odd for white.
		int[] stateCount = new int[5];
		for (int i = iSkip - 1; i < maxI; i += iSkip) {
			// Get a row of black/white values
			clearCounts(stateCount);
			int currentState = 0;
			for (int j = 0; j < maxJ; j++) {
				// image.get takes column then row, so j walks across row i.
				if (image.get(j, i)) {
					// Black pixel
					if ((currentState & 1) == 1) { // Counting white pixels
						currentState++;
					}
					stateCount[currentState]++;
				} else { // White pixel
					if ((currentState & 1) == 0) { // Counting black pixels
						// A white pixel after the fifth run closes a candidate, which
						// foundPatternCross tests for the expected band proportions.
						if (currentState == 4) { // A winner?
							if (FinderPatternFinder.foundPatternCross(stateCount)) { // Yes
								boolean confirmed = handlePossibleCenter(stateCount, i, j);
								if (confirmed) {
									clearCounts(stateCount);
									currentState = 0;
								} else {
									// Keeps the last three runs as the first three of a new
									// candidate and resumes counting white in state 3, so
									// overlapping patterns are not missed.
									shiftCounts2(stateCount);
									currentState = 3;
								}
							} else { // No, shift counts back by two
								shiftCounts2(stateCount);
								currentState = 3;
							}
						} else {
							stateCount[++currentState]++;
						}
					} else { // Counting white pixels
						stateCount[currentState]++;
					}
				}
			}
			// A pattern touching the right edge has no closing white pixel, so it is tested once
			// more with maxJ as its end column.
			if (FinderPatternFinder.foundPatternCross(stateCount)) {
				handlePossibleCenter(stateCount, i, maxJ);
			}
		}

		FinderPattern[][] possibleCenters = findTriplets();
		List<FinderPatternInfo> result = new ArrayList<>();
		for (FinderPattern[] fpArray : possibleCenters) {
			// Needed for the exactly-three case, which findTriplets returns unordered; other
			// triples are already ordered.
			ResultPoint.orderBestPatterns(fpArray);
			result.add(new FinderPatternInfo(fpArray));
		}
		if (result.isEmpty()) {
			return EMPTY_RESULTS;
		} else {
			return result.toArray(new FinderPatternInfo[result.size()]);
		}
	}


	// Orders finder patterns by descending estimated module size.
	private static final class ModuleSizeComparator implements Serializable, Comparator<FinderPattern> {

		@Override
		public int compare(FinderPattern center1, FinderPattern center2) {
			// Subtracts center1 from center2 so larger sizes sort first: compare(3.0, 5.0) returns
			// 1, placing the 5.0 pattern ahead; equal sizes give 0.
			double value = center2.getEstimatedModuleSize() - center1.getEstimatedModuleSize();
			return value < 0.0 ? -1 :  value > 0.0 ? 1 : 0;
		}

	}

}
