/*
 * One entry of a country-code list, either a row with country and code or a section header row.
 */
package net.brironor.bao.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class CountryCodeBean extends JSectionEntity {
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
     * Returns the flag set by setHeader; it is false by default, so rows count as items unless
     * marked.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
