/*
 * Names character sets, each holding the full string of characters it allows, which
 * getPossibleString returns unchanged.
 */
package com.renviza.android.client.enums;

public enum CharacterType {
    ALPHABETS_LOWER("abcdefghijklmnopqrstuvwxyz"),
    ALPHABETS_UPPER("ABCDEFGHIJKLMNOPQRSTUVWXYZ"),
    NUMBERS("0123456789"),
    /**
     * SYMBOLS and EMAIL_SYMBOLS overlap, because both contain '_' and '-'.
     */
    SYMBOLS("!@#$%^+=-_&*(){}[]?/"), EMAIL_SYMBOLS("_-");

    private final String possibleString;

    CharacterType(String possibleString) {
        this.possibleString = possibleString;
    }

    public String getPossibleString() {
        return possibleString;
    }

}
