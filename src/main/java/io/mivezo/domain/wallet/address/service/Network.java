package io.mivezo.domain.wallet.address.service;

/**
 * Network type with its id byte
 */
public enum Network {

    MainNet((byte) 1),

    TestNet((byte) 0);

    private final byte id;

    Network(byte id) {
        this.id = id;
    }

    /**
     * This byte is independent of the ordinal: TestNet has ordinal 1 but id 0.
     */
    public final byte getId() {
        return id;
    }
}
