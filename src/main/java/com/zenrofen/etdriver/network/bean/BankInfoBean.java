/*
 * Holds the six bank-card strings that Gson fills from a reply. With no setters, values arrive
 * only by parsing, and a field stays null when its key is missing.
 */
package com.zenrofen.etdriver.network.bean;

/**
 * A bank card of the driver; the names are those of the addBankCard form.
 */
public class BankInfoBean {
    private String real_name;
    private String identity_card;
    private String belong_bank_name;
    private String bank_name;
    /**
     * Kept as text, so leading zeros and long digit runs survive, which an int or long would lose.
     */
    private String bank_account;
    private String bank_phone;

    public String getReal_name() {
        return real_name;
    }

    public String getIdentity_card() {
        return identity_card;
    }

    public String getBelong_bank_name() {
        return belong_bank_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_phone() {
        return bank_phone;
    }
}
