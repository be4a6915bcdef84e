/*
 * A list of label strings, starting empty, and an integer version.
 */
package net.brironor.bao.entity.data;

import java.util.ArrayList;
import java.util.List;

public class SectionRedDot {
    public List<String> label = new ArrayList<>();

    public int version;
}
