/*
 * Saves package lists, resolves a location and tariff ID pair to a string, and finds results by
 * id.
 */
package app.core;

import java.util.ArrayList;

public interface PackageStore {

    void save(ArrayList packages);

    String resolve(String locationId, String tariffId);

    ESimResult find(String id);
}
