/*
 * A fixed family of six item variants that share one boolean, hidden, read through isHidden. Each
 * variant is an immutable value. equals is true only for the same variant with the same flag,
 * hashCode is 1 when hidden and 0 otherwise, and toString names the variant. Because equality
 * checks the variant, a CreditItem and a ShopItem with the same flag are never equal, although
 * their hash codes match.
 */
package app.core;

/**
 * Every variant returns the flag it was constructed with; nothing shown here changes it later.
 */
public abstract class CryptoItemBase {
    public abstract boolean isHidden();

    /**
     * Each variant below has the same shape; they differ only in class identity and in the label
     * toString prints.
     */
    public static final class CreditItem extends CryptoItemBase {
        public final boolean hidden;

        public CreditItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The class is final, so this instanceof test accepts exactly CreditItem and no
            // subclass.
            if (!(obj instanceof CreditItem)) {
                return false;
            }
            // Only the flag is compared. Two CreditItem(true) instances are equal.
            return this.hidden == ((CreditItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            // Equal items share the flag and therefore the hash. Example: CreditItem(true) hashes
            // to 1 and CreditItem(false) to 0.
            return this.hidden ? 1 : 0;
        }

        /**
         * Prints, for example, CreditItem(isHidden=true).
         */
        public String toString() {
            return new StringBuilder("CreditItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }

    /**
     * Same equality and hash rules as CreditItem, but it never equals a CreditItem.
     */
    public static final class CryptoItem extends CryptoItemBase {
        public final boolean hidden;

        public CryptoItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CryptoItem)) {
                return false;
            }
            return this.hidden == ((CryptoItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            return this.hidden ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("CryptoItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }

    /**
     * Same pattern; toString prints DataItem(isHidden=...).
     */
    public static final class DataItem extends CryptoItemBase {
        public final boolean hidden;

        public DataItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DataItem)) {
                return false;
            }
            return this.hidden == ((DataItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            return this.hidden ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("DataItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }

    /**
     * Same pattern; equals accepts only another ESimItem.
     */
    public static final class ESimItem extends CryptoItemBase {
        public final boolean hidden;

        public ESimItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ESimItem)) {
                return false;
            }
            return this.hidden == ((ESimItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            return this.hidden ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("ESimItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }

    /**
     * Same pattern; a hidden ScanItem hashes to 1.
     */
    public static final class ScanItem extends CryptoItemBase {
        public final boolean hidden;

        public ScanItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScanItem)) {
                return false;
            }
            return this.hidden == ((ScanItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            return this.hidden ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("ScanItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }

    /**
     * Same pattern; toString prints ShopItem(isHidden=...).
     */
    public static final class ShopItem extends CryptoItemBase {
        public final boolean hidden;

        public ShopItem(boolean z) {
            this.hidden = z;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopItem)) {
                return false;
            }
            return this.hidden == ((ShopItem) obj).hidden;
        }

        @Override
        public boolean isHidden() {
            return this.hidden;
        }

        public int hashCode() {
            return this.hidden ? 1 : 0;
        }

        public String toString() {
            return new StringBuilder("ShopItem(isHidden=").append(this.hidden).append(')').toString();
        }
    }
}
