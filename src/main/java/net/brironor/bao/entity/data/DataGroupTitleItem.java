/*
 * Header strings in items alongside rows of string-keyed string maps, both lists starting empty.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.uitls.ArrayMap2;

public class DataGroupTitleItem {
    public List<String> items = new ArrayList<>();
    public List<ArrayMap2<String, String>> list = new ArrayList<>();
}
