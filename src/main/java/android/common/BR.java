package android.common;

/**
 * A generated class to help binding layout data to the UI.
 */
public class BR {
  /**
   * The data field that indicates that any field changed.
   */
  public static final int _all = 0;

  /**
   * The data field that indicates that only listener changed.
   */
  public static final int listener = 1;

  /**
   * The data field that indicates that only subscriptionList changed.
   */
  public static final int subscriptionList = 2;
}
