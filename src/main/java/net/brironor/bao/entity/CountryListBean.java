/*
 * Groups a list of country-code entries under one type string.
 */
package net.brironor.bao.entity;

import java.util.List;

public class CountryListBean {

    public List<CountryCodeBean> list;
    public String type;

}
