/*
 * Groups several unrelated behaviours in one class, where kind selects the role and fixes what
 * primary and secondary hold. Kind 10 is a polynomial with coefficients modulo 929 over a
 * ModulusField: primary holds the field and secondary the coefficient array, highest degree first.
 * It supports evaluation, addition, negation, scaling and multiplication. Kind 8 lazily caches a
 * Binarizer's black matrix, and other methods that treat primary as a BitMatrix measure module
 * sizes and search for alignment patterns. Further roles are a parameter-name cache, a
 * property-map transform, a bitmap encoder wrapper, remote service calls, an instance factory and
 * a name/list formatter. Every method casts the slots and assumes the matching kind.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.location.zzb;
import com.google.zxing.NotFoundException;

import j$.util.DesugarCollections;

import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holder for several unrelated behaviours; {@link #kind} selects which one an instance has
 * and what the two slots contain.
 */
public class PolyHolder
implements ResourceEncoder, PropertyTransform, RemoteCall, InstanceFactory, ParameterNameLookup
{
    /**
     * toString and executeWith branch on this value; the other methods rely on the caller to use
     * an instance whose slots fit.
     */
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Does no checks and stores the slots as given, so the caller must pair kind with matching
     * slot types.
     */
    public PolyHolder(Object primary, int kind, Object secondary)
    {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public PolyHolder(String name, ArrayList values)
    {
        // Kind 13 pairs a non-null name with a list; in the code here only toString reads them.
        kind = 13;
        Intrinsics.checkNotNullParameter(name, "name");
        primary = name;
        secondary = values;
    }

    /**
     * Sets up default slots per kind. Kind 2 gets an AtomicReference and a SmallMap, which is the
     * map putCache locks on. Kind 7 leaves both slots null. Kind 12 gets a weak-key cache with a
     * new SharedComponent(17) fallback. Every other kind gets two empty HashMaps.
     */
    public PolyHolder(int kind)
    {
        this.kind = kind;
        if (kind != 2) {
            if (kind != 7) {
                if (kind != 12) {
                    primary = new HashMap<>();
                    secondary = new HashMap<>();
                    return;
                }
                // same set-up as PolyHolder(SharedComponent) with a fresh fallback
                SharedComponent fallback = new SharedComponent(17);
                primary = DesugarCollections.synchronizedMap(new WeakHashMap<>());
                secondary = fallback;
                return;
            }
            // kind 7 leaves both slots empty
            return;
        }
        primary = new AtomicReference<>();
        secondary = new SmallMap<>();
    }

    /**
     * Builds a kind-10 polynomial with coefficients ordered from highest to lowest degree. An
     * empty array is rejected. Leading zeros are stripped so index 0 is non-zero unless the
     * polynomial is exactly {0}. Example: {0, 0, 3, 1} becomes {3, 1}, that is 3x + 1, and {0, 0}
     * becomes {0}.
     */
    public PolyHolder(ModulusField field, int[] coefficients)
    {
        kind = 10;
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.primary = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                secondary = new int[]{0};
            } else {
                int[] trimmed = new int[coefficientsLength - firstNonZero];
                secondary = trimmed;
                System.arraycopy(coefficients,
                        firstNonZero,
                        trimmed,
                        0,
                        trimmed.length);
            }
        } else {
            // An array of length 1, or one with a non-zero leading term, is stored as the same
            // array object.
            secondary = coefficients;
        }
    }

    /**
     * Kind 8: secondary starts null and receives the black matrix on the first getBlackMatrix
     * call.
     */
    public PolyHolder(Binarizer binarizer)
    {
        kind = 8;
        if (binarizer == null) {
            throw new IllegalArgumentException("Binarizer must be non-null.");
        }
        primary = binarizer;
    }

    public PolyHolder(BitMatrix blackMatrix)
    {
        kind = 11;
        primary = blackMatrix;
    }

    /**
     * Kind 12: parameter-name results are memoized in a synchronized WeakHashMap keyed by
     * reflective object, so an entry can disappear once its key is only weakly reachable. Misses
     * go to the fallback.
     */
    public PolyHolder(SharedComponent fallback)
    {
        kind = 12;
        primary = DesugarCollections.synchronizedMap(new WeakHashMap<>());
        secondary = fallback;
    }

    @Override
    public final String[] lookupParameterNames(AccessibleObject accessibleObject) {
        // The cache is checked first, then the delegate in secondary. A null result is stored but
        // reads back as a miss, so null answers are looked up again on every call. Two threads
        // that miss at once may both call the delegate, and the later put wins.
        String[] names = (String[]) ((Map) primary).get(accessibleObject);
        if (names != null) {
            return names;
        }
        String[] lookedUp = ((ParameterNameLookup) secondary).lookupParameterNames(accessibleObject);
        ((Map) primary).put(accessibleObject, lookedUp);
        return lookedUp;
    }

    @Override
    public final PropertyMap transform(PropertyValue value) {
        // Applies the value under the key held in secondary to the object returned by primary's
        // copy(), and marks that key true in the copy's flags map. Neither call is made on primary
        // itself.
        PropertyMap copy = ((PropertyMap) primary).copy();
        String key = (String) secondary;
        copy.set(key, value);
        ((Map) copy.flags).put(key, Boolean.TRUE);
        return copy;
    }

    /**
     * Estimates the module size from two measurements along the line between the points, one
     * starting from each end. Example: runs of 21 and 21 give (21 + 21) / 14 = 3. If one run is
     * NaN, the other is divided by 7 on its own, and if both are NaN the result is NaN.
     */
    public final float averageModuleSize(WeightedPoint start, WeightedPoint end) {
        int fromX = (int) start.x;
        int fromY = (int) start.y;
        int toX = (int) end.x;
        int toY = (int) end.y;
        float result0 = measureBidirectional(fromX, fromY, toX, toY);
        // The second run starts at end but reuses the truncated y values, so both runs follow the
        // same integer line.
        float result1 = measureBidirectional((int) end.x, toY, (int) start.x, fromY);
        if (Float.isNaN(result0)) {
            return result1 / 7.0F;
        }
        if (Float.isNaN(result1)) {
            return result0 / 7.0F;
        }
        // Average them, and divide by 7 since we've counted the width of 3 black modules,
        // and 1 white and 1 black module on either side. Ergo, divide sum by 14.
        return (result0 + result1) / 14.0F;
    }

    @Override
    public final String[] parameterNames(AccessibleObject accessibleObject) {
        // Same cached lookup as lookupParameterNames.
        return lookupParameterNames(accessibleObject);
    }

    /**
     * Measures the run from (fromX, fromY) toward (toX, toY), then again in the mirrored
     * direction. The mirrored endpoint is clipped to the image by shrinking both offsets by the
     * same ratio. Subtracting 1 keeps the shared start pixel from counting in both halves.
     */
    public final float measureBidirectional(int fromX, int fromY, int toX, int toY) {
        float result = measureLineDistance(fromX, fromY, toX, toY);

        // Now count other way -- don't run off image though of course
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scaleX;
        if (otherToX < 0) {
            // Example: fromX 10 and toX 30 mirror to -10, so scaleX = 10 / 20 = 0.5 and the
            // mirrored x clamps to 0. The y offset is then halved as well.
            scaleX = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else {
            BitMatrix matrix = (BitMatrix) primary;
            if (otherToX >= matrix.width) {
                scaleX = (float) (matrix.width - 1 - fromX) / (otherToX - fromX);
                otherToX = matrix.width - 1;
            } else {
                scaleX = 1.0F;
            }
        }

        float fromYFloat = fromY;
        // The y offset is first shortened by scaleX and then range-checked on its own. When
        // projectedY is negative, otherToY stays 0.
        int projectedY = (int) (fromYFloat - (toY - fromY) * scaleX);
        float scaleY;
        if (projectedY < 0) {
            scaleY = fromYFloat / (fromY - projectedY);
        } else {
            BitMatrix matrix = (BitMatrix) primary;
            if (projectedY >= matrix.height) {
                scaleY = (float) (matrix.height - 1 - fromY) / (projectedY - fromY);
                otherToY = matrix.height - 1;
            } else {
                otherToY = projectedY;
                scaleY = 1.0F;
            }
        }

        // The x offset is rescaled by scaleY, so a clip in y also shortens the line along x.
        return measureLineDistance(fromX, fromY, (int) ((otherToX - fromX) * scaleY + fromX), otherToY) + result - 1.0F;
    }

    /**
     * Walks a Bresenham line and swaps the axes for steep lines, so x advances one pixel per step.
     * It tracks colour changes black to white, white to black and black to white again, and
     * returns the Euclidean distance from the start to the pixel where the third change occurs.
     */
    public final float measureLineDistance(int fromX, int fromY, int toX, int toY) {
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int tmp = fromX;
            fromX = fromY;
            fromY = tmp;

            tmp = toX;
            toX = toY;
            toY = tmp;
        }

        int dx = Math.abs(toX - fromX);
        int yDelta = toY - fromY;
        int dy = Math.abs(yDelta);
        // Starting the error at -dx/2 makes y step at the midpoint, the usual Bresenham rounding.
        int error = -dx / 2;
        int xStep = fromX < toX ? 1 : -1;
        int yStep = fromY < toY ? 1 : -1;

        // The loop runs through toX inclusive.
        int xLimit = toX + xStep;
        int y = fromY;
        int state = 0; // In black pixels, looking for white, first or second time.
        for (int x = fromX; x != xLimit; x += xStep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;

            // Does current pixel mean we have moved white to black or vice versa?
            // Scanning black in state 0,2 and white in state 1, so if we find the wrong
            // color, advance to next state or end if we are in state 2 already
            if ((state == 1) == ((BitMatrix) primary).get(realX, realY)) {
                if (state == 2) {
                    double xDistance = x - fromX;
                    double yDistance = y - fromY;
                    return (float) Math.sqrt(yDistance * yDistance + xDistance * xDistance);
                }
                state++;
            }

            error += dy;
            if (error > 0) {
                // Stops instead of letting y step past toY.
                if (y == toY) {
                    break;
                }
                y += yStep;
                error -= dx;
            }
        }

        // Ran off the end of the line after black-white-black: measure up to the line's end
        if (state == 2) {
            // Here the distance uses xLimit, one step past toX, together with the full y delta.
            double xDistance = xLimit - fromX;
            double yDistance = yDelta;
            return (float) Math.sqrt(yDistance * yDistance + xDistance * xDistance);
        }
        // else we didn't find even black-white-black; no estimate is really possible
        return Float.NaN;
    }

    /**
     * Coefficients are stored highest degree first, so degree 0 is the last entry. Example: {3, 0,
     * 5} is 3x^2 + 5, and getCoefficient(0) returns 5.
     */
    public final int getCoefficient(int degree) {
        int[] coefficients = (int[]) secondary;
        return coefficients[coefficients.length - 1 - degree];
    }

    public final int getDegree() {
        // Relies on the constructor's trimming, so this is the true degree; the zero polynomial
        // {0} reports degree 0.
        return ((int[]) secondary).length - 1;
    }

    /**
     * Computes the matrix once from the Binarizer and keeps it in secondary; a null result is
     * recomputed on the next call.
     */
    public final BitMatrix getBlackMatrix()
    {
        if ((BitMatrix) secondary == null) {
            secondary = ((Binarizer) primary).getBlackMatrix();
        }
        return (BitMatrix) secondary;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(DecodeOptions config)
    {
        return ((ResourceEncoder) secondary).getEncodeStrategy(config);
    }

    @Override
    public final boolean encode(
            Object data,
            File file,
            DecodeOptions config
    )
    {
        // Wraps the drawable's bitmap in a BitmapResource backed by the pool in primary, then
        // hands it to the encoder in secondary and returns that encoder's result.
        ResourceResult resource = (ResourceResult) data;
        return ((ResourceEncoder) secondary).encode(
                new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) primary),
                file,
                config);
    }

    public final void putCache(Class firstClass, Class secondClass, Class thirdClass, List classes) {
        // Stores the list under a key built from the three classes. Locking on the map itself
        // keeps concurrent puts from interleaving.
        synchronized((SmallMap) this.secondary) {
            ((SmallMap) this.secondary).put(new ClassKey(firstClass, secondClass, thirdClass), classes);
        }
    }

    @Override
    public final void executeWith(
            com.google.android.gms.common.api.a.e client,
            Object completion
    )
    {
        // Kind 4 sends the ApiFeatureRequest in secondary to the client's service as a parcel with
        // transaction code 1. The parcel holds the interface token first, then a callback binder
        // wrapping completion, then the request. Any other kind requests activity updates, with
        // primary as the request and secondary as the PendingIntent, and both must be non-null.
        switch (kind) {
            case 4: {
                ApiFeatureRequest request = (ApiFeatureRequest) this.secondary;
                BaseClient moduleClient = (ModuleInstallClient2) client;
                CompletionHandle handle = (CompletionHandle) completion;
                ModuleInstallCallback callback = new ModuleInstallCallback(handle);
                BaseProxy service = (ModuleInstallClient) moduleClient.getService();
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                ParcelHelper.writeStrongBinder(parcel, callback);
                ParcelHelper.writeParcelable(parcel, request);
                service.transactVoid(parcel, 1);
                return;
            }
            default: {
                zzb request = (zzb) this.primary;
                PendingIntent pendingIntent = (PendingIntent) this.secondary;
                BaseClient recognitionClient = (ActivityRecognitionClientImpl) client;
                CompletionHandle handle = (CompletionHandle) completion;
                com.google.android.gms.common.api.a api = ActivityRecognitionApis.API;
                StatusCallback callback = new StatusCallback(handle);
                Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
                Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
                StatusCallbackStub stub = new StatusCallbackStub(callback);
                ((ActivityRecognitionService) recognitionClient.getService()).requestActivityUpdates(request, pendingIntent, stub);
                return;
            }
        }
    }

    /**
     * a = 0 returns the constant term and a = 1 returns the coefficient sum mod 929, so {2, 3} at
     * 1 gives 5. Any other a uses Horner's rule from the highest coefficient, with the field
     * performing each multiplication.
     */
    public final int evaluateAt(int a) {
        if (a == 0) {
            // Just return the x^0 coefficient
            return getCoefficient(0);
        }
        if (a == 1) {
            // Just the sum of the coefficients
            int result = 0;
            for (int coefficient : (int[]) secondary) {
                result = (result + coefficient) % 929;
            }
            return result;
        }
        // Horner's method, modulo 929
        int[] coefficients = (int[]) secondary;
        int result = coefficients[0];
        for (int i = 1, c = coefficients.length; i < c; i++) {
            result = (((ModulusField) primary).multiply(a, result) + ((int[]) secondary)[i]) % 929;
        }
        return result;
    }

    @Override
    public final Object get()
    {
        // Reads a Context from the source in primary and a dependency from the source in secondary
        // on each call, and builds a new ContextComponent every time.
        Context context = (Context) ((InstanceSource) primary).get();
        Object dependency = ((InstanceSource) secondary).get();
        return new ContextComponent(context, (ComponentDependency) dependency);
    }

    public final AlignmentMark findAlignmentPattern(float moduleSize, float allowanceFactor, int estAlignmentX,
                                               int estAlignmentY) throws NotFoundException {
        // Searches a window of allowanceFactor*moduleSize pixels on each side of the estimated
        // centre, clipped to the image, and the window must be at least 3 modules wide and tall.
        // Rows are scanned from the middle outward. Each row is split into white-black-white
        // counts that AlignmentFinder checks and then confirms.
        int allowance = (int) (allowanceFactor * moduleSize);

        // Look for an alignment pattern (3 modules in size) around where it should be
        int leftX = Math.max(0, estAlignmentX - allowance);
        int rightX = Math.min(((BitMatrix) primary).width - 1, estAlignmentX + allowance);

        if (rightX - leftX < 3 * moduleSize) {
            throw NotFoundException.e;
        }

        int topY = Math.max(0, estAlignmentY - allowance);
        int bottomY = Math.min(((BitMatrix) primary).height - 1, estAlignmentY + allowance);

        if (bottomY - topY < 3 * moduleSize) {
            throw NotFoundException.e;
        }

        AlignmentFinder alignmentFinder = new AlignmentFinder((BitMatrix) primary, leftX, topY, rightX - leftX,
                bottomY - topY, moduleSize, (PointCallback) secondary);

        int x = alignmentFinder.startX;
        int y = alignmentFinder.startY;
        int maxJ = x + alignmentFinder.width;
        int middleI = y + alignmentFinder.height / 2;
        int[] stateCount = new int[3];
        for (int iGen = 0; iGen < alignmentFinder.height; iGen++) {
            // Search from middle outwards
            int i = middleI + ((iGen & 0x01) == 0 ? (iGen + 1) / 2 : -((iGen + 1) / 2));
            stateCount[0] = 0;
            stateCount[1] = 0;
            stateCount[2] = 0;
            int j = x;
            // Burn off leading white pixels before anything else; if we start in the middle of
            // a white run, it doesn't make sense to count its length, since we don't know if the
            // white run continued to the left of the start point
            while (j < maxJ && !alignmentFinder.image.get(j, i)) {
                j++;
            }
            int currentState = 0;
            while (j < maxJ) {
                if (alignmentFinder.image.get(j, i)) {
                    // Black pixel
                    if (currentState == 1) { // Counting black pixels
                        stateCount[1]++;
                    } else { // Counting white pixels
                        if (currentState == 2) { // A winner?
                            if (alignmentFinder.foundPatternCross(stateCount)) { // Yes
                                AlignmentMark confirmed = alignmentFinder.handlePossibleCenter(i, j, stateCount);
                                if (confirmed != null) {
                                    return confirmed;
                                }
                            }
                            // The candidate was not confirmed, so the trailing white run becomes
                            // the new leading white and black counting restarts with this pixel.
                            stateCount[0] = stateCount[2];
                            stateCount[1] = 1;
                            stateCount[2] = 0;
                            currentState = 1;
                        } else {
                            stateCount[++currentState]++;
                        }
                    }
                } else { // White pixel
                    if (currentState == 1) { // Counting black pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                }
                j++;
            }
            // A pattern that ends at the window's right edge is still tried, with maxJ as its end
            // column.
            if (alignmentFinder.foundPatternCross(stateCount)) {
                AlignmentMark confirmed = alignmentFinder.handlePossibleCenter(i, maxJ, stateCount);
                if (confirmed != null) {
                    return confirmed;
                }
            }
        }

        // Hmm, nothing we saw was observed and confirmed twice. If we had
        // any guess at all, return it.
        if (!alignmentFinder.possibleCenters.isEmpty()) {
            // Falls back to the first candidate seen, and throws only when there was none at all.
            return (AlignmentMark) alignmentFinder.possibleCenters.get(0);
        }

        throw NotFoundException.e;
    }

    public final PolyHolder negate() {
        // Each coefficient c becomes (929 - c) % 929, so 0 stays 0 and 5 becomes 924. The result
        // goes through the trimming constructor.
        int c = ((int[]) secondary).length;
        int[] negativeCoefficients = new int[c];
        for (int i = 0; i < c; i++) {
            negativeCoefficients[i] = (929 - ((int[]) secondary)[i]) % 929;
        }
        return new PolyHolder((ModulusField) primary, negativeCoefficients);
    }

    /**
     * Multiplies every coefficient by b through the field. b = 0 returns the field's zero, and b =
     * 1 returns this same instance.
     */
    public final PolyHolder scaleByAlphaPower(int b) {
        int bCoefficient;
        if (b == 0) {
            return ((ModulusField) primary).zero;
        }
        if (b == 1) {
            return this;
        }
        bCoefficient = ((int[]) secondary).length;
        int[] product = new int[bCoefficient];
        for (int i = 0; i < bCoefficient; i++) {
            product[i] = ((ModulusField) primary).multiply(((int[]) secondary)[i], b);
        }
        return new PolyHolder((ModulusField) primary, product);
    }

    /**
     * Both operands must share a field. A zero operand returns the other instance itself.
     * Otherwise the shorter array is aligned to the low-order end of the longer one and added term
     * by term mod 929, then trimmed again. Example: {1, 2, 3} + {4, 5} gives {1, 6, 8}.
     */
    public final PolyHolder add(PolyHolder other) {
        if(!((ModulusField) primary).equals((ModulusField) other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if(this.isZero()) {
            return other;
        } else if(other.isZero()) {
            return this;
        } else {
            int[] largerCoefficients = (int[]) secondary;
            int[] smallerCoefficients = (int[]) other.secondary;
            if(largerCoefficients.length <= smallerCoefficients.length) {
                largerCoefficients = (int[]) other.secondary;
                smallerCoefficients = (int[]) secondary;
            }

            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            // Copy high-order terms only found in higher-degree polynomial's coefficients
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            int sumDiffLength = sumDiff.length;

            for(int i = lengthDiff; i < sumDiffLength; ++i) {
                sumDiff[i] = (smallerCoefficients[i - lengthDiff] + largerCoefficients[i]) % 929;
            }

            return new PolyHolder((ModulusField) this.primary, sumDiff);
        }
    }

    public final boolean isZero() {
        // Checks only the leading coefficient. That is enough because the constructor strips
        // leading zeros, leaving {0} as the only array that starts with 0.
        return ((int[]) secondary)[0] == 0;
    }

    /**
     * Schoolbook product: each pair of terms is added into index i + j and reduced mod 929 after
     * each addition. The result has aLength + bLength - 1 entries before trimming. A zero operand
     * returns the field's zero.
     */
    public final PolyHolder multiply(PolyHolder other) {
        if(!((ModulusField) primary).equals((ModulusField) other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if(!this.isZero() && !other.isZero()) {
            int[] aCoefficients = (int[]) secondary;
            int aLength = aCoefficients.length;

            int[] bCoefficients = (int[]) other.secondary;
            int bLength = bCoefficients.length;

            int[] product = new int[aLength + bLength - 1];

            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    product[i + j] = (((ModulusField) primary).multiply(aCoeff, bCoefficients[j]) + product[i + j]) % 929;
                }
            }
            return new PolyHolder((ModulusField) primary, product);
        } else {
            return ((ModulusField) primary).zero;
        }
    }

    public final PolyHolder divide(PolyHolder other) {
        if (!((ModulusField) primary).equals((ModulusField) other.primary)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if(other.isZero()) {
            return this;
        }

        return add(other.negate());
    }

    @Override
    public final String toString() {
        String text = "";
        // Kind 8 gives the black matrix text, or empty text if that fails. Kind 10 renders terms
        // from the highest degree down, skipping zero terms and a coefficient of 1 except on the
        // constant, so {3, 0, 1} becomes 3x^2 + 1. Kind 13 gives the name and a space, with the
        // list part only when the list is non-empty. Any other kind falls back to Object.toString.
        switch(kind) {
            case 8:
                try {
                    // getBlackMatrix() may fail with a NotFoundException; the text then stays empty
                    if (false) {
                        throw (NotFoundException) null;
                    }
                    text = getBlackMatrix().toString();
                } catch(NotFoundException ignored) {
                }
                return text;
            case 10: {
                StringBuilder builder = new StringBuilder(this.getDegree() * 8);

                for (int degree = this.getDegree(); degree >= 0; --degree) {
                    int coefficient = getCoefficient(degree);
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            builder.append(" - ");
                            coefficient = -coefficient;
                        } else if (builder.length() > 0) {
                            builder.append(" + ");
                        }

                        if (degree == 0 || coefficient != 1) {
                            builder.append(coefficient);
                        }

                        if (degree != 0) {
                            if (degree == 1) {
                                builder.append('x');
                            } else {
                                builder.append("x^");
                                builder.append(degree);
                            }
                        }
                    }
                }

                return builder.toString();
            }

            case 13: {
                StringBuilder builder = new StringBuilder();
                builder.append((String) this.primary);
                builder.append(' ');
                builder.append(!((List) secondary).isEmpty()
                        ? ", ".concat(kotlin.collections.c.s0((Iterable) (List) secondary, ",", null, null, null, 62))
                        : text);
                return builder.toString();
            }

            default:
                return super.toString();
        }
    }
}
