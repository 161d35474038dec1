/*
 * Fixed integer constants numbered from zero, one per listed name.
 */
package org.bridedor.everystudent;

public class BR {
  public static final int _all = 0;
  public static final int listener = 1;
  public static final int subscriptionList = 2;
}
