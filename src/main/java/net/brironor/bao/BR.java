package net.brironor.bao;

/**
 * Ids of the app module's binding variables, as the module mapper names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int obj = 1;

  public static final int model = 2;

  public static final int event = 3;

  public static final int item = 4;

  public static final int data = 5;
}
