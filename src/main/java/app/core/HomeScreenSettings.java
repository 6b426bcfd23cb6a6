/*
 * Persists the home-screen position of six items (credit, crypto, data, e-SIM, scan, shop) as
 * integers in a settings store named HOME_SCREEN_SETTINGS, made by the supplied factory. Each
 * getter and setter pair shares one key. Every getter returns -1 when nothing has been stored, so
 * an unset item is distinct from position 0.
 */
package app.core;

import com.russhwolf.settings.Settings;

public final class HomeScreenSettings implements HomeSettings {
    public final Settings prefs;

    public HomeScreenSettings(Settings.Factory factory) {
        // The store name scopes these keys; changing it leaves previously saved positions unread
        // under the old name.
        this.prefs = factory.create("HOME_SCREEN_SETTINGS");
    }

    @Override
    public void clear() {
        // Removes every key in this store, so all six getters read -1 afterwards.
        this.prefs.clear();
    }

    @Override
    public int getCreditItemPosition() {
        return this.prefs.getInt("CREDIT_ITEM_POSITION", -1);
    }

    @Override
    public int getCryptoItemPosition() {
        return this.prefs.getInt("CRYPTO_ITEM_POSITION", -1);
    }

    @Override
    public int getDataItemPosition() {
        return this.prefs.getInt("DATA_ITEM_POSITION", -1);
    }

    @Override
    public int getESimItemPosition() {
        return this.prefs.getInt("E_SIM_ITEM_POSITION", -1);
    }

    @Override
    public int getScanItemPosition() {
        return this.prefs.getInt("SCAN_ITEM_POSITION", -1);
    }

    @Override
    public int getShopItemPosition() {
        return this.prefs.getInt("SHOP_ITEM_POSITION", -1);
    }

    @Override
    public void setCreditItemPosition(int itemPosition) {
        // Each setter writes the same key its getter reads; renaming a key in only one of them
        // makes the getter fall back to -1.
        this.prefs.putInt("CREDIT_ITEM_POSITION", itemPosition);
    }

    @Override
    public void setCryptoItemPosition(int itemPosition) {
        this.prefs.putInt("CRYPTO_ITEM_POSITION", itemPosition);
    }

    @Override
    public void setDataItemPosition(int itemPosition) {
        this.prefs.putInt("DATA_ITEM_POSITION", itemPosition);
    }

    @Override
    public void setESimItemPosition(int itemPosition) {
        this.prefs.putInt("E_SIM_ITEM_POSITION", itemPosition);
    }

    @Override
    public void setScanItemPosition(int itemPosition) {
        this.prefs.putInt("SCAN_ITEM_POSITION", itemPosition);
    }

    @Override
    public void setShopItemPosition(int itemPosition) {
        this.prefs.putInt("SHOP_ITEM_POSITION", itemPosition);
    }
}
