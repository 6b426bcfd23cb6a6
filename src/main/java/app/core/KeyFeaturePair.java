/*
 * Pair of an API key and a Feature, stored in final fields and usable as a hash key. equals and
 * hashCode both use the two fields; Arrays.hashCode treats a null field as 0, and toString lists
 * both values.
 */
package app.core;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.Feature;

import java.util.Arrays;

final public class KeyFeaturePair {
	public final ApiKey key;
	public final Feature feature;

	public KeyFeaturePair(ApiKey apiKey, Feature feature) {
		this.key = apiKey;
		this.feature = feature;
	}

	@Override
	public final boolean equals(Object obj) {
		// A null or foreign-typed argument falls through to false, and two pairs are equal only
		// when both fields compare equal.
		if (obj != null) {
			if (obj instanceof KeyFeaturePair) {
				KeyFeaturePair other = (KeyFeaturePair) obj;
				if (Objects.equal(this.key, other.key) && Objects.equal(this.feature, other.feature)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{this.key, this.feature});
	}

	@Override
	public final String toString() {
		Objects.ToStringHelper helper = Objects.toStringHelper(this);
		helper.add("key", this.key);
		helper.add("feature", this.feature);
		return helper.toString();
	}
}
