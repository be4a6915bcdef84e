/*
 * A league list and a SectionRedDot, both created non-null, plus an int important that defaults to
 * 0.
 */
package net.brironor.bao.entity.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataObject implements Serializable {
    public List<DataLeague> league = new ArrayList<>();
    public int important;
    public SectionRedDot red_dot = new SectionRedDot();
}
