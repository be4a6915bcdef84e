package net.talnemex.bao.common;

/**
 * Ids of the common module's binding variables, as its mapper names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int obj = 1;

  public static final int model = 2;

  public static final int event = 3;
}
