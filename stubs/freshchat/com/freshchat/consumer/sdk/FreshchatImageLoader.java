// STAND-IN for the Freshchat SDK's image-loader hook (see Freshchat.java); the stand-in loads no images.
package com.freshchat.consumer.sdk;

public interface FreshchatImageLoader {
}
