/*
 * Defines the kinds of entry a shop list holds: a gift card brand, a header, an info text given by
 * a resource id, and a placeholder. GiftCardItem, Header and InfoItem compare by value, with hash
 * codes that agree with their equality. Placeholder keeps object identity.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.shop.model.GiftCardBrand;

public abstract class ShopListItem {

    public static final class GiftCardItem extends ShopListItem {
        public final GiftCardBrand content;

        public GiftCardItem(GiftCardBrand content) {
            super();
            // Content is required: null throws before the field is set, so hashCode below can call
            // content.hashCode without a null check.
            Intrinsics.checkNotNullParameter(content, "content");
            this.content = content;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.core.ShopListItem.GiftCardItem)) {
                return false;
            } else {
                app.core.ShopListItem.GiftCardItem item = (app.core.ShopListItem.GiftCardItem)other;
                if (!Intrinsics.areEqual(this.content, item.content)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        @Override
        public final int hashCode() {
            return this.content.hashCode();
        }

        @Override
        public final String toString() {
            return "GiftCardItem(content=" + this.content + ")";
        }
    }

    public static final class Header extends ShopListItem {
        /**
         * Header has no fields, so any two Header objects are equal, which agrees with the fixed
         * hash of 0 and the fixed text below.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.core.ShopListItem.Header)) {
                return false;
            } else {
                app.core.ShopListItem.Header header = (app.core.ShopListItem.Header)other;
                header.getClass();
                return true;
            }
        }

        @Override
        public final int hashCode() {
            return 0;
        }

        @Override
        public final String toString() {
            return "Header(content=0)";
        }
    }

    public static final class InfoItem extends ShopListItem {
        public final int infoTextRes;

        public InfoItem(int infoTextRes) {
            this.infoTextRes = infoTextRes;
        }

        @Override
        public final String toString() {
            return new StringBuilder("InfoItem(content=").append(this.infoTextRes).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof app.core.ShopListItem.InfoItem)) {
                return false;
            } else {
                app.core.ShopListItem.InfoItem item = (app.core.ShopListItem.InfoItem)other;
                return this.infoTextRes == item.infoTextRes;
            }
        }

        @Override
        public final int hashCode() {
            // The resource id itself serves as the hash, consistent with equals comparing only
            // that id.
            return this.infoTextRes;
        }
    }

    public static final class Placeholder extends ShopListItem {
        /**
         * Placeholder overrides neither equals nor hashCode, so comparisons use identity. Code
         * that always uses this shared instance therefore gets placeholders that compare equal.
         */
        public static final Placeholder INSTANCE = new Placeholder();
    }
}
