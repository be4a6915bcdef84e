package net.brironor.bao.entity;

import unnamed.ListItem;

public class CountryCodeBean extends ListItem {
    public String code;
    public String country;
    public String type;
    private boolean isHeader;


    public CountryCodeBean() {
    }

    public CountryCodeBean(String country, String code) {
        this.country = country;
        this.code = code;
    }

    /**
     * Returns the flag stored by setHeader. It is false for both constructors until set.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
