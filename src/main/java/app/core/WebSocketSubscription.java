/*
 * Value object describing a subscription: the request data with its serializer, a response entry
 * name and a response serializer. Equality, hashing and toString cover all four fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class WebSocketSubscription<I, O> {

    public final I requestData;

    public final DataSerializer<I> requestSerializer;

    public final String responseEntryName;

    public final DataSerializer<O> responseSerializer;

    public WebSocketSubscription(RequestData requestData, DataSerializer requestSerializer, ResponseSerializer responseSerializer) {
        Intrinsics.checkNotNullParameter(requestSerializer, "requestSerializer");
        // The raw RequestData is cast unchecked to I, so a type mismatch surfaces only where
        // requestData is later used as I.
        this.requestData = (I) requestData;
        this.requestSerializer = requestSerializer;
        // The entry name is fixed here, so every instance carries "VAssetHandle" and the name
        // never tells two subscriptions apart in equals.
        this.responseEntryName = "VAssetHandle";
        this.responseSerializer = responseSerializer;
    }

    public int hashCode() {
        I i = this.requestData;
        // Takes the null-safe request data hash times 31, adds the request serializer hash and
        // multiplies by 31. It then passes that with the entry name to Helpers.hashWith and adds
        // the response serializer hash.
        return this.responseSerializer.hashCode() + Helpers.hashWith(this.responseEntryName, (this.requestSerializer.hashCode() + ((i == null ? 0 : i.hashCode()) * 31)) * 31, 31);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WebSocketSubscription)) {
            return false;
        }
        WebSocketSubscription webSocketSubscription = (WebSocketSubscription) other;
        if (!Intrinsics.areEqual(this.requestData, webSocketSubscription.requestData) || !Intrinsics.areEqual(this.requestSerializer, webSocketSubscription.requestSerializer) || !Intrinsics.areEqual(this.responseEntryName, webSocketSubscription.responseEntryName) || !Intrinsics.areEqual(this.responseSerializer, webSocketSubscription.responseSerializer)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "WebSocketSubscription(requestData=" + this.requestData + ", requestSerializer=" + this.requestSerializer + ", responseEntryName=" + this.responseEntryName + ", responseSerializer=" + this.responseSerializer + ')';
    }
}
