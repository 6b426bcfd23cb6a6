/*
 * Row models for the wallet history list: two subclasses, one wrapping a transaction and one
 * holding a day heading. The adapter tells them apart with instanceof to choose the view type and
 * the binder. Each compares by its single wrapped value, so two wrappers of equal transactions or
 * equal date strings are equal.
 */
package io.mivezo.app.crypto.history.adapter;

import java.util.Objects;
import app.core.ProtoRegistry;

import core.WalletTransaction;

public abstract class CryptoWalletListItem {

    public static final class ContentItem extends CryptoWalletListItem {
        public final WalletTransaction content;

        public ContentItem(WalletTransaction walletTransaction) {
            this.content = walletTransaction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentItem)) {
                return false;
            }
            ContentItem contentItem = (ContentItem) obj;
            if (!Objects.equals(this.content, contentItem.content)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Calls content.hashCode directly, so content must be non-null here, even though
            // equals accepts a null content through Objects.equals.
            return this.content.hashCode();
        }

        @Override
        public final String toString() {
            return "Item(content=" + this.content + ")";
        }
    }

    public static final class DateItem extends CryptoWalletListItem {
        public final String date;

        public DateItem(String str) {
            // The date is already formatted day text, which the date row shows as is.
            this.date = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DateItem)) {
                return false;
            }
            DateItem dateItem = (DateItem) obj;
            if (!Objects.equals(this.date, dateItem.date)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Likewise calls hashCode directly on date, so date must be non-null.
            return this.date.hashCode();
        }

        @Override
        public final String toString() {
            return "Date(date=" + this.date + ")";
        }
    }
}
