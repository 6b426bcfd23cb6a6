/*
 * Interface constants holding object identifiers. Initialising the interface interns a set of
 * identifiers through its static helpers, in field declaration order. telephoneNumber receives
 * only the last identifier interned by internAttributeTypes, and initialized holds the true
 * returned by initialize.
 */
package app.core;

public interface OidConstants {
	ObjectIdentifier telephoneNumber = internAttributeTypes();

	// Interns the common attribute type identifiers and keeps the last one.
	static ObjectIdentifier internAttributeTypes() {
		new ObjectIdentifier("2.5.4.3").intern();
		new ObjectIdentifier("2.5.4.6").intern();
		new ObjectIdentifier("2.5.4.7").intern();
		new ObjectIdentifier("2.5.4.8").intern();
		new ObjectIdentifier("2.5.4.10").intern();
		new ObjectIdentifier("2.5.4.11").intern();
		return new ObjectIdentifier("2.5.4.20").intern();
	}

	/**
	 * Unlike the other fields, these two are built by MiscUtils.buildFromName instead of the
	 * constructor.
	 */
	ObjectIdentifier nameAttribute = MiscUtils.buildFromName("2.5.4.41");
	ObjectIdentifier organizationIdentifier = MiscUtils.buildFromName("2.5.4.97");
	boolean initialized = initialize();

	static boolean initialize() {
		new ObjectIdentifier("1.3.14.3.2.26").intern();
		new ObjectIdentifier("1.3.36.3.2.1").intern();
		new ObjectIdentifier("1.3.36.3.3.1.2").intern();
		new ObjectIdentifier("2.5.8.1.1").intern();
		// root itself is never interned; the two identifiers under base are built with the
		// parent-and-suffix constructor, and only those two are interned.
		ObjectIdentifier root = new ObjectIdentifier("1.3.6.1.5.5.7");
		root.branch("1");
		new ObjectIdentifier("2.5.29");
		ObjectIdentifier base = new ObjectIdentifier(root, "48");
		new ObjectIdentifier(base, "2").intern();
		new ObjectIdentifier(base, "1").intern();
		return true;
	}
}
