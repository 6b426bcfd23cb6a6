/*
 * Describes ADA, one fixed token, general fungible tokens and NFTs through abstract accessors for
 * identity fields, ticker, decimal count and logo. The shared final methods parse an amount given
 * in minor units as a string into a BigDecimal. They shift its decimal point left by decimals()
 * and pass the expanded decimal text and decimals() to AmountFormatter, with or without the label
 * from displayTicker(). TokenAsset, NftAsset and NftFile are value classes whose equals and
 * hashCode cover their fields. The two singleton subclasses do not override equals and so compare
 * by identity.
 */
package app.core;

import com.ionspin.kotlin.bignum.decimal.BigDecimal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class Asset2 {
    public abstract String id();

    public abstract String policyId();

    public abstract String fingerprint();

    public abstract String tokenName();

    public abstract String name();

    public abstract String ticker();

    public abstract int decimals();

    public abstract String logo();

    /**
     * Parses the minor-unit string, scales it through toDecimal and formats it with the label. For
     * example, "1500000" on AdaAsset (6 decimals) becomes decimal text 1.5, and
     * AmountFormatter.formatWithTicker then adds "ADA".
     */
    public final String formatWithSymbol(String amountInMinor) {
        String amountInDecimal = toDecimal(amountInMinor).toStringExpanded();
        String displayTicker = displayTicker();
        return AmountFormatter.formatWithTicker(decimals(), amountInDecimal, displayTicker);
    }

    public final String formatWithoutSymbol(String amountInMinor) {
        // toStringExpanded gives plain digits rather than scientific notation, so AmountFormatter
        // always receives ordinary decimal text.
        String amountInDecimal = toDecimal(amountInMinor).toStringExpanded();
        return AmountFormatter.format(decimals(), amountInDecimal);
    }

    /**
     * The label shown next to an amount: the ticker, or the token name when there is no ticker.
     */
    public final String displayTicker() {
        String ticker = ticker();
        // A null or empty ticker falls back to tokenName(). Every NftAsset has an empty ticker, so
        // it always shows its token name.
        return ticker != null && !ticker.isEmpty() ? ticker : tokenName();
    }

    public final boolean isAda() {
        // Only the AdaAsset subclass counts here. A TokenAsset carrying the id "lovelace" would
        // still return false.
        return this instanceof AdaAsset;
    }

    public final BigDecimal toDecimal(String amountInMinor) {
        BigDecimal amountInBig = BigDecimal.Companion.parseString(amountInMinor);
        // A negative decimals() would turn the shift into a move to the right.
        int decimalDiff = -decimals();
        // Zero decimals, as on every NftAsset, skips the shift and returns the parsed value
        // unchanged. Example: "2500" with 3 decimals gives decimalDiff -3 and so 2.5.
        return decimalDiff != 0 ? amountInBig.moveDecimalPoint(decimalDiff) : amountInBig;
    }

    /**
     * Singleton for the native currency, identified as "lovelace". Its policy id, fingerprint,
     * token name and logo are all empty strings.
     */
    public static final class AdaAsset extends Asset2 {
        public static final AdaAsset INSTANCE = new AdaAsset();
        /**
         * Six decimals means 1 ADA is 1000000 minor units when passed through toDecimal.
         */
        public static final int DECIMALS = 6;

        @Override
        public final String id() {
            return "lovelace";
        }

        @Override
        public final String policyId() {
            return "";
        }

        @Override
        public final String fingerprint() {
            return "";
        }

        @Override
        public final String tokenName() {
            return "";
        }

        @Override
        public final String name() {
            return "Cardano";
        }

        @Override
        public final String ticker() {
            return "ADA";
        }

        @Override
        public final int decimals() {
            return DECIMALS;
        }

        @Override
        public final String logo() {
            return "";
        }
    }

    /**
     * Singleton for one fixed token. Its id string begins with its policy id string followed by
     * further hex characters, and its logo is empty.
     */
    public static final class MiveZoToken extends Asset2 {
        public static final MiveZoToken INSTANCE = new MiveZoToken();
        /**
         * Uses the same 6-decimal scale as AdaAsset, so "1000000" minor units format as 1.
         */
        public static final int DECIMALS = 6;

        @Override
        public final String id() {
            return "1d7f33bd23d85e1a25d87d86fac4f199c3197a2f7afeb662a0f34e1e776f726c646d6f62696c65746f6b656e";
        }

        @Override
        public final String policyId() {
            return "1d7f33bd23d85e1a25d87d86fac4f199c3197a2f7afeb662a0f34e1e";
        }

        @Override
        public final String fingerprint() {
            return "asset1h7jsujzt4s8pup6nrzthr9nhajl0gmwhlzcqw7";
        }

        @Override
        public final String tokenName() {
            return "worldmobiletoken";
        }

        @Override
        public final String name() {
            return "World Mobile Token";
        }

        @Override
        public final String ticker() {
            return "WMT";
        }

        @Override
        public final int decimals() {
            return DECIMALS;
        }

        @Override
        public final String logo() {
            return "";
        }
    }

    /**
     * Fungible token built from metadata. The constructor stores each argument as given and checks
     * none of them, but id must be non-null because hashCode dereferences it.
     */
    public static final class TokenAsset extends Asset2 {
        public final String id;
        public final String tokenName;
        public final String name;
        public final String policyId;
        public final String fingerprint;
        public final String description;
        public final String ticker;
        public final String url;
        public final String logo;
        public final int decimals;

        public TokenAsset(String id, String tokenName, String name, String policyId, String fingerprint,
                String description, String ticker, String url, String logo, int decimals) {
            this.id = id;
            this.tokenName = tokenName;
            this.name = name;
            this.policyId = policyId;
            this.fingerprint = fingerprint;
            this.description = description;
            this.ticker = ticker;
            this.url = url;
            this.logo = logo;
            this.decimals = decimals;
        }

        /**
         * Compares all ten fields in declaration order with null-tolerant Objects.equals and stops
         * at the first difference. Two tokens are equal only if even description, url and logo
         * match.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TokenAsset)) {
                return false;
            }
            TokenAsset that = (TokenAsset) other;
            if (!Objects.equals(id, that.id)) {
                return false;
            }
            if (!Objects.equals(tokenName, that.tokenName)) {
                return false;
            }
            if (!Objects.equals(name, that.name)) {
                return false;
            }
            if (!Objects.equals(policyId, that.policyId)) {
                return false;
            }
            if (!Objects.equals(fingerprint, that.fingerprint)) {
                return false;
            }
            if (!Objects.equals(description, that.description)) {
                return false;
            }
            if (!Objects.equals(ticker, that.ticker)) {
                return false;
            }
            if (!Objects.equals(url, that.url)) {
                return false;
            }
            if (!Objects.equals(logo, that.logo)) {
                return false;
            }
            return decimals == that.decimals;
        }

        @Override
        public final int hashCode() {
            // This dereferences id directly, so a null id throws NullPointerException here while
            // equals would accept it.
            int result = id.hashCode() * 31;
            // tokenName, policyId, fingerprint and ticker go through HashCodeHelper.mix. name,
            // description, url and logo are hashed inline, with null counting as 0, each followed
            // by a multiply by 31.
            result = HashCodeHelper.mix(tokenName, result, 31);
            result = (result + (name == null ? 0 : name.hashCode())) * 31;
            result = HashCodeHelper.mix(policyId, result, 31);
            result = HashCodeHelper.mix(fingerprint, result, 31);
            result = (result + (description == null ? 0 : description.hashCode())) * 31;
            result = HashCodeHelper.mix(ticker, result, 31);
            result = (result + (url == null ? 0 : url.hashCode())) * 31;
            // decimals is added last without a further multiply, so every field that equals
            // compares also feeds the hash.
            return (result + (logo != null ? logo.hashCode() : 0)) * 31 + decimals;
        }

        @Override
        public final String toString() {
            // Builds Token(id=..., ..., decimals=N). StringBuilderHelper.finish receives the
            // builder, the decimals value and the closing parenthesis.
            return StringBuilderHelper.finish(new StringBuilder("Token(id=").append(id).append(", tokenName=")
                    .append(tokenName).append(", name=").append(name).append(", policyId=").append(policyId)
                    .append(", fingerprint=").append(fingerprint).append(", description=").append(description)
                    .append(", ticker=").append(ticker).append(", url=").append(url).append(", logo=").append(logo)
                    .append(", decimals="), decimals, ')');
        }

        @Override
        public final String id() {
            return id;
        }

        @Override
        public final String policyId() {
            return policyId;
        }

        @Override
        public final String fingerprint() {
            return fingerprint;
        }

        @Override
        public final String tokenName() {
            return tokenName;
        }

        @Override
        public final String name() {
            return name;
        }

        @Override
        public final String ticker() {
            return ticker;
        }

        @Override
        public final int decimals() {
            return decimals;
        }

        @Override
        public final String logo() {
            return logo;
        }
    }

    /**
     * Non-fungible asset with image, mint date, media type, a file list and free-form properties.
     * decimals() is always 0, so toDecimal returns amounts unscaled, and logo() is always null.
     */
    public static final class NftAsset extends Asset2 {
        public final String id;
        public final String tokenName;
        public final String name;
        public final String policyId;
        public final String fingerprint;
        public final String image;
        public final String mintDate;
        /**
         * Both constructors set this to null, yet it still takes part in equals, hashCode and
         * toString.
         */
        public final CardanoAddress lastOwnerAddress;
        public final String description;
        public final String mediaType;
        public final List<NftFile> files;
        public final Map<String, String> otherProperties;
        /**
         * Both constructors leave this as the empty string, so displayTicker() falls back to
         * tokenName.
         */
        public final String ticker;

        /**
         * The given list and map are stored as they are, not copied. Later changes to them show up
         * in this asset and in its equals and hashCode.
         */
        public NftAsset(String id, String tokenName, String name, String policyId, String fingerprint, String image,
                String mintDate, String description, String mediaType, ArrayList files,
                LinkedHashMap otherProperties) {
            this.id = id;
            this.tokenName = tokenName;
            this.name = name;
            this.policyId = policyId;
            this.fingerprint = fingerprint;
            this.image = image;
            this.mintDate = mintDate;
            this.lastOwnerAddress = null;
            this.description = description;
            this.mediaType = mediaType;
            this.files = files;
            this.otherProperties = otherProperties;
            this.ticker = "";
        }

        /** The same NFT with its files and other properties given as any list and map (copied). */
        public NftAsset(String id, String tokenName, String name, String policyId, String fingerprint, String image,
                String mintDate, String description, String mediaType, java.util.List files,
                java.util.Map otherProperties) {
            // The conditionals have static types ArrayList and LinkedHashMap, so this call binds
            // to the primary constructor rather than to this one again. A null list or map stays
            // null.
            this(id, tokenName, name, policyId, fingerprint, image, mintDate, description, mediaType,
                    files == null ? null : new ArrayList(files),
                    otherProperties == null ? null : new LinkedHashMap(otherProperties));
        }

        /**
         * Compares twelve fields, from id through otherProperties. ticker is left out; it is the
         * empty string in every instance. The files comparison relies on NftFile.equals.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NftAsset)) {
                return false;
            }
            NftAsset that = (NftAsset) other;
            if (!Objects.equals(id, that.id)) {
                return false;
            }
            if (!Objects.equals(tokenName, that.tokenName)) {
                return false;
            }
            if (!Objects.equals(name, that.name)) {
                return false;
            }
            if (!Objects.equals(policyId, that.policyId)) {
                return false;
            }
            if (!Objects.equals(fingerprint, that.fingerprint)) {
                return false;
            }
            if (!Objects.equals(image, that.image)) {
                return false;
            }
            if (!Objects.equals(mintDate, that.mintDate)) {
                return false;
            }
            if (!Objects.equals(lastOwnerAddress, that.lastOwnerAddress)) {
                return false;
            }
            if (!Objects.equals(description, that.description)) {
                return false;
            }
            if (!Objects.equals(mediaType, that.mediaType)) {
                return false;
            }
            if (!Objects.equals(files, that.files)) {
                return false;
            }
            if (!Objects.equals(otherProperties, that.otherProperties)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // id is dereferenced directly and must be non-null.
            int result = id.hashCode() * 31;
            // tokenName, policyId, fingerprint, image and mintDate go through HashCodeHelper.mix.
            // The other fields are hashed inline, with null counting as 0.
            result = HashCodeHelper.mix(tokenName, result, 31);
            result = (result + (name == null ? 0 : name.hashCode())) * 31;
            result = HashCodeHelper.mix(policyId, result, 31);
            result = HashCodeHelper.mix(fingerprint, result, 31);
            result = HashCodeHelper.mix(image, result, 31);
            result = HashCodeHelper.mix(mintDate, result, 31);
            result = (result + (lastOwnerAddress == null ? 0 : lastOwnerAddress.hashCode())) * 31;
            result = (result + (description == null ? 0 : description.hashCode())) * 31;
            result = (result + (mediaType == null ? 0 : mediaType.hashCode())) * 31;
            result = (result + (files == null ? 0 : files.hashCode())) * 31;
            // otherProperties is added without a final multiply. The hash covers the same twelve
            // fields that equals compares.
            return result + (otherProperties != null ? otherProperties.hashCode() : 0);
        }

        @Override
        public final String id() {
            return id;
        }

        @Override
        public final String policyId() {
            return policyId;
        }

        @Override
        public final String fingerprint() {
            return fingerprint;
        }

        @Override
        public final String tokenName() {
            return tokenName;
        }

        @Override
        public final String name() {
            return name;
        }

        @Override
        public final String ticker() {
            return ticker;
        }

        @Override
        public final int decimals() {
            return 0;
        }

        @Override
        public final String logo() {
            return null;
        }

        @Override
        public final String toString() {
            // String concatenation prints null fields as "null". ticker is left out of the text.
            return "Nft(id=" + id + ", tokenName=" + tokenName + ", name=" + name + ", policyId=" + policyId
                    + ", fingerprint=" + fingerprint + ", image=" + image + ", mintDate=" + mintDate
                    + ", lastOwnerAddress=" + lastOwnerAddress + ", description=" + description
                    + ", mediaType=" + mediaType + ", files=" + files + ", otherProperties=" + otherProperties + ")";
        }

        /**
         * One file entry of an NFT: a name, a source and a media type, compared field by field.
         */
        public static final class NftFile {
            public final String name;
            public final String src;
            public final String mediaType;

            public NftFile(String name, String src, String mediaType) {
                this.name = name;
                this.src = src;
                this.mediaType = mediaType;
            }

            @Override
            public final int hashCode() {
                // name and mediaType are dereferenced, so both must be non-null for hashing, while
                // equals accepts nulls.
                int result = name.hashCode() * 31;
                result = HashCodeHelper.mix(src, result, 31);
                // mediaType's hash is added without a final multiply by 31.
                return mediaType.hashCode() + result;
            }

            @Override
            public final String toString() {
                return StringBuilderHelper.finish(new StringBuilder("File(name=").append(name).append(", src=").append(src)
                        .append(", mediaType="), mediaType, ')');
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof NftFile)) {
                    return false;
                }
                NftFile that = (NftFile) other;
                if (!Objects.equals(name, that.name)) {
                    return false;
                }
                if (!Objects.equals(src, that.src)) {
                    return false;
                }
                if (!Objects.equals(mediaType, that.mediaType)) {
                    return false;
                }
                return true;
            }
        }
    }
}
