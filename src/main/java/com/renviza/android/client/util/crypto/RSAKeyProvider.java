/*
 * Supplies a Key for a key-factory algorithm name and a public-or-private choice.
 */
package com.renviza.android.client.util.crypto;

import java.security.Key;

public interface RSAKeyProvider {
    Key getKey(String keyFactoryAlgorithm, boolean isPrivateKey);
}
