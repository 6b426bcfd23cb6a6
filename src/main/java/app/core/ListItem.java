/*
 * Row types for lists: crypto and NFT entries that wrap a model, shared Empty and Loading markers,
 * and data bundle and header rows. CryptoItem and NftItem compare by their content. The two
 * markers are single instances compared by identity, and BundleItem and HeaderItem keep Object's
 * identity equality.
 */
package app.core;

import io.mivezo.presentation.crypto.model.Crypto;
import io.mivezo.presentation.crypto.model.Nft;

public abstract class ListItem {

    public static final class CryptoItem extends ListItem {

        @org.jetbrains.annotations.NotNull
        public final Crypto content;

        public CryptoItem(@org.jetbrains.annotations.NotNull
        Crypto content) {
            super();
            this.content = content;
        }

        /**
         * Equal only to another CryptoItem whose content is equal; an NftItem never matches,
         * whatever its content.
         */
        @java.lang.Override
        public final boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CryptoItem)) {
                return false;
            }
            CryptoItem item = (CryptoItem) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(content, item.content)) {
                return false;
            }
            return true;
        }

        @java.lang.Override
        public final int hashCode() {
            // Hashes only the content, so equal items share a hash, as equals requires.
            return content.hashCode();
        }

        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public final java.lang.String toString() {
            return "CryptoItem(content=" + content + ")";
        }
    }

    public static final class NftItem extends ListItem {

        @org.jetbrains.annotations.NotNull
        public final Nft content;

        public NftItem(@org.jetbrains.annotations.NotNull
        Nft content) {
            super();
            this.content = content;
        }

        /**
         * Same rule as CryptoItem: only another NftItem with equal content is equal.
         */
        @java.lang.Override
        public final boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NftItem)) {
                return false;
            }
            NftItem item = (NftItem) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(content, item.content)) {
                return false;
            }
            return true;
        }

        @java.lang.Override
        public final int hashCode() {
            return content.hashCode();
        }

        @java.lang.Override
        @org.jetbrains.annotations.NotNull
        public final java.lang.String toString() {
            return "NftItem(content=" + content + ")";
        }
    }

    public static final class Empty extends ListItem {
        /**
         * One shared instance stands for the empty state, so == and equals give the same answer
         * for it.
         */
        @org.jetbrains.annotations.NotNull
        public static final Empty INSTANCE = new Empty();
    }

    public static final class Loading extends ListItem {
        /**
         * One shared instance marks loading and, like Empty, is compared by identity.
         */
        @org.jetbrains.annotations.NotNull
        public static final Loading INSTANCE = new Loading();
    }

    /** A data bundle row of DataBundleAdapter. */
    public static final class BundleItem extends ListItem {
        /**
         * BundleItem does not override equals, so two rows that wrap the same bundle are still
         * unequal objects.
         */
        public final io.mivezo.domain.mobile.model.DataBundle bundle;

        public BundleItem(io.mivezo.domain.mobile.model.DataBundle bundle) {
            this.bundle = bundle;
        }
    }

    /** A section header of DataBundleAdapter. */
    public static final class HeaderItem extends ListItem {
        /**
         * As with BundleItem, equality is identity rather than text, so two headers with the text
         * "A" are unequal.
         */
        public final String text;

        public HeaderItem(String text) {
            this.text = text;
        }
    }
}
