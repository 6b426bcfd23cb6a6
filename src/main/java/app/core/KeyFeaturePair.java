package app.core;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

final public class KeyFeaturePair {
	public final ServiceKey key;
	public final Feature feature;

	/**
	 * Equality is value-based on the key and the feature.
	 */
	public KeyFeaturePair(ServiceKey apiKey, Feature feature) {
		this.key = apiKey;
		this.feature = feature;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != null) {
			if (obj instanceof KeyFeaturePair) {
				KeyFeaturePair other = (KeyFeaturePair) obj;
				if (ObjectHelper.equal(this.key, other.key) && ObjectHelper.equal(this.feature, other.feature)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Hashes the same two fields that equals compares, so equal pairs share a hash. Null
		// fields are allowed here.
		return Arrays.hashCode(new Object[]{this.key, this.feature});
	}

	@Override
	public final String toString() {
		ObjectHelper.ToStringHelper helper = new ObjectHelper.ToStringHelper(this);
		helper.add(this.key, "key");
		helper.add(this.feature, "feature");
		return helper.toString();
	}
}
