/*
 * Wraps the raw bytes of a Cardano address and fixes its type from the header byte once, in the
 * constructor. getNetwork reads the header's low nibble on each call, and getBech32Address joins
 * type and network into the Bech32 prefix. Equality, hashing and toString all go by the byte
 * contents.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bloxbean.cardano.client.crypto.Bech32;
import io.mivezo.domain.wallet.address.service.AddressType;
import io.mivezo.domain.wallet.address.service.Network;

import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;

public final class CardanoAddress {
  public final byte[] rawBytes;
  public final AddressType type;

  /**
   * Needs at least one byte, because the header is read at index 0. The array is stored without
   * copying, so later writes to it change getNetwork, equality and hash, but not the type fixed
   * here.
   */
  public CardanoAddress(byte[] bytes) {
    Intrinsics.checkNotNullParameter(bytes, "bytes");
    this.rawBytes = bytes;
    // the upper nibble of the header byte selects the address type
    int header = (bytes[0] & 0xf0) >> 4;
    AddressType addressType;
    // Headers 14 and 15 map to Reward, and 9 through 13 reach the failure path. Example: header
    // byte 0x61 has upper nibble 6, so the type is Enterprise.
    if (header != 14 && header != 15) {
      switch (header) {
        case 0:
        case 1:
        case 2:
        case 3:
          addressType = AddressType.Base;
          break;
        case 4:
        case 5:
          addressType = AddressType.Ptr;
          break;
        case 6:
        case 7:
          addressType = AddressType.Enterprise;
          break;
        case 8:
          addressType = AddressType.Byron;
          break;
        default:
          ViewBindings.fail("Unknown address type", null, 2);
          throw null;
      }
    } else {
      addressType = AddressType.Reward;
    }

    this.type = addressType;
  }

  public final Network getNetwork() {
    // Low nibble 0 is TestNet and 1 is MainNet; anything else fails. For 0x61 the nibble is 1, so
    // MainNet.
    int networkId = this.rawBytes[0] & 0xf;

    Network network;
    if (networkId != 0) {
      if (networkId != 1) {
        ViewBindings.fail("Unknown network type", null, 2);
        throw null;
      }

      network = Network.MainNet;
    } else {
      network = Network.TestNet;
    }

    return network;
  }

  public final String getBech32Address() {
    byte[] data = this.rawBytes;
    AddressType addressType = this.type;

    String address;
    // Byron addresses use the bare type prefix and never call getNetwork, so their low nibble is
    // not checked here. Other types append a suffix picked by the network enum's ordinal: nothing
    // for ordinal 0, "_test" for ordinal 1.
    if (addressType == AddressType.Byron) {
      address = Bech32.encode(data, AddressParser.prefix(addressType));
    } else {
      String prefix = AddressParser.prefix(addressType);
      String suffix;
      switch (this.getNetwork().ordinal()) {
        case 0:
          suffix = "";
          break;
        case 1:
          suffix = "_test";
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      address = Bech32.encode(data, prefix.concat(suffix));
    }

    return address;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CardanoAddress)) {
      return false;
    } else {
      byte[] otherBytes = ((CardanoAddress) other).rawBytes;
      if (!Arrays.equals(this.rawBytes, otherBytes)) {
        return false;
      }

      return true;
    }
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(this.rawBytes);
  }

  @Override
  public String toString() {
    return "CardanoAddress(bytes=" + Arrays.toString(this.rawBytes) + ")";
  }
}
