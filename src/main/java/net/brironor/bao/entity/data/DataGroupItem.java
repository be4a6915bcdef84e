/*
 * A titled group made of tips with title and content, plus rows of string-keyed string maps.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;
import java.util.List;

import net.brironor.bao.uitls.ArrayMap2;

public class DataGroupItem {
    public DataTips tips = new DataTips();
    public List<ArrayMap2<String, String>> list = new ArrayList<>();
    public String title;
}
